/*
 * Holds one static ESafeLib, created from the Context first passed to init, and routes encryption,
 * decryption, signing and version queries to it. Encryption uses the key and IV indexes the
 * library reports itself, while decryption takes them from the caller. Every method other than
 * init uses mESafeLib, so init has to run first.
 */
package com.symetor.mobile.platform;

import CCB.NETBANK.SAFE.ESafeLib;

import android.content.Context;

import com.edog.ELibrary;

public class PlatformSafeManager {
   
    private static ESafeLib mESafeLib = null;
    
    static {
        ELibrary.getLibrary().i1("MTI4Ng==");
    }

    public static boolean init(Context pContext) {
        // Later calls keep the first instance and ignore the Context they pass.
        if (mESafeLib == null) {
            mESafeLib = new ESafeLib(pContext);
        }
        return mESafeLib != null;
    }

    /**
     * Does the same as get3DesEncryptString: both pass the library's current key and IV indexes.
     */
    public static String getEncryptString(String value){
        return mESafeLib.encrypt(value, get3DesKey(), get3Desivs());
    }

    public static String getVersion(){
       return mESafeLib.getVersion();
    }

    public static String getSignString(String value){
        return mESafeLib.sign(value);
    }

    public static String get3DesEncryptString(String value){
       return mESafeLib.encrypt(value, get3DesKey(), get3Desivs());
    }

    public static String get3DesDecryptString(
            String value, int indexKeys, int indexIvs){
        
        return mESafeLib.decrypt(value, indexKeys, indexIvs);
    }

    public static int get3DesKey(){
     return mESafeLib.getKeyIndex();
    }

    public static int get3Desivs(){
       return mESafeLib.getIvIndex();
    }   
}
