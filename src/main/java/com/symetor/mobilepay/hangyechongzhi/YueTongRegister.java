/*
 * Registers an industry card with the platform using an SMS code. initView reads the app, phone
 * number, hint and card numbers from the intent and wires the buttons, and setAgreed turns Next on
 * or off. requestCode sends a REG01 request with the card number and phone and starts a 60-second
 * countdown. confirmCode sends the same request with the entered code added. Both requests go
 * through PlatformActionHelper with uiHandler, and onMessage handles both countdown ticks and
 * platform replies. currentStep blocks a second request until a reply comes back, and a BEGIN key
 * in the parsed reply means success.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.symetor.mobilepay.BaseActivity;
import com.symetor.mobilepay.R;
import com.symetor.nfc.bean.HangYeAppInfo;
import com.edog.ELibrary;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

import unnamed.BytesConverter;
import unnamed.GlobalInfo;
import unnamed.PlatformActionHelper;
import unnamed.RegisterHelper;
import unnamed.RequestBuilder;
import unnamed.ToastUtil;
import unnamed.XmlMapParser;

public class YueTongRegister extends BaseActivity {

    static {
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
    /**
     * stateIdle and stateBusy are the only values currentStep takes; busy means a request is still
     * waiting for its reply.
     */
    private final int stateIdle = 0;
    private final int stateBusy = 1;
    private int currentStep = 0;

    private Handler uiHandler;
    /**
     * True while the countdown runs; requestCode refuses to send during that time.
     */
    private boolean isCounting;

    String phoneNo;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.yuetong_register);
        uiHandler = new YueTongRegisterHandler(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // This screen reads the extra key hangYeInfo, with a capital Y, not the hangyeinfo key the
        // other screens use.
        HangYeAppInfo info = intent.getParcelableExtra("hangYeInfo");
        phoneNo = intent.getStringExtra("phoneno");
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(info.hangyeName + "注册");
        tipView = (TextView) findViewById(R.id.yuetong_tip);
        tipView.setText(intent.getStringExtra("hint"));
        codeEdit = (EditText) findViewById(R.id.yuetong_code);
        agreeBox = (CheckBox) findViewById(R.id.yuetong_agree);
        agreeBox.setOnCheckedChangeListener(new YueTongRegisterCheckedListener(this));
        nextButton = (Button) findViewById(R.id.yuetong_next);
        // Next stays disabled until setAgreed is called with true.
        nextButton.setEnabled(false);
        // The industry card number, phone number and pay card number are read once here and reused
        // for every confirm.
        nextButton.setOnClickListener(new YueTongRegisterInfoConfirmListener(this, info, intent.getStringExtra("hangyecardno"), phoneNo,
                intent.getStringExtra("paycardno")));
        cancelButton = (Button) findViewById(R.id.yuetong_cancel);
        cancelButton.setOnClickListener(new YueTongRegisterCancelClickListener(this));
        findViewById(R.id.yuetong_getcode).setOnClickListener(new YueTongRegisterInfoClickListener(this, info,
                intent.getStringExtra("hangyecardno"), phoneNo, intent.getStringExtra("paycardno")));
        findViewById(R.id.back).setOnClickListener(new YueTongRegisterClickListener(this));
    }

    /**
     * 获取验证码：卡号、手机号、付款卡号连同金额和流水号上送
     */
    void requestCode(HangYeAppInfo info, String cardNo, String phone, String payCard) {
        // Both a running countdown and a pending reply block a new code request.
        if (isCounting || currentStep == stateBusy) {
            return;
        }
        currentStep = stateBusy;
        mobileNo = phone;
        sendRegister(info, cardNo, phone, payCard, getIntent().getStringExtra("amt"), getIntent().getStringExtra("tx_log_no"), uiHandler);
        // The countdown starts as soon as the request is sent, without waiting for the reply.
        startCountdown();
    }

    /**
     * 提交验证码完成注册
     */
    void confirmCode(HangYeAppInfo info, String cardNo, String phone, String payCard) {
        verifyCode = codeEdit.getText().toString().trim();
        // An empty code is refused before the busy check, so the toast appears even while a
        // request is pending.
        if (verifyCode.isEmpty()) {
            ToastUtil.show(this, "请输入短信验证码");
            return;
        }
        // Unlike requestCode, confirming is not blocked by the countdown.
        if (currentStep == stateBusy) {
            return;
        }
        currentStep = stateBusy;
        sendRegisterWithCode(info, cardNo, phone, payCard, getIntent().getStringExtra("amt"), getIntent().getStringExtra("tx_log_no"), verifyCode,
                uiHandler);
    }

    void setAgreed(boolean agreed) {
        nextButton.setEnabled(agreed);
    }

    /**
     * 平台应答（arg1为1时obj为应答报文）或倒计时（what为1，arg1为剩余秒数）
     */
    void onMessage(Message msg) {
        if (msg.what == 1) {
            Button codeButton = (Button) findViewById(R.id.yuetong_getcode);
            // Each tick reposts itself one second later with one second less. For example, 60
            // shows 60秒后重新获取 and queues 59, and so on down to 0, which ends the countdown and
            // restores the button text.
            if (msg.arg1 > 0) {
                codeButton.setText(msg.arg1 + "秒后重新获取");
                uiHandler.sendMessageDelayed(uiHandler.obtainMessage(1, msg.arg1 - 1, 0), 1000);
            } else {
                isCounting = false;
                codeButton.setText("获取验证码");
            }
            return;
        }
        // Any message that is not a countdown tick is a platform reply, so the busy state is
        // cleared whether the request succeeded or not.
        currentStep = stateIdle;
        // Only arg1 equal to 1 carries a reply to parse; anything else shows the generic failure
        // notice.
        if (msg.arg1 != 1) {
            ToastUtil.showNotice(this, "注册失败，请您稍后再试！", new YueTongRegisterHandlerDialogListener((YueTongRegisterHandler) uiHandler));
            return;
        }
        handleResponse(createRequest(String.valueOf(msg.obj)));
    }

    /**
     * 注册成功：带回Trade_IC_Seq=BEGIN，充值页面继续
     */
    void finishRegistered() {
        Intent data = new Intent();
        data.putExtra("Trade_IC_Seq", "BEGIN");
        // The result is set before finish so the caller receives Trade_IC_Seq.
        setResult(RESULT_OK, data);
        finish();
    }

    private HangYeKeyValue createRequest(String value) {
        // 应答报文：键为Trade_IC_Seq（没有时为RESP_CODE），值为提示
        try {
            // The reply is unwrapped by PlatformActionHelper.replyXml, encoded as UTF-8 and parsed
            // into a flat key-value map.
            HashMap<String, String> map = new XmlMapParser().parse(new ByteArrayInputStream(PlatformActionHelper.replyXml(value).getBytes("UTF-8")));
            String key = map.get("Trade_IC_Seq");
            if (key == null || key.isEmpty()) {
                key = map.get("RESP_CODE");
            }
            // The message text comes from RESP_RSP and falls back to RETURN_MSG.
            String msg = map.get("RESP_RSP");
            if (msg == null || msg.isEmpty()) {
                msg = map.get("RETURN_MSG");
            }
            // A missing key becomes XX, which handleResponse never treats as success. Any
            // exception while parsing also gives XX, together with the generic failure text.
            return new HangYeKeyValue(key == null ? "XX" : key, msg == null ? "" : msg, map);
        } catch (Exception e) {
            e.printStackTrace();
            return new HangYeKeyValue("XX", "注册失败，请您稍后再试！");
        }
    }

    private void sendRegister(HangYeAppInfo info, String first, String second, String third, String fourth, String fifth, Handler handler) {
        // 注册数据（卡号|手机号）转为16进制串后Base64，与平台下发的格式相同
        String data = Base64.encodeToString(BytesConverter.bytesToHexString((first + "|" + second).getBytes()).getBytes(), Base64.NO_WRAP);
        String brhNo = getIntent().getStringExtra("brh_no");
        // third is the pay card, fourth the amount and fifth the transaction log number, as the
        // callers pass them; 08 and REG01 are the same in both registration steps.
        String innerTag = RequestBuilder.buildBocOSTradeRequest("", GlobalInfo.getUserId(), info.areaCode, info.type, "08", GlobalInfo.merchantNo,
                third, fourth, brhNo, fifth, "REG01", data);
        PlatformActionHelper.startPaymentWithExtra(this, GlobalInfo.getUserId(), GlobalInfo.merchantNo, innerTag, brhNo, handler);
    }

    private void sendRegisterWithCode(HangYeAppInfo info, String first, String second, String third, String fourth, String fifth, String sixth, Handler handler) {
        // 注册数据（卡号|手机号|验证码）
        String data = Base64.encodeToString(BytesConverter.bytesToHexString((first + "|" + second + "|" + sixth).getBytes()).getBytes(),
                Base64.NO_WRAP);
        String brhNo = getIntent().getStringExtra("brh_no");
        String innerTag = RequestBuilder.buildBocOSTradeRequest("", GlobalInfo.getUserId(), info.areaCode, info.type, "08", GlobalInfo.merchantNo,
                third, fourth, brhNo, fifth, "REG01", data);
        PlatformActionHelper.startPaymentWithExtra(this, GlobalInfo.getUserId(), GlobalInfo.merchantNo, innerTag, brhNo, handler);
    }

    private void handleResponse(HangYeKeyValue keyValue) {
        // Success requires the key BEGIN, in any case. The reply's message, or 注册成功 when it is
        // empty, is shown with YueTongRegisterDialogListener; failures use
        // YueTongRegisterDialogCancelListener.
        if ("BEGIN".equalsIgnoreCase(keyValue.key)) {
            ToastUtil.showNotice(this, keyValue.value.isEmpty() ? "注册成功" : keyValue.value, new YueTongRegisterDialogListener(this));
        } else if (!keyValue.value.isEmpty()) {
            ToastUtil.showNotice(this, keyValue.value, new YueTongRegisterDialogCancelListener(this));
        } else {
            ToastUtil.showNotice(this, "注册失败，请您稍后再试！", new YueTongRegisterDialogCancelListener(this));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void startCountdown() {
        isCounting = true;
        // The countdown starts at 60 through the same what=1 message that onMessage counts down.
        uiHandler.sendMessage(uiHandler.obtainMessage(1, 60, 0));
    }
}
