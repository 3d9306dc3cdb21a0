package com.symetor.mobilepay.hangyechongzhi;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.symetor.mobilepay.BaseActivity;
import com.symetor.nfc.bean.HangYeAppInfo;
import com.edog.ELibrary;

import unnamed.RegisterHelper;

public class YueTongRegister extends BaseActivity {

    static {
        // Runs once, when the class is first loaded, before any instance exists or onCreate runs.
        ELibrary.getLibrary().i1("MTYxNQ==");
    }

    private Button nextButton;
    private TextView tipView;
    private TextView titleView;
    private Button cancelButton;
    private EditText codeEdit;
    private CheckBox agreeBox;
    private RegisterHelper registerTask;
    private String mobileNo;
    private String verifyCode;
    private final int stateIdle = 0;
    private final int stateBusy = 1;
    /**
     * Starts at 0, the same value as stateIdle.
     */
    private int currentStep = 0;

    private Handler uiHandler;
    private boolean isCounting;

    String phoneNo;

    @Override
    protected void onCreate(Bundle bundle) {
    }

    private void initView() {
    }

    private HangYeKeyValue createRequest(String value) {
        return null;
    }

    private void sendRegister(HangYeAppInfo info, String first, String second, String third, String fourth, String fifth, Handler handler) {
    }

    private void sendRegisterWithCode(HangYeAppInfo info, String first, String second, String third, String fourth, String fifth, String sixth, Handler handler) {
    }

    private void handleResponse(HangYeKeyValue keyValue) {
    }

    /**
     * Returning false reports the key as not handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    private void startCountdown() {
    }
}
