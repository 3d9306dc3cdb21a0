package com.symetor.mobile.platform;

import android.content.Context;

import com.edog.ELibrary;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Worker thread that carries one request's context, parameters, channel URL and callback.
 */
class PlatformController$BackgroundThread extends Thread{
    public PlatformController$Callback mCallback;
    public HashMap<String, String> mParams;
    public String mChannel_url;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public String mErrorMsg;
    /**
     * Atomic so other threads can read the flags without extra locking; both start false.
     */
    private final AtomicBoolean mCancelled = new AtomicBoolean();
    private final AtomicBoolean mSucceed = new AtomicBoolean();
    public Context mContext;
    
    static {
        ELibrary.getLibrary().i1("MTI4NA==");
    }
    
    public PlatformController$BackgroundThread(Context context, HashMap<String, String> params, String channel_url,PlatformController$Callback callback) {
        mContext = context;
        mParams = params;
        mCallback = callback;
        mChannel_url = channel_url;
    }

    /**
     * Callable from any thread; reads the atomic flag.
     */
    public boolean isCancelled() {
        return mCancelled.get();
    }

    @Override
    public void run() {
        
    }

    public boolean isSuccess() {
        return mSucceed.get();
    }
    
   
}
