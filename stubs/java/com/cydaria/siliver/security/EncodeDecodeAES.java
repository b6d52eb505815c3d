// Stand-in for the ads library's key decoder. The ad keys are hidden strings and get no working
// decoder here: decrypt always fails, so PreferenceData stores no key and ads stay off.
package com.cydaria.siliver.security;

import java.security.GeneralSecurityException;

public class EncodeDecodeAES {
	public static String decrypt(String encrypted) throws GeneralSecurityException {
		throw new GeneralSecurityException("stand-in: the ad keys are not decoded");
	}
}
