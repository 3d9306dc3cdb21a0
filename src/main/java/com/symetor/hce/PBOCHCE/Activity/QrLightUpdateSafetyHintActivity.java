/*
 * Lets the user refresh the security keys of the QR-code and light-payment cards. A button click
 * checks the network, loads from the card store the bean of cards that need new keys, and hands it
 * to the factory's updateKeyNew with a MyCallback. The callback posts status codes to myHandler,
 * and updateUI shows them through UpdateSafetyHintActivity.showStatus, so the codes here must
 * match that class's numbers. myHandler is created in onCreate, before any click can reach
 * MyCallback's constructor, which reads it.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.symetor.hce.PBOCHCE.bean.ShouldUpdateDapnBean;
import com.edog.ELibrary;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.util.NetworkState;
import com.symetor.hce.YunpayHBFactory;
import com.symetor.mobilepay.R;

public class QrLightUpdateSafetyHintActivity extends BaseActivity implements View.OnClickListener {
    static {
        ELibrary.getLibrary().i1("MTAyNA==");
    }

	private Context context;
	private Button safety_hint_btn;
	private int currentStatus;
	private QrLightUpdateHandler myHandler;
	/**
	 * These use the same values as UpdateSafetyHintActivity's codes (101 to 104), because
	 * showStatus there switches on those numbers; changing only one side would leave a status with
	 * no text.
	 */
	public static final int UPDATEING=101;
	public static final int NONET=102;
	public static final int UPDATED=103;
	public static final int FAILED=104;
	public static final String CARDNO="cardNo";
	private String cardNo;
	private TextView tv_hint;
	private ShouldUpdateDapnBean upBean;

	static Context access$2(QrLightUpdateSafetyHintActivity activity) {
		return activity.context;
	}

	static String access$3(QrLightUpdateSafetyHintActivity activity) {
		return activity.cardNo;
	}

	static QrLightUpdateHandler access$1(QrLightUpdateSafetyHintActivity activity) {
		return activity.myHandler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hce_update_safety_hint);
		context = this;
		cardNo = getIntent().getStringExtra(CARDNO);
		myHandler = new QrLightUpdateHandler(this);
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView(){
		tv_hint = (TextView) findViewById(R.id.tv_hint);
		safety_hint_btn = (Button) findViewById(R.id.safety_hint_btn);
		safety_hint_btn.setOnClickListener(this);
	}
	public void initCCBView(){
	}

	@Override
	public void onClick(View v) {
		if (v == safety_hint_btn) {
			// 无网络时不发起更新
			if (NetworkState.getNetworkState(context) == 0) {
				// A network state of 0 counts as offline. NONET re-enables the button so the user
				// can retry once connected, and no update call is made.
				updateUI(NONET);
				return;
			}
			// 该Bean不能随意图传来，在此从卡库取需要更新密钥的二维码、光支付卡
			upBean = HCECardModel.getShouldUpdateDpanBean(context);
			// The result comes back later through MyCallback, which only posts codes to myHandler;
			// the views change when those messages are handled, not here.
			YunpayHBFactory.getInstance().updateKeyNew(upBean, new MyCallback(this));
		}
	}

	static void access$0(QrLightUpdateSafetyHintActivity activity, int status) {
		activity.updateUI(status);
	}

	private void updateUI(int status) {
		currentStatus = status;
		UpdateSafetyHintActivity.showStatus(tv_hint, safety_hint_btn, status);
	}

    /**
     * Turns key-update results into handler messages, as UpdateSafetyHintActivity's callback does. It keeps a
     * strong reference to the activity for as long as the callback lives.
     */
    public static class MyCallback extends UpdateSafetyHintActivity.MyUpdateKeyCallBack{
    		static {
    			ELibrary.getLibrary().i1("MTAyMw==");
    		}

    		final QrLightUpdateSafetyHintActivity activity;
    		public MyCallback(QrLightUpdateSafetyHintActivity activity){
    			// Hands this activity's handler to the parent callback, so progress, success and
    			// failure become UPDATEING, UPDATED and FAILED messages for this screen. onCreate
    			// must already have run, or the handler passed here would be null.
    			super(activity.myHandler);
    			this.activity = activity;
    		}

    		static QrLightUpdateSafetyHintActivity access$0(QrLightUpdateSafetyHintActivity.MyCallback callback) {
    			return callback.activity;
    		}
    	}
}
