/*
 * Reports whether the device has an active network that is connected or still connecting.
 */
package com.telralor.picture.status.colorpicker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkAPI
{
	public static boolean checkInternet(Context context)
	{
		ConnectivityManager connect = (ConnectivityManager) context
			.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connect.getActiveNetworkInfo();
		// A null active network means none exists, so the result is false.
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}
}
