package com.symetor.mobile.platform;

import android.content.Context;
import android.os.Handler;

import com.edog.ELibrary;

import java.util.HashMap;
import java.util.List;

/**
 * Entry points are static; the public constructor has no state to set up.
 */
public class PlatformController {
    static {
        // Runs once when the class is loaded.
        ELibrary.getLibrary().i1("MTI4NQ==");
    }

    public PlatformController(){
       
    }

    public  static  String getSYSPARAS(Context pContext, String paras){
        return null;
    }

    public static String getCookies(Context pContext, String paras){
        return null;
    }

    public static void initConfig(Context pContext, List<String> whiteList, int zipSize, HashMap<String, String> logInfo){
    
    }

    /**
     * Sends a request built from a parameter map; the outcome arrives through the callback.
     */
    public static void callInterface(Context context,
            HashMap<String, String> params, PlatformController$Callback callback) {
       
    }

    private static boolean checkUIThread() {
        
        return false;
    }

    /**
     * Variant that takes the request as XML text and a service name.
     */
    public static void callInterface(Context context, String inXml,
            String service, PlatformController$Callback callback) {
       
    }

    /**
     * Variant that takes a parameter map and a service name.
     */
    public static void callInterface(Context context,
            HashMap<String, String> params, String service, PlatformController$Callback callback) {
       
    }

    public static boolean setMBSPubPara(HashMap<String, String> params) {
       
        return false;
    }

    /**
     * These what codes must stay distinct so a handler can tell a result, a progress update and an
     * error apart.
     */
    private static final int MESSAGE_POST_RESULT = 0x1;
    private static final int MESSAGE_POST_PROGRESS = 0x2;
    private static final int MESSAGE_POST_ERROR = 0x3;

    /**
     * Static, so every caller shares one handler.
     */
    private static Handler mHandler;

    public static void runThreadControl(Runnable runnable) {
	   
    }  
}
