package com.telralor.picture.status.object;

import android.util.Log;

import java.util.ArrayList;

public class ContructionData
{
	public static ArrayList<Integer> getLineText(String str)
	{
		int temp = 0;
		ArrayList<Integer> arrayList = new ArrayList<Integer>();
		String[] line = str.split("\n", -1);
		int i;
		for (i = 0; i < line.length; i++)
		{
			// Adds one for each newline, so "ab\ncd" yields 2 and 5; the last entry has no newline
			// after it and is removed below. The -1 keeps the empty parts after trailing newlines.
			temp += line[i].length() + 1;
			arrayList.add(temp - 1);
		}
		// bo vi tri enter cuoi
		arrayList.remove(i - 1);
		
		// xuat mang
		for (int j = 0; j < arrayList.size(); j++)
		{
			Log.e("TEST_index:  " + str.charAt(arrayList.get(j)), "line.index = "
					+ String.valueOf(arrayList.get(j)));
		}
		
		return arrayList;
	}
	
}
