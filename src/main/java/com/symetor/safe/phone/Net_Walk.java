package com.symetor.safe.phone;

import android.os.Handler;

import com.edog.ELibrary;

import java.util.HashMap;

public class Net_Walk extends Thread {  
    private Handler handler;  
    private HashMap<String, String> params = new HashMap<String, String>();  
    private int flag;
    private boolean isParse = false; 
    
    static {
		// Runs once, at class initialization.
		ELibrary.getLibrary().i1("MTg4MA==");
	}
  
    /**
     * This form leaves isParse false.
     */
    public Net_Walk(Handler handler, HashMap<String, String> hashmap, int flag) {  
        this.handler=handler;  
        // The caller's map is stored by reference and replaces the empty default, so the caller's
        // later changes are seen here.
        this.params=hashmap;  
        this.flag=flag;  
    }  
    public Net_Walk(Handler handler, HashMap<String, String> hashmap, int flag,boolean isParse) {  
        this.handler=handler;  
        this.params=hashmap;  
        this.flag=flag;  
        this.isParse = isParse;
    } 
  
    @Override  
    public void run() {  
    }  
}
