/*
 * Lets the user refresh the security keys of one card, named by the cardNo extra. A button click
 * checks the network and calls the factory's updateKey with a MyUpdateKeyCallBack. The callback
 * turns progress, success and failure into status codes posted to myHandler, and updateUI shows
 * them through showStatus. QrLightUpdateSafetyHintActivity reuses showStatus and the callback with
 * its own views and handler.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.edog.ELibrary;
import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.YunpayHBFactory;
import com.symetor.hce.PBOCHCE.util.NetworkState;
import com.symetor.mobilepay.R;

public class UpdateSafetyHintActivity  extends BaseActivity implements View.OnClickListener{
	static {
        ELibrary.getLibrary().i1("MTAzMQ==");
    }

	private Context context;
	private Button safety_hint_btn;
	private int currentStatus;
	private UpdateSafetyHandler myHandler;
	/**
	 * Status codes posted to the handler and read by showStatus; FAILED_TIME is shown the same way
	 * as FAILED.
	 */
	public static final int UPDATEING=101;
	public static final int NONET=102;
	public static final int UPDATED=103;
	public static final int FAILED=104;
	public static final int FAILED_TIME=105;
	public static final String CARDNO="cardNo";
    /**
     * Optional text from a failed transaction; when present, onCreate shows it in place of the
     * hint.
     */
    public static final String REQUEST_ERROR_MSG="request_error_msg";
    public static final String REQUEST_ERROR_IMG_ID="request_error_img_id";
    private String cardNo;
	private TextView tv_hint;

	static Context access$2(UpdateSafetyHintActivity activity) {
		return activity.context;
	}

	static String access$3(UpdateSafetyHintActivity activity) {
		return activity.cardNo;
	}

	static UpdateSafetyHandler access$1(UpdateSafetyHintActivity activity) {
		return activity.myHandler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hce_update_safety_hint);
		context = this;
		cardNo = getIntent().getStringExtra(CARDNO);
		// Must exist before the button can be used, because MyUpdateKeyCallBack copies this
		// reference in its constructor.
		myHandler = new UpdateSafetyHandler(this);
		initView();
		// 由失败的交易打开时显示失败原因
		if (getIntent().getStringExtra(REQUEST_ERROR_MSG) != null) {
			// Runs after initView, because tv_hint is null until initView looks it up.
			tv_hint.setText(getIntent().getStringExtra(REQUEST_ERROR_MSG));
		}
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
	public void initCCBView() {
	}

	@Override
	public void onClick(View v) {
		if (v == safety_hint_btn) {
			// 无网络时不发起更新
			if (NetworkState.getNetworkState(context) == 0) {
				updateUI(NONET);
				return;
			}
			// Progress and results come back only as handler messages from the callback; this
			// method changes no views once the network check passes.
			YunpayHBFactory.getInstance().updateKey(cardNo, new MyUpdateKeyCallBack(this));
		}
	}

	static void access$0(UpdateSafetyHintActivity activity, int status) {
		activity.updateUI(status);
	}

	private void updateUI(int status) {
		currentStatus = status;
		showStatus(tv_hint, safety_hint_btn, status);
	}

	/**
	 * Shows a status code in the hint and enables the button where a retry makes sense;
	 * QrLightUpdateSafetyHintActivity shows its codes (the same numbers) through it too.
	 */
	static void showStatus(TextView tv_hint, Button safety_hint_btn, int status) {
		// Example: FAILED_TIME (105) falls through to the FAILED branch, which shows the retry
		// text and enables the button. A code such as 100 matches no case and leaves both views
		// unchanged.
		switch (status) {
		case UPDATEING:
			tv_hint.setText("正在更新安全信息，请稍候");
			safety_hint_btn.setEnabled(false);
			break;
		case NONET:
			tv_hint.setText("网络不可用，请检查网络后重试");
			safety_hint_btn.setEnabled(true);
			break;
		case UPDATED:
			tv_hint.setText("安全信息已更新");
			safety_hint_btn.setEnabled(false);
			break;
		case FAILED:
		case FAILED_TIME:
			tv_hint.setText("安全信息更新失败，请重试");
			safety_hint_btn.setEnabled(true);
			break;
		}
	}

    public static class MyUpdateKeyCallBack implements CallbackAggregation.UpdateKeyCallback{
    		static {
    			ELibrary.getLibrary().i1("MTAzMA==");
    		}

    		final UpdateSafetyHintActivity activity;
    		final Handler handler;
    		public MyUpdateKeyCallBack(UpdateSafetyHintActivity activity){
    			this.activity = activity;
    			// Copies the handler when constructed, so the callback must be created after
    			// onCreate has set myHandler.
    			this.handler = activity.myHandler;
    		}

    		/** Posts the same codes to another screen's handler (QrLightUpdateSafetyHintActivity). */
    		MyUpdateKeyCallBack(Handler handler){
    			// Callbacks built this way have no activity, so access$0 returns null for them.
    			this.activity = null;
    			this.handler = handler;
    		}

    		static UpdateSafetyHintActivity access$0(UpdateSafetyHintActivity.MyUpdateKeyCallBack back) {
    			return back.activity;
    		}

    		@Override
    		public void onSuccess() {
    			handler.sendEmptyMessage(UPDATED);
    		}

    		@Override
    		public void onUpdating() {
    			handler.sendEmptyMessage(UPDATEING);
    		}

    		@Override
    		public void onFailure(int errorCode, String errorMsg) {
    			// errorCode and errorMsg are not passed on; every failure posts the same FAILED
    			// code.
    			handler.sendEmptyMessage(FAILED);
    		}
    	}
}
