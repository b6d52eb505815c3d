// Stand-in for one of the ads library's ad services: a plain Service that shows nothing.
package com.cydaria.siliver.sevice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LoadAdsSever extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
