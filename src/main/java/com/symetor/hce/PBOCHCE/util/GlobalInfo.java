/*
 * Holds app-wide static values (a success code, a home flag and an application Context that starts
 * null) and builds six-digit terminal sequence numbers from the clock and a random number.
 */
package com.symetor.hce.PBOCHCE.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class GlobalInfo {
	
	//获取终端流水号
	public static String  getTMLOG(){
		// Pads a random 0 to 999 to three digits, appends it to the HHmmss time and keeps the last
		// six characters. For example, 14:05:09 with 7 gives 140509007, which becomes 509007.
		int tmlog;
		Random mrandom=new Random();
		tmlog=Math.abs(mrandom.nextInt())%1000;
		String sTmlog=tmlog+"";
		if (sTmlog.length()==1) {
			sTmlog="00"+sTmlog;
		}else if (sTmlog.length()==2) {
			sTmlog="0"+sTmlog;
		}
		SimpleDateFormat inputFormat = new   SimpleDateFormat("HHmmss");
		String  date =  inputFormat.format(new  Date());
		sTmlog=date+sTmlog;
		return sTmlog.substring(sTmlog.length()-6);
	}
	
	//成功
	public  static   final String SUCCESS="000000000000";
	public static boolean homeFlag=false;	
	//全局Context
	public  static Context appContext=null;
}
