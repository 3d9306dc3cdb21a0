package com.symetor.request;

import android.content.Context;

import com.edog.ELibrary;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * The formatter pattern yields only digits and dashes, with no colons or spaces, so its output
 * fits in a file name. SimpleDateFormat is not thread-safe, so this one shared instance needs care
 * if used from several threads.
 */
public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";

    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    // CrashHandler实例
    private static MyCrashHandler instance;
    // 程序的Context对象
    private Context mContext;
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
    public static MyCrashHandler getInstance() {
        return null;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        return false;
    }

    /**
     * 收集设备参数信息
     */
    public void collectDeviceInfo(Context ctx) {
    }

    /**
     * 保存错误信息到文件中
     *
     * @return 返回文件名称
     */
    private String saveCrashInfo2File(Throwable ex) {
        return null;
    }

}
