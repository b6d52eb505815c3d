/*
 * Holds shared static counters and server path constants, and keeps one ShowGUI flag in a private
 * preferences file that setShowGUI writes and getShowGUI reads.
 */
package com.telralor.picture.status.object;

import android.content.Context;
import android.content.SharedPreferences;

public class Var
{
	public static int	isUpdate					= 0;					
	public static int numberahs 					= 0;
	//link dinh danh json
	public final static String linkFix				= "http://server.example/datasever2/jsontable.php?table=zztbUpdateStt";
	public static final String urlPicture			= "http://server.example/QuotesPicture/Picture/";
	public static final String urlThumb				= "http://server.example/QuotesPicture/thumbPicture/";
	
	public static void setShowGUI(Context context, boolean str)
	{
		SharedPreferences pre = context.getSharedPreferences("data1254211",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editer = pre.edit();
		editer.putBoolean("ShowGUI", str);
		// commit writes to storage before returning, so it blocks the calling thread until done.
		editer.commit();
	}
	
	public static boolean getShowGUI(Context context)
	{
		SharedPreferences pre = context.getSharedPreferences("data1254211",
				Context.MODE_PRIVATE);
		// Returns false until setShowGUI has stored a value.
		return pre.getBoolean("ShowGUI", false);
	}
	
}
