package com.telralor.picture.status;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
