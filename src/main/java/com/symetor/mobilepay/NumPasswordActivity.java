package com.symetor.mobilepay;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.symetor.keyboard.Keyboard;
import com.edog.ELibrary;

import java.text.SimpleDateFormat;

import unnamed.CardSettingsStore;

public class NumPasswordActivity extends BaseActivity {
    private TextView         titleView;
    private Keyboard         keyboard;
    int                      errorCount;
    private TextView         hintView;
    boolean                  passwordHidden;
    String                   passwordValue;
    private SimpleDateFormat dateFormat;
    String                   pwdText;
    private int              maxLength;
    private String           minDate;
    CardSettingsStore        pwdModel;
    private String           passwordPrefix;

    /**
     * Starts with no errors, an empty password and maxLength 0. Dates use the yyyy-MM-dd pattern.
     */
    public NumPasswordActivity() {
        errorCount = 0;
        passwordHidden = false;
        passwordValue = "";
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        maxLength = 0;
        minDate = "2012-12-21";
    }

    static {
        // Runs once when the class is first loaded, before any instance or onCreate.
        ELibrary.getLibrary().i1("MTMzOA==");
    }
    @Override protected void onCreate(Bundle savedInstanceState) {}
    @Override protected void onStop() {}
    @Override protected void onPause() {}
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
    private void refreshKeyboard() {}
    private void clearInput() {}
    @Override protected void onDestroy() {}
}
