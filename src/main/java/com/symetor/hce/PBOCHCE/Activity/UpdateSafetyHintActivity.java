package com.symetor.hce.PBOCHCE.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.edog.ELibrary;
import com.symetor.hce.CallbackAggregation;

public class UpdateSafetyHintActivity  extends BaseActivity implements View.OnClickListener{
	static {
        // Runs once, when the class is first loaded, before any instance exists.
        ELibrary.getLibrary().i1("MTAzMQ==");
    }

	private Context context;
	private Button safety_hint_btn;
	private int currentStatus;
	private UpdateSafetyHandler myHandler;
	public static final int UPDATEING=101;
	public static final int NONET=102;
	public static final int UPDATED=103;
	public static final int FAILED=104;
	/**
	 * Adds a fifth status after the four codes shared with QrLightUpdateSafetyHintActivity.
	 */
	public static final int FAILED_TIME=105;
	public static final String CARDNO="cardNo";
    /**
     * Key names for an error message and an image id; senders must use the same strings.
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

	}
	@Override
	protected void onResume() {
	}

	private void initView(){

	}
	public void initCCBView() {
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Static bridge so code outside this class can run the private updateUI with a status code.
	 */
	static void access$0(UpdateSafetyHintActivity activity, int status) {
		activity.updateUI(status);
	}

	private void updateUI(int status) {
	}

    /**
     * Keeps a strong reference to the activity. Status reaches the screen as handler messages, not by
     * calling its views directly.
     */
    public static class MyUpdateKeyCallBack implements CallbackAggregation.UpdateKeyCallback{
    		static {
    			ELibrary.getLibrary().i1("MTAzMA==");
    		}

    		final UpdateSafetyHintActivity activity;
    		public MyUpdateKeyCallBack(UpdateSafetyHintActivity activity){
    			this.activity = activity;
    		}

    		static UpdateSafetyHintActivity access$0(UpdateSafetyHintActivity.MyUpdateKeyCallBack back) {
    			return back.activity;
    		}

    		@Override
    		public void onSuccess() {
    		}

    		@Override
    		public void onUpdating() {
    			// Posts only the code UPDATEING (101); no data comes with it.
    			UpdateSafetyHintActivity.access$1(activity).sendEmptyMessage(UpdateSafetyHintActivity.UPDATEING);
    		}

    		@Override
    		public void onFailure(int errorCode, String errorMsg) {
    		}
    	}
}
