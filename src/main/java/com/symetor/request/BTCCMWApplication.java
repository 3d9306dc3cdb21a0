/*
 * Holds process-wide state for the app and runs its startup sequence. onCreate sets up global
 * info, uploads collected usage data at most once per calendar day (gated by a stored timestamp),
 * starts and binds a time service, and launches a background startup thread. It then restores the
 * saved device type into a CardSession, derives the current business Connection from it, records
 * network state, registers a connectivity receiver and initialises the payment factory with a
 * trade callback. The static members (sp, mPbocDevice, mAppPboc, mCurrentBusiness, the activity
 * list) are shared by the static helpers. Those helpers assume onCreate has already assigned sp,
 * mPbocDevice and mBusinessAdapter.
 */
package com.symetor.request;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.symetor.dataCollection.DataCollection;
import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.util.NetworkState;
import com.symetor.hce.YunpayHBFactory;
import com.symetor.mobilepay.BeiJingTimeService;
import com.symetor.safe.phone.NetHelper;
import com.way.view.GestureLockManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import unnamed.AppInitializer;
import unnamed.CardSession;
import unnamed.ChannelFactory;
import unnamed.ChannelSession;
import unnamed.Connection;
import unnamed.ConnectionBase;
import unnamed.DateTimeUtils;
import unnamed.GlobalInfo;
import unnamed.Logger;

/**
 * 全局上下文，在程序生命周期持续获得信息。
 *
 */
public class BTCCMWApplication extends Application {
    /* app唯一实例对象 */
    public static BTCCMWApplication sMe;
    /* context */
    private static Context mContext;
    /* 在config中存储的key */
    public static final String DEVICETYPE = "deviceType";
    /* xml中的文件名 */
    private static final String CONFIG = "config";
    /* 配置存储 */
    public static SharedPreferences sp;
    /* 数据收集服务URL */
    private static final String COLLECTION_URL = "https://mobile.bank.example/dataacq/DataAcqMain";
    /* 当前业务对象 */
    public static Connection mCurrentBusiness = null;
    /**
     * The getters hand out these map objects themselves, not copies, so callers that modify a
     * returned map change the application's state directly.
     */
    public Map<String,String> TagLen =new HashMap<String, String>();
    public Map<String,String> TagValue =new HashMap<String, String>();

    public  Map<String, String> getTagLen() {
        return TagLen;
    }
    public  void setTagLen(Map<String, String> tagLen) {
        TagLen = tagLen;
    }
    public Map<String, String> getTagValue() {
        return TagValue;
    }
    public void setTagValue(Map<String, String> tagValue) {
        TagValue = tagValue;
    }
    /*
	 * 获取 业务模块
	 */
    private static ConnectionBase mBusinessAdapter;
    /* pboc 行为接口 */
    public static ChannelFactory mPbocAdapter = new ChannelFactory();
    /**
     * Stays null until updateCurrentDev creates a channel for the current device.
     */
    public static ChannelSession mAppPboc = null;
    /* app 卡管理器 */
    public static CardSession mPbocDevice = null;
    public static List<String> typeList = new ArrayList<String>();
    private GestureLockManager mLockPatternUtils;
    //记录网络状态
    public int networkState;
    /* 数据收集实例 */
    public static DataCollection ccbDataCollection = null;

    /* 交易类型 */
    public static String tradeType = "随芯用";
    private String cash;//计算金额

    private String payOrderInfo;//支付订单信息
    private String DN ;
    private String userToken;

    BeiJingTimeService beiJingTimeService = new BeiJingTimeService();

    /**
     * 构造函数
     */
    public BTCCMWApplication() {
        // Assigned during construction, so sMe is non-null before onCreate and before any static
        // helper reads it.
        sMe = this;
    }

    /**
     * 初始化 获取北京时间 的服务
     */
    private void initBeiJingTimeService() {
        Logger.info("获取北京时间服务已经启动");
        // mContext must already be set; onCreate assigns it just before calling this method, and
        // moving that assignment later would pass null here.
        Intent startIntent = new Intent(mContext, BeiJingTimeService.class);
        startService(startIntent);
        // Starting before binding keeps the service running after the binding is released. The
        // connection field is a field initializer, so it is non-null by the time onCreate runs.
        bindService(startIntent, connection, BIND_AUTO_CREATE);
    }

    /**
     * 判断是否首次启动，首次启动时记录标志。
     *
     * @return 如果第一次启动返回true，否则返回false
     */
    private boolean isFirstRun() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("RunTime", MODE_PRIVATE);
        // An absent key defaults to true, so only the very first launch after install sees true.
        boolean isFirstRun = preferences.getBoolean("isFirstRun", true);
        Logger.debug("isFirstRun = " + isFirstRun);
        SharedPreferences.Editor editor = preferences.edit();
        // The flag is cleared on first read, so a second call in the same process also returns
        // false.
        if (isFirstRun) {
            editor.putBoolean("isFirstRun", false);
            editor.commit();
        }
        return isFirstRun;
    }

    /**
     * 用来控制同一天，多次启动软件，不用重复发送数据。如果本地没数据，就认为今天还没收集过数据，需要收集并发送数据。
     * 否则，认为已经收集过数据。
     *
     * @return 如果今天已经收集过数据，则返回true，否则返回false
     */
    public boolean isTodayAlreadyCollectData() {
        boolean ret = false;
        // Reads GlobalInfo.application, which onCreate sets before calling this method. The empty
        // default means "never collected".
        String lastDate = GlobalInfo.application.getSharedPreferences("RunTime", MODE_PRIVATE).getString("lastCheckDate", "");
        if (lastDate == null || lastDate.isEmpty()) {
            ret = false;
        } else {
            // Must match the pattern used in setCollectDate; if they differ, parsing fails and the
            // method returns false, causing an upload on every launch.
            SimpleDateFormat simpl = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date lastDataDate = simpl.parse(lastDate);
                Date currentDate = new Date();
                // For example, a value stored earlier the same calendar day yields true, while one
                // from the previous day yields false.
                ret = DateTimeUtils.isSameDay(lastDataDate, currentDate);
            } catch (ParseException e) {
                e.printStackTrace();
                ret = false;
            }
        }
        return ret;
    }

    /**
     * 将当前时间记录为最近一次收集数据的时间
     */
    public void setCollectDate() {
        SharedPreferences preferences = GlobalInfo.application.getSharedPreferences("RunTime", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        SimpleDateFormat simpl = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDate = simpl.format(new Date());
        editor.putString("lastCheckDate", currentDate);
        editor.commit();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalInfo.init(true, this.getApplicationContext());
        GlobalInfo.application = sMe;

        AppInitializer.init();

        ccbDataCollection = new DataCollection(this.getApplicationContext());
        // isFirstRun is consumed here, once per launch, because it clears its own flag.
        ccbDataCollection.addStartupInfo(isFirstRun());
        ccbDataCollection.setAppName("8");
        ccbDataCollection.setRequestUrl(ServerConfig.rebase(COLLECTION_URL));
        try {
            // If uploadCollectedData throws JSONException, setCollectDate is skipped, so the next
            // launch tries the upload again.
            if (!isTodayAlreadyCollectData()) {
                Logger.debug("今天 第一次使用");
                ccbDataCollection.uploadCollectedData();
                setCollectDate();
            }
            Logger.debug("已经使用过了");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        GlobalInfo.application = sMe;
        // sp must be set before updateCurrentDev or AppExit run, since both write the device type
        // through it.
        sp = getSharedPreferences(CONFIG, MODE_PRIVATE);
        mContext = this;
        initBeiJingTimeService();
        // AppStartupRunnable runs concurrently with the rest of onCreate, so it cannot rely on
        // anything assigned below this line.
        Thread initApp = new Thread(new AppStartupRunnable(this));
        initApp.start();

        this.mLockPatternUtils = new GestureLockManager(this);

        // -1 is the "never saved" marker; it falls back to device type 0. updateCurrentDev and
        // AppExit write the value back.
        int deviceType = sp.getInt(BTCCMWApplication.DEVICETYPE, -1);
        BTCCMWApplication.mPbocDevice = new CardSession();

        if (deviceType != -1) {
            BTCCMWApplication.mPbocDevice.deviceType = deviceType;
        } else {
            // 默认设备类型
            BTCCMWApplication.mPbocDevice.deviceType = 0;
        }
        // The adapter keeps the device session, and the initial connection comes from it.
        // updateCurrentBusiness later replaces that connection.
        mBusinessAdapter = new ConnectionBase(this, mPbocDevice);
        mCurrentBusiness = mBusinessAdapter.getConnection();

        GlobalInfo.networkAvailable = NetHelper.networkIsAvaiable(mContext);

        networkState= NetworkState.getNetworkState(this);

        // initEvn recomputes networkAvailable from NetworkState, replacing the value set from
        // NetHelper above.
        initEvn();

        YunpayHBFactory.getInstance().init(mContext);
        // tradeCallback is a field initialised at construction, so it is ready here.
        YunpayHBFactory.getInstance().setTradeCallback(tradeCallback);
    }

    CallbackAggregation.TradeCallback tradeCallback = new AppTradeCallback(this);


    /**
     * 环境变量初始化
     */
    private void initEvn() {
        this.networkState=NetworkState.getNetworkState(sMe);
        // A network state of 0 means no connection; any other value is treated as available.
        if (networkState!=0) {
            GlobalInfo.networkAvailable = true;
        }else {
            GlobalInfo.networkAvailable = false;
        }
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        BroadcastReceiver receiver = new AppReceiver(this);
        sMe.registerReceiver(receiver, intentFilter);
    }

    /**
     * 保存当前设备类型，并为其创建和初始化PBOC通道
     *
     * @param context
     * @return 初始化成功返回true，否则返回false
     */
    public static boolean updateCurrentDev(Context context) {
        // Saves the device type so the next onCreate restores it. Requires sp and mPbocDevice from
        // onCreate.
        sp.edit().putInt(BTCCMWApplication.DEVICETYPE, mPbocDevice.deviceType).commit();
		/* 创建行为 */
        mAppPboc = mPbocAdapter.createChannelSession(mPbocDevice);

        boolean isInitialized = false;
        // Returns false both when the factory yields no channel and when the channel's init fails.
        if (mAppPboc != null) {
            isInitialized = mAppPboc.init(context);
        }
        return isInitialized;
    }

    /**
     * 根据当前设备更新当前业务
     *
     * @param context
     */
    public static void updateCurrentBusiness(Context context) {
        // Call this after changing mPbocDevice.deviceType so the business connection matches the
        // new device.
        mCurrentBusiness = mBusinessAdapter.createConnection(mPbocDevice);
    }

    public static Context getContext() {
        return mContext;
    }

    public GestureLockManager getLockPatternUtils() {
        return mLockPatternUtils;
    }

    public String getPayOrderInfo() {
        return payOrderInfo;
    }

    public void setPayOrderInfo(String payOrderInfo) {
        this.payOrderInfo = payOrderInfo;
    }

    public String getCach() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }


    public String getDN() {
        return DN;
    }

    public void setDN(String DN) {
        this.DN = DN;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    private ServiceConnection connection = new AppServiceConnection(this);

    private static ArrayList<Activity> activityList;
    /**
     * 添加Activity
     * @param act
     */
    public static void addActivity(Activity act) {
        // The list is created lazily on first add. Adding the same Activity twice stores two
        // entries.
        if (activityList == null) {
            activityList = new ArrayList<Activity>();
        }

        activityList.add(act);
    }

    /**
     * 移除指定的Activity
     */
    public static void removeActivity(Activity act) {
        if (activityList == null)
            return;

        for (int i = 0, size = activityList.size(); i < size; i++) {
            if (null != activityList.get(i)){
                // Compares by identity and removes only the first match. The immediate return
                // keeps the loop from running past the shrunken list.
                if (activityList.get(i) == act) {
                    activityList.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * 取消add过的所有Activity
     */
    public static void finishAllActivity() {
        if (activityList == null)
            return;

        // Calls finish on every tracked Activity, then clears the list so finished Activities are
        // not kept referenced.
        for (int i = 0, size = activityList.size(); i < size; i++) {
            if (null != activityList.get(i)) {
                activityList.get(i).finish();
            }
        }

		/* 使用finish,对象销毁,如果不remove list中依然保存了所有的Activity */
        activityList.clear();
    }


    /**
     * 保存设备类型，关闭所有Activity并退出进程
     *
     * @param context
     */
    public static void AppExit(Context context) {
        try {
            // Saves the device type before exiting. If this throws (for example, before onCreate
            // has set sp), the exception is logged and the process is not exited.
            sp.edit().putInt(BTCCMWApplication.DEVICETYPE, mPbocDevice.deviceType).commit();
            finishAllActivity();
            System.exit(0);
        } catch (Exception ex) {
            Logger.info(ex.toString());
        }
    }

}
