/*
 * Sends requests to the server away from the main thread and delivers each reply to a Callback on
 * the main thread. callInterface looks up the target address among the system parameters, falls
 * back to the gateway address, and wraps the work in a BackgroundThread. runThreadControl sends
 * that work to a thread pool when called on the UI thread and runs it inline otherwise.
 * BackgroundThread sets the transaction on PlatformManager and makes the request under a
 * class-wide lock, then posts a Result to the shared ResultHandler. ResultHandler calls onFinished
 * with the outcome and either the reply or an error message.
 */
package com.symetor.mobile.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.edog.ELibrary;
import com.symetor.mobile.platform.bean.SYS_TXATTR;
import com.symetor.mobile.platform.exception.NetworkException;
import com.symetor.mobile.platform.system.MBSSystem;
import com.symetor.mobile.platform.threadpool.Platform_ThreadPools;
import com.symetor.mobile.platform.utils.PlatformUtils;
import com.symetor.request.ServerConfig;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import android.os.Message;

public class PlatformController {
    static {
        ELibrary.getLibrary().i1("MTI4NQ==");
    }

    public PlatformController(){
       
    }

    /**
     * Returns the parameter's toString, or null when the key is absent or maps to null.
     */
    public  static  String getSYSPARAS(Context pContext, String paras){
        Object value = PlatformManager.getSysPara().get(paras);
        return value == null ? null : value.toString();
    }

    /**
     * Both arguments are unused, and the cookies come from MBSSystem.
     */
    public static String getCookies(Context pContext, String paras){
        return MBSSystem.getCookies();
    }

    public static void initConfig(Context pContext, List<String> whiteList, int zipSize, HashMap<String, String> logInfo){
        // logInfo entries join the system parameters; whiteList and zipSize are not read in this version
        PlatformManager.init(pContext, logInfo);
        PlatformSafeManager.init(pContext);
    }

    public static void callInterface(Context context,
            HashMap<String, String> params, PlatformController.Callback callback) {
        // Passes a null service, so the address lookup uses a null key and falls back to the
        // gateway address when that gives null.
        callInterface(context, params, null, callback);
    }

    private static boolean checkUIThread() {
        
        // True only on the main thread. runThreadControl uses it to keep the request off that
        // thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void callInterface(Context context, String inXml,
            String service, PlatformController.Callback callback) {
        // the service names the transaction; the XML goes as the xmlstr parameter
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("TXCODE", service);
        params.put("xmlstr", inXml);
        // The service is passed again so the address lookup can use it as a parameter key.
        callInterface(context, params, service, callback);
    }

    public static void callInterface(Context context,
            HashMap<String, String> params, String service, PlatformController.Callback callback) {
        // Created on first use and bound to the main looper, so it can be created from any calling
        // thread.
        if (mHandler == null) {
            mHandler = new ResultHandler();
        }
        // a service without an address of its own goes to the gateway
        String url = getSYSPARAS(context, service);
        if (url == null) {
            url = getSYSPARAS(context, PlatformManager.MBS_URL);
        }
        runThreadControl(new BackgroundThread(context, params, ServerConfig.rebase(url), callback));
    }

    /**
     * Copies only the keys that are present and leaves the other Constants values unchanged.
     * Returns false only for a null map.
     */
    public static boolean setMBSPubPara(HashMap<String, String> params) {
        if (params == null) {
            return false;
        }
        if (params.containsKey("SKEY")) Constants.MBS_SKEY = params.get("SKEY");
        if (params.containsKey("MBSKEY")) Constants.MBS_MBSKEY = params.get("MBSKEY");
        if (params.containsKey("USERID")) Constants.MBS_USERID = params.get("USERID");
        if (params.containsKey("BRANCHID")) Constants.MBS_BRANCHID = params.get("BRANCHID");
        return true;
    }

    /**
     * Message codes for mHandler. handleMessage reports success only for MESSAGE_POST_RESULT.
     */
    private static final int MESSAGE_POST_RESULT = 0x1;
    private static final int MESSAGE_POST_PROGRESS = 0x2;
    private static final int MESSAGE_POST_ERROR = 0x3;

    private static Handler mHandler;

    /**
     * On a worker thread the call blocks until the request has finished and its result has been
     * posted, and the callback still arrives later on the main thread.
     */
    public static void runThreadControl(Runnable runnable) {
	    // from the UI thread the work goes to the pool; a worker thread runs it itself
	    if (checkUIThread()) {
	        Platform_ThreadPools.getInstance().submit(runnable);
	    } else {
	        runnable.run();
	    }
    }  

    /**
     * Used as a Runnable: the shown code submits it to the pool or calls run directly, and never
     * calls start.
     */
    static class BackgroundThread extends Thread{
        public PlatformController.Callback mCallback;
        public HashMap<String, String> mParams;
        public String mChannel_url;
        public String mErrorMsg;
        /**
         * Read by ResultHandler, which skips the callback once this is true.
         */
        private final AtomicBoolean mCancelled = new AtomicBoolean();
        /**
         * Set only when a reply arrived that is not an HTML error page.
         */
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

        public boolean isCancelled() {
            return mCancelled.get();
        }

        @Override
        public void run() {
            String result = null;
            try {
                String txcode = mParams.get("TXCODE");
                // MBSSystem reads the transaction from PlatformManager, so one request at a time
                synchronized (PlatformController.class) {
                    // A missing TXCODE becomes an empty transaction code.
                    PlatformManager.setSysTxattr(new SYS_TXATTR(txcode == null ? "" : txcode, "POST", ""));
                    result = MBSSystem.getMBSSystem(mContext, mParams).request_String(mChannel_url, mParams, "UTF-8", false);
                }
                // A reply that is an HTML error page counts as a failure, and the error text is
                // taken from that page.
                if (PlatformUtils.checkHtmlErrorPage(result)) {
                    mErrorMsg = PlatformUtils.retHTMLErrMsg(result);
                } else {
                    mSucceed.set(true);
                }
            } catch (NetworkException e) {
                // Network failures report the exception message, and other runtime errors report
                // toString, which includes the exception class.
                mErrorMsg = e.getMessage();
            } catch (RuntimeException e) {
                mErrorMsg = e.toString();
            }
            // Both outcomes post to mHandler, which callInterface created before this ran. The
            // message carries this object so the handler can find the callback.
            if (isSuccess()) {
                mHandler.obtainMessage(MESSAGE_POST_RESULT, new Result<String>(this, result)).sendToTarget();
            } else {
                mHandler.obtainMessage(MESSAGE_POST_ERROR, new Result<String>(this, mErrorMsg)).sendToTarget();
            }
        }

        public boolean isSuccess() {
            return mSucceed.get();
        }
    
   
    }

    static class ResultHandler extends Handler {
   
        static {
            ELibrary.getLibrary().i1("MTI4Mw==");
        }

        ResultHandler() {
            // Bound to the main looper, so onFinished always runs on the UI thread.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            Result<?> result = (Result<?>) msg.obj;
            PlatformController.BackgroundThread thread = result.mThread;
            if (thread.mCallback != null && !thread.isCancelled()) {
                // The shown senders put exactly one element in mData, so data is the reply on
                // success or the error text on failure, and either may be null.
                thread.mCallback.onFinished(msg.what == MESSAGE_POST_RESULT, result.mData.length > 0 ? result.mData[0] : null);
            }
        }
    
    }

    /**
     * success is true only for a reply that passed the HTML error-page check.
     */
    public interface Callback {
        public void onFinished(boolean success, Object data);
    }

    /**
     * Pairs the sending BackgroundThread with its payload. handleMessage reads element 0 of the
     * varargs array.
     */
    static class Result<Data> {
        public PlatformController.BackgroundThread mThread;
        public Data[] mData;

        public Result(PlatformController.BackgroundThread thread, Data... data) {
            mThread = thread;
            mData = data;
        }
    }
}
