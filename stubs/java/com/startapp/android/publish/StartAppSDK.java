// Stand-in for the StartApp ad SDK, which is not served: it starts nothing and shows no ads.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
	public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
	}
}
