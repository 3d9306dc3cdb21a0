package com.symetor.mobilepay.hangyechongzhi;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.nfc.bean.HangYeAppInfo;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.edog.ELibrary;

import unnamed.CardNameResolver;

public class ReadHangYeInfoResultXiuGai extends NFCBaseActivity {

    static {
        // Runs once, when the class is first loaded, before any instance exists or onCreate runs.
        ELibrary.getLibrary().i1("MTYxMg==");
    }

    private HangYeAppInfo appInfo;
    private String cardNo = null;
    private String cardType = null;
    private Bundle savedState = null;

    TextView titleView = null;

    private TextView nameView;
    private TextView cardNoView;
    private TextView amountView;
    private TextView balanceView;
    private TextView feeView;
    private TextView orderView;
    private TextView remarkView;
    private TextView statusView;
    private TextView hintView;
    private TextView dateView;
    private ImageView logoView;
    private LinearLayout containerLayout;

    private CardNameResolver reader = null;
    private boolean dialogShowing;
    private boolean resultLoaded = false;

    /**
     * The bundle is null on a fresh start and non-null only when the activity is recreated from
     * saved state.
     */
    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void onDestroy() {
    }

    /**
     * The framework accepts an override configuration only before resources or assets are first
     * read; applying it later throws IllegalStateException.
     */
    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
    }

    /**
     * Runs before onCreate, so a wrapped base context is in place before any view or resource is
     * created.
     */
    @Override
    protected void attachBaseContext(Context context) {
    }

    @Override
    public Resources getResources() {
        return null;
    }

    @Override
    public Resources.Theme getTheme() {
        return null;
    }

    @Override
    public void setTheme(int resId) {
    }

    private void loadInfo() {
    }

    private void showInfo() {
    }

    private void fillInfo(HangYeAppInfo info) {
    }

    private void clearInfo() {
    }

    protected void initViews() {
    }

    /**
     * An intent sent to this running instance lands here instead of onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
    }

    private boolean isNfcReady() {
        return false;
    }
}
