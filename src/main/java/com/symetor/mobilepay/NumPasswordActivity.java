/*
 * Lock screen that unlocks with a numeric password. onCreate reads the encrypted "PWD" entry from
 * CardSettingsStore, decrypts it and sets the on-screen keyboard's input length from it. The OK
 * button's listener leads to checkPassword, which compares the typed text with the saved password:
 * a match closes the screen, and five misses open ForgetPWD.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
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

    public NumPasswordActivity() {
        // errorCount starts at 0 and goes back to 0 only on a match.
        errorCount = 0;
        passwordHidden = false;
        passwordValue = "";
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        maxLength = 0;
        minDate = "2012-12-21";
    }

    static {
        ELibrary.getLibrary().i1("MTMzOA==");
    }
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.num_password);
        titleView = (TextView) findViewById(R.id.num_pwd_title);
        hintView = (TextView) findViewById(R.id.num_pwd_hint);
        titleView.setText("请输入数字密码");
        // 保存的数字密码（密文），解密后比较
        pwdModel = new CardSettingsStore(this, lib);
        Cursor cursor = pwdModel.queryConfigure("PWD");
        // Only the first row is read. If there is none, passwordValue stays "".
        if (cursor.moveToNext()) {
            passwordValue = pwdModel.decrypt(cursor.getString(0));
        }
        cursor.close();
        // For example, a saved 4-digit password allows 4 digits, and no saved password allows 6.
        maxLength = passwordValue.length() > 0 ? passwordValue.length() : 6;
        EditText input = (EditText) findViewById(R.id.num_pwd_input);
        input.setOnClickListener(new NumPasswordFieldClickListener(this, input));
        findViewById(R.id.num_pwd_ok).setOnClickListener(new NumPasswordClickListener(this));
        keyboard = new Keyboard(this);
        refreshKeyboard();
    }
    @Override protected void onStop() {
        super.onStop();
        keyboard.close();
    }
    @Override protected void onPause() {
        super.onPause();
        keyboard.close();
    }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the home screen and consumes the key, so the lock screen cannot just be
        // closed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回不能绕过解锁：回到桌面
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void refreshKeyboard() {
        // 数字键盘，明文交给 NumPasswordInputListener
        keyboard.setKbType(1);
        // Encryption is off, so the field holds the plain digits that checkPassword compares.
        keyboard.setEncrypt(false, null);
        keyboard.setInputLength(maxLength);
        keyboard.bind((EditText) findViewById(R.id.num_pwd_input), new NumPasswordInputListener(this));
    }
    private void clearInput() {
        pwdText = "";
        ((EditText) findViewById(R.id.num_pwd_input)).setText("");
    }
    @Override protected void onDestroy() {
        keyboard.close();
        // pwdModel is refreshed as the screen is destroyed.
        pwdModel.refresh();
        super.onDestroy();
    }

    /**
     * 输入的密码与保存的比较：对了关闭锁屏，错满五次转到忘记密码界面验证卡片
     */
    void checkPassword() {
        keyboard.close();
        // 未加密输入，输入框里即是明文
        pwdText = ((EditText) findViewById(R.id.num_pwd_input)).getText().toString();
        // Empty input never matches, even when no password is saved, since its length must be
        // above 0.
        if (pwdText != null && pwdText.length() > 0 && pwdText.equals(passwordValue)) {
            errorCount = 0;
            finish();
            return;
        }
        errorCount++;
        clearInput();
        // The fifth miss opens ForgetPWD and passes on this screen's "from" extra.
        if (errorCount >= 5) {
            Intent intent = new Intent(this, ForgetPWD.class);
            intent.putExtra("from", getIntent().getStringExtra("from"));
            myStartActvity(intent, false, 0);
            finish();
            return;
        }
        // For example, after 2 misses the hint says 3 tries remain.
        hintView.setText("密码错误，还可以再输入" + (5 - errorCount) + "次");
    }

    void retype() {
        clearInput();
    }
}
