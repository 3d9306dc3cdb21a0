/*
 * Holds the server endpoints for key updates. getUpdateKeyAdr returns the production address while
 * ISPRODUCTION is true and the test address otherwise.
 */
package com.symetor.hce.PBOCHCE.constants;

import com.edog.ELibrary;

public class HttpConstants {
	public static final boolean ISPRODUCTION = true;
	public static final String UPDATE_KEY_TEST = "http://203.0.113.10:5100/hce/hceServlet";
	public static final String UPDATE_KEY = "https://pay.bank.example/hce/hceServlet";
	public static final String UPDATE_KEY_NEW = "https://pay.bank.example/hce/commonProxy";

	static {
		ELibrary.getLibrary().i1("MTE1Mw==");
	}
	
	/***
	 *获取服务器地址
	 * @return
	 */
	public static String getUpdateKeyAdr(){
		return ISPRODUCTION ? UPDATE_KEY : UPDATE_KEY_TEST;
	}
	
}
