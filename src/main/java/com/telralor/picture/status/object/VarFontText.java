/*
 * Provides two lookup tables that callers index into: font file paths and background colour
 * strings.
 */
package com.telralor.picture.status.object;

public class VarFontText
{
	/**
	 * The paths are relative, under fonts/, and hold 25 entries; the trailing comma adds no
	 * element.
	 */
	public static String[] style = new String[] { 
		"fonts/UTM A&S Heartbeat.ttf",
		"fonts/UTM Akashi.ttf",
		"fonts/UTM Aquarelle.ttf",
		"fonts/UTM Arruba.ttf",
		"fonts/UTM Avenida.ttf",
		"fonts/UTM Beautiful Caps.ttf",
		"fonts/UTM Camellia F.ttf",
		"fonts/UTM Dai Co Viet.ttf",
		"fonts/UTM Gloria.ttf",
		"fonts/UTM Gradoo.ttf",
		"fonts/UTM Soraya.ttf",
		"fonts/UTM Swashes.ttf",
		"fonts/UTM Wedding K&T.ttf",
		"fonts/UVF A Charming Expanded.ttf",
		"fonts/UVF Assassin.ttf",
		"fonts/UVF BankGothic Md BT.ttf",
		"fonts/UVF Before the Rain.ttf",
		"fonts/UVF Curlz.ttf",
		"fonts/UVF Fiolex Girl.ttf",
		"fonts/UVF Giesling.ttf",
		"fonts/UVF Harngton.ttf",
		"fonts/UVF TypoSlabserif-Light.ttf",
		"fonts/UVF Valentine.ttf",
		"fonts/UYa Respective.ttf",
		"fonts/Youngblood.ttf",
		};
	
	/**
	 * Each colour is #AARRGGBB black, with alpha rising by 0x11 per index. Index 0 is fully
	 * transparent and index 15 is opaque, giving 16 steps.
	 */
	public static String[] styleBackground = new String[] { 
		"#00000000",
		"#11000000",
		"#22000000",
		"#33000000",
		"#44000000",
		"#55000000",
		"#66000000",
		"#77000000",
		"#88000000",
		"#99000000",
		"#AA000000",
		"#BB000000",
		"#CC000000",
		"#DD000000",
		"#EE000000",
		"#FF000000",
		};
}
