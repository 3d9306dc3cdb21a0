package com.symetor.safe.phone;

import android.content.Context;

import com.edog.ELibrary;

/**
 * 获取手机的唯一标示类
 */

public class HardwareInfo {
	static {
		// Runs once, before any of the static lookups below is first used.
		ELibrary.getLibrary().i1("MTg3NQ==");
	}
	
	public static String GetDeviceId(Context c) {
		return null;
	}
	
	public static String GetMacadd(Context c) {
		return null;
	}
	
	private static String GetOsVer() {
		return null;
	}
	
	private static String GetPhoneModel() {
		return null;
	}
	
	private String getVersion() {
		return null;
	}
    
    //获取Android手机的CPU名称
    private static String getCpuName() {
		return null;
	}
    
    //获取Android的AndroidID
    private static String GetAndroidId(Context c) {
    	return null;
	}
      
	public static String GetPhoneNum(Context context) {
		 
        return null;
	}
	/**
     * 获取CPU序列号
     */
    private static String getCPUSerial() {
    	return null;
	}
    
    public static String GetPhoneSimId(Context context) {
        return null;
    }

    public static String GetHardwareId(Context context){
    	return null;
    }
    
 public static String GetHardwareInfo(Context context){
    	
    	return null;
	}

}
