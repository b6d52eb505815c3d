/*
 * Adapter whose items are font paths inside the app's assets. Every bind loads a typeface from the
 * row's path and sets it on the row's sample TextView, recycled rows included.
 */
package com.telralor.picture.status.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telralor.picture.status.R;

import java.util.ArrayList;

/**
 * Font list adapter: each item shows a sample word in the font at its asset path.
 */
public class AdapterTextStyle extends ArrayAdapter<String> {
	private final int layout;

	public AdapterTextStyle(Context context, int layout, ArrayList<String> fontPaths) {
		super(context, layout, fontPaths);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(layout, parent, false);
		TextView sample = (TextView) view.findViewById(R.id.tv_text_style);
		// Typeface.createFromAsset runs on each bind and throws a RuntimeException if no font
		// exists at that asset path.
		sample.setTypeface(Typeface.createFromAsset(getContext().getAssets(), getItem(position)));
		return view;
	}
}
