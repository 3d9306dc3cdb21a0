/*
 * Static P7Sign entry taking an Android Context and a message string. As shown, it returns null
 * for every call.
 */
package com.symetor.hce.PBOCHCE.sign;

import android.content.Context;

import com.edog.ELibrary;

public class createP7Sign {
	
	static {
		ELibrary.getLibrary().i1("MTIwMg==");
	}
	
	public static String P7Sign(Context ctx, String msg) {
		return null;
	}

}
