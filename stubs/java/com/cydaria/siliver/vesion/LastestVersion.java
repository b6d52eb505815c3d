// Stand-in for the ads library's store version check, which can't be had here: it finds no newer
// version, so no update dialog is shown.
package com.cydaria.siliver.vesion;

import android.content.Context;

public class LastestVersion {
	public LastestVersion(Context context) {
	}

	public void checkVersion() {
	}
}
