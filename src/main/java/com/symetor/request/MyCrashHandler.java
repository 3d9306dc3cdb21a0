/*
 * Process-wide uncaught-exception handler that, once installed through init, records a crash
 * report and then ends the process. On a crash it starts a CrashHandlerThread, gathers package
 * version and Build fields into a shared map, and writes those entries plus the stack trace to a
 * file in the app's private crash directory. init must run before any crash, because both steps
 * need the stored Context.
 */
package com.symetor.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.edog.ELibrary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";

    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    // CrashHandler实例
    private static MyCrashHandler instance;
    // 程序的Context对象
    Context mContext;
    // 用来存储设备信息和异常信息
    private Map<String, String> infos = new HashMap<String, String>();

    // 用于格式化日期,作为日志文件名的一部分
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    static {
        ELibrary.getLibrary().i1("MTg2MQ==");
    }

    /** 保证只有一个CrashHandler实例 */
    private MyCrashHandler() {
    }

    /** 获取CrashHandler实例 ,单例模式 */
    public static synchronized MyCrashHandler getInstance() {
        // Synchronized so that two threads calling at once still get the same instance.
        if (instance == null) {
            instance = new MyCrashHandler();
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // A null Context here makes crash handling itself throw, because device-info lookup and
        // the file location both use it.
        mContext = context;
        // 获取系统默认的UncaughtException处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException declines only a null throwable, so a real crash always takes the exit
        // branch; delegation happens only on a decline with a previous handler present, and a
        // decline with none also exits.
        if (!handleException(ex) && mDefaultHandler != null) {
            // 没有处理则交给系统默认的处理器
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // 留时间显示提示
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }
            // 退出程序
            android.os.Process.killProcess(android.os.Process.myPid());
            // Reached only if killProcess returns; status 1 marks abnormal termination.
            System.exit(1);
        }
    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // 使用Toast来显示异常信息
        new CrashHandlerThread(this).start();
        // Entries go into the same map on every call, so repeated keys are overwritten rather than
        // duplicated.
        collectDeviceInfo(mContext);
        // The returned file name is discarded; if the write fails it is only logged, and the crash
        // still counts as handled.
        saveCrashInfo2File(ex);
        return true;
    }

    /**
     * 收集设备参数信息
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A null versionName is stored as the text "null", so the map never holds a null
                // value.
                infos.put("versionName", pi.versionName == null ? "null" : pi.versionName);
                infos.put("versionCode", String.valueOf(pi.versionCode));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "an error occured when collect package info", e);
        }
        // Each field declared on Build is read reflectively with a null target; a field that can't
        // be read is logged and skipped without stopping the rest.
        for (Field field : Build.class.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), String.valueOf(field.get(null)));
            } catch (Exception e) {
                Log.e(TAG, "an error occured when collect crash info", e);
            }
        }
    }

    /**
     * 保存错误信息到文件中
     *
     * @return 返回文件名称
     */
    private String saveCrashInfo2File(Throwable ex) {
        // Each info entry becomes one "key=value" line in HashMap order, followed by the full
        // stack trace including causes.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        printWriter.close();
        sb.append(writer.toString());
        try {
            // The added millisecond count keeps two crashes within the same second from sharing a
            // file name.
            String fileName = "crash-" + formatter.format(new Date()) + "-" + System.currentTimeMillis() + ".log";
            // Files go to a "crash" folder inside the app's internal files directory; mkdirs
            // simply returns false when it already exists.
            File dir = new File(mContext.getFilesDir(), "crash");
            dir.mkdirs();
            FileOutputStream fos = new FileOutputStream(new File(dir, fileName));
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            fos.write(sb.toString().getBytes());
            fos.close();
            return fileName;
        } catch (Exception e) {
            Log.e(TAG, "an error occured while writing file...", e);
        }
        return null;
    }

}
