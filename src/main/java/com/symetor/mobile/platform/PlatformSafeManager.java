package com.symetor.mobile.platform;

import CCB.NETBANK.SAFE.ESafeLib;

import android.content.Context;

import com.edog.ELibrary;

/**
 * Static wrapper around a single shared ESafeLib; init takes a Context and reports success as a
 * boolean.
 */
public class PlatformSafeManager {
   
    /**
     * Shared by all callers; null until set.
     */
    private static ESafeLib mESafeLib = null;
    
    static {
        ELibrary.getLibrary().i1("MTI4Ng==");
    }

    public static boolean init(Context pContext) {
       
        return false;
    }

    public static String getEncryptString(String value){
        return null;
    }

    public static String getVersion(){
       return null;
    }

    public static String getSignString(String value){
        return null;
    }

    public static String get3DesEncryptString(String value){
       return null;
    }

    public static String get3DesDecryptString(
            String value, int indexKeys, int indexIvs){
        
        return null;
    }

    public static int get3DesKey(){
     return 0;
    }

    public static int get3Desivs(){
       return 0;
    }   
}
