/*
 * Hands out the YunpayHBInterface implementation by delegating to YunpayHBImpl.getInstance().
 */
package com.symetor.hce;

import com.symetor.hce.impl.YunpayHBImpl;
import com.edog.ELibrary;

public class YunpayHBFactory {
	
	static{
		ELibrary.getLibrary().i1("MTI0NA==");
	}

	public static final YunpayHBInterface getInstance() {
		return YunpayHBImpl.getInstance();
	}
}
