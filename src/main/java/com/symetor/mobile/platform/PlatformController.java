package com.symetor.mobile.platform;

import android.content.Context;
import android.os.Handler;

import com.edog.ELibrary;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import android.os.Message;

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
            HashMap<String, String> params, PlatformController.Callback callback) {
       
    }

    private static boolean checkUIThread() {
        
        return false;
    }

    /**
     * Variant that takes the request as XML text and a service name.
     */
    public static void callInterface(Context context, String inXml,
            String service, PlatformController.Callback callback) {
       
    }

    /**
     * Variant that takes a parameter map and a service name.
     */
    public static void callInterface(Context context,
            HashMap<String, String> params, String service, PlatformController.Callback callback) {
       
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

    /**
     * Worker thread that carries one request's context, parameters, channel URL and callback.
     */
    static class BackgroundThread extends Thread{
        public PlatformController.Callback mCallback;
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
    
        public BackgroundThread(Context context, HashMap<String, String> params, String channel_url,PlatformController.Callback callback) {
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

    /**
     * Handler subclass; handleMessage runs on the thread whose looper the handler is bound to.
     */
    static class ResultHandler extends Handler {
   
        static {
            ELibrary.getLibrary().i1("MTI4Mw==");
        }

        @Override
        public void handleMessage(Message msg) {
       
        }
    
    }

    public interface Callback {
        /**
         * data is an Object, so receivers cast it to the type they expect.
         */
        public void onFinished(boolean success, Object data);
    }

    static class Result<Data> {
        public PlatformController.BackgroundThread mThread;
        public Data[] mData;

        /**
         * Varargs: called with no data, mData is an empty array, not null.
         */
        public Result(PlatformController.BackgroundThread thread, Data... data) {
            mThread = thread;
            mData = data;
        }
    }
}
