/*
 * Reads device identifiers and descriptions from the telephony and Wi-Fi services, secure
 * settings, Build, the os.version property and /proc/cpuinfo. GetHardwareId returns the first
 * non-empty value among the device ID, the Android ID and the CPU serial. GetHardwareInfo joins
 * many of these values into one key=value string separated by semicolons.
 */
package com.symetor.safe.phone;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.edog.ELibrary;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 获取手机的唯一标示类
 */

public class HardwareInfo {
	static {
		ELibrary.getLibrary().i1("MTg3NQ==");
	}
	
	public static String GetDeviceId(Context c) {
		// The telephony getters here need the phone-state permission, and without it the platform
		// throws SecurityException.
		return ((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}
	
	public static String GetMacadd(Context c) {
		return ((WifiManager) c.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
	}
	
	private static String GetOsVer() {
		return Build.VERSION.RELEASE;
	}
	
	private static String GetPhoneModel() {
		return Build.MODEL;
	}
	
	private String getVersion() {
		return System.getProperty("os.version");
	}
    
    //获取Android手机的CPU名称
    private static String getCpuName() {
		// Prefers the Hardware line, and falls back to model name when cpuinfo has no Hardware
		// line.
		String name = cpuInfo("Hardware");
		return name != null ? name : cpuInfo("model name");
	}
    
    //获取Android的AndroidID
    private static String GetAndroidId(Context c) {
    	return Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
      
	public static String GetPhoneNum(Context context) {
		 
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
	}
	/**
     * 获取CPU序列号
     */
    private static String getCPUSerial() {
    	return cpuInfo("Serial");
	}

    // /proc/cpuinfo中第一行“key : value”的value，没有时为null
    private static String cpuInfo(String key) {
    	try {
    		BufferedReader in = new BufferedReader(new FileReader("/proc/cpuinfo"));
    		try {
    			for (String line; (line = in.readLine()) != null; ) {
    				int colon = line.indexOf(':');
    				// colon > 0 skips lines that have no key. The key is trimmed because cpuinfo
    				// pads it, so "Serial<tab>: 00ab12" matches Serial and yields "00ab12".
    				if (colon > 0 && line.substring(0, colon).trim().equals(key)) {
    					return line.substring(colon + 1).trim();
    				}
    			}
    		} finally {
    			in.close();
    		}
    	} catch (IOException e) {
    	}
    	// Also null when the file cannot be opened or read.
    	return null;
    }
    
    public static String GetPhoneSimId(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
    }

    // 唯一标示：依次取IMEI、AndroidID、CPU序列号中第一个有值的
    public static String GetHardwareId(Context context){
    	String id = GetDeviceId(context);
    	if (id == null || id.length() == 0) {
    		id = GetAndroidId(context);
    	}
    	if (id == null || id.length() == 0) {
    		id = getCPUSerial();
    	}
    	// May still be null when all three sources are empty or missing.
    	return id;
    }
    
 public static String GetHardwareInfo(Context context){
    	
    	// getVersion is an instance method, hence the new HardwareInfo(). Any null value appears
    	// as the text null, for example mac=null.
    	return "model=" + GetPhoneModel() + ";os=" + GetOsVer() + ";kernel=" + new HardwareInfo().getVersion()
    			+ ";cpu=" + getCpuName() + ";mac=" + GetMacadd(context) + ";imei=" + GetDeviceId(context)
    			+ ";androidId=" + GetAndroidId(context) + ";sim=" + GetPhoneSimId(context) + ";phone=" + GetPhoneNum(context);
	}

}
