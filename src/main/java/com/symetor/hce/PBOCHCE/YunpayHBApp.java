/*
 * Process-wide singleton holding the HCE payment state. It captures root and debuggable flags once
 * at construction, and keeps the current screen state in memory. Pay mode, default pay number and
 * the manual-response flag are stored in default SharedPreferences; the first two are also cached
 * in fields. The card-emulation service reads pay mode, screen state and the response flag for
 * every incoming command. Construction refreshes card statuses from stored LUKs, then initializes
 * key updating and starts the QR/light key service.
 */
package com.symetor.hce.PBOCHCE;

import CCB.NETBANK.SAFE.h;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;

import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.db.HCE_LUKModel;
import com.symetor.hce.PBOCHCE.service.QrLightUpdateKeyService;
import com.symetor.hce.PBOCHCE.service.UpdateKeyService;
import com.symetor.hce.PBOCHCE.util.APPIsDebugable;
import com.symetor.hce.PBOCHCE.util.MyLog;
import com.symetor.hce.PBOCHCE.util.RootUtil;
import com.symetor.hce.YunpayHBInterface;
import com.edog.ELibrary;

public class YunpayHBApp {

    public static final String DEFAULT_PAYNUM = "default_paynum";
    public static final String PAYMODEL_KEY = "paymodel_key";
    public static final String HCERESPONSE = "hceResponse";
    public static final String ROOT_MSG_APPLY_CARD_DIALOG = "您的手机已被root，系统存在风险，云支付卡不可申请";
    /**
     * Assigned inside the constructor as well as by init, so it is already non-null while
     * construction continues.
     */
    public static YunpayHBApp mInstance = null;

    public boolean bInit;//是否已初始化
    public h esafe;
    private boolean isPhoneRoot;
    private boolean isAppDebugable;
    /**
     * Starts as USER_PRESENT, so commands are answered in every pay mode's screen check until
     * setScreenState changes it.
     */
    private YunpayHBApp.ScreenState screenState;
    private YunpayHBInterface.PayMode payMode;
    private String payNum;
    private String defaultPayNum;

    /**
     * Static, and reset to false each time an instance is constructed.
     */
    public static boolean isKeyUpdateing;//判断密钥是否是更新期间，默认为false

    /**
     * Holds the application context, so the preference accessors work without a caller-supplied
     * context.
     */
    public static Context mContext;

    static {
        ELibrary.getLibrary().i1("MTEyMQ==");
    }

    private YunpayHBApp(Context context) {
        mContext = context.getApplicationContext();
        // UpdateKeyService.init below reads the default card through mInstance, so it is set first.
        mInstance = this;
        bInit = true;
        MyLog.i(Build.CPU_ABI);
        MyLog.i(Build.CPU_ABI2);
        isPhoneRoot = RootUtil.isRoot();
        isAppDebugable = APPIsDebugable.isApkDebugable(context);
        screenState = YunpayHBApp.ScreenState.USER_PRESENT;
        esafe = new h(context);
        // Runs before the key services start, so card statuses reflect stored LUKs at startup.
        CheckLukState();
        isKeyUpdateing = false;
        UpdateKeyService.init(context);
        context.startService(new Intent(context, QrLightUpdateKeyService.class));
    }

    public static void init(Context mContext) {
        // Later calls do nothing, so the context from the first call is the one kept.
        if (mInstance == null) {
            mInstance = new YunpayHBApp(mContext);
        }
    }

    public boolean hasDeviceBeenRooted() {
        return isPhoneRoot;
    }

    public String getDeviceTag() {
        return null;
    }

    /**
     * 手机SE序列号
     *
     * @return
     */
    public String getSEID() {
        return null;
    }

    public String getAppVersion() {
        return null;
    }

    public String getPackName() {
        return null;
    }

    public YunpayHBApp.ScreenState getScreenState() {
        return screenState;
    }

    public void setScreenState(YunpayHBApp.ScreenState screenState) {
        this.screenState = screenState;
    }

    public boolean isAppDebugable() {
        return isAppDebugable;
    }

    public void setAppDebugable(boolean isappDebugable) {
        this.isAppDebugable = isappDebugable;
    }

    public boolean isPhoneRoot() {
        return isPhoneRoot;
    }

    public void setPhoneRoot(boolean isPhoneRoot) {
        this.isPhoneRoot = isPhoneRoot;
    }

    public YunpayHBInterface.PayMode getPayMode() {
        if (payMode == null) {
            // 未设置过时为亮屏模式
            payMode = YunpayHBInterface.PayMode.valueOf(PreferenceManager.getDefaultSharedPreferences(mContext)
                    .getString(PAYMODEL_KEY, YunpayHBInterface.PayMode.PAYMODEL_SCREEN_ON.name()));
        }
        // Cached after the first read. valueOf throws IllegalArgumentException if the stored
        // string is not a PayMode name.
        return payMode;
    }

    public void setPayMode(YunpayHBInterface.PayMode payMode) {
        this.payMode = payMode;
        // The cache and the stored value change together, so a restart reads the same mode; commit
        // writes synchronously.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(PAYMODEL_KEY, payMode.name()).commit();
    }

    public String getDefaultPayNum() {
        // If no default is stored, this stays null and preferences are read again on every call.
        if (defaultPayNum == null) {
            defaultPayNum = PreferenceManager.getDefaultSharedPreferences(mContext).getString(DEFAULT_PAYNUM, null);
        }
        return defaultPayNum;
    }

    public void setDefaultPayNum(String defaultPayNum) {
        this.defaultPayNum = defaultPayNum;
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(DEFAULT_PAYNUM, defaultPayNum).commit();
    }

    public boolean isHceResponse() {
        // Read fresh on every call with a default of false, so in manual mode commands are refused
        // until setIsHceResponse(true) is called.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(HCERESPONSE, false);
    }

    public void setIsHceResponse(boolean response) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean(HCERESPONSE, response).commit();
    }

    public void setPayNum(String payNum) {
        this.payNum = payNum;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 检查各张HCE卡是否还有可用LUK：有则卡状态置1，没有则置0；已注销的卡（状态3）不变
     */
    public void CheckLukState() {
        for (HCECardModel card : HCECardModel.getHCECardList(mContext)) {
            String dpan = card.getDpan();
            // For example, a card with STATUS 0 and an available LUK is set to 1, and one with
            // STATUS 1 and none left is set to 0.
            if (card.STATUS != 3) {
                HCECardModel.updateSTATUS(mContext, dpan, HCE_LUKModel.isHasAvilibleLuk(mContext, dpan, 1) ? 1 : 0);
            }
        }
    }

    /**
     * In screen-on pay mode the service treats SCREEN_ON and USER_PRESENT alike; only SCREEN_OFF
     * refuses.
     */
    public enum ScreenState{ SCREEN_ON, SCREEN_OFF, USER_PRESENT };
}
