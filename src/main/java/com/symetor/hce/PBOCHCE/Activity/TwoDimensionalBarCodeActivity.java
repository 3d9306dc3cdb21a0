/*
 * Shows a payment QR code for the current default card. onCreate reads the default card number;
 * onResume shows it and asks the factory for a code bitmap, which BitmapCallBack puts into the
 * image view. Tapping the pay card opens SetDefaultCardActivity in QR mode. Its result replaces
 * the number and nickname before onResume runs again, which redraws the labels and regenerates the
 * code. updateHintShown is shared with the callback, so a failed code opens the update screen only
 * once until something resets it.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.edog.ELibrary;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.YunpayHBFactory;
import com.symetor.mobilepay.R;
import android.widget.Toast;
import android.graphics.Bitmap;
import com.symetor.hce.CallbackAggregation;

public class TwoDimensionalBarCodeActivity extends BaseActivity implements View.OnClickListener{
	static {
        ELibrary.getLibrary().i1("MTAyOQ==");
    }

	private Context mContext;
	private TextView cardNum ,payCard ,refresh_tv;
	private String defaultPayNum;
	private float screenWith;
	private String cardNiceName;
	private ImageView img_showCode;
	/**
	 * Set when a failure has opened the update screen, and cleared by a refresh, a new card choice
	 * or a successful code. It breaks the loop in which the update screen returns, onResume
	 * regenerates the code, the code fails again and the update screen reopens.
	 */
	private boolean updateHintShown;

	static ImageView access$0(TwoDimensionalBarCodeActivity activity) {
		return activity.img_showCode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hce_qr_code);
		mContext = this;
		screenWith = getResources().getDisplayMetrics().widthPixels;
		defaultPayNum = YunpayHBApp.mInstance.getDefaultPayNum();
		((TextView) findViewById(R.id.title)).setText("二维码支付");
		initView();
	}

	private float getScreenWith(){
		return screenWith;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			// Android delivers this before onResume, so the new card is shown and its code
			// generated in that same resume. A cancelled choice keeps the previous card.
			defaultPayNum = data.getStringExtra(SetDefaultCardActivity.EXTRA_CARD_NO);
			cardNiceName = data.getStringExtra(SetDefaultCardActivity.EXTRA_CARD_NICKNAME);
			updateHintShown = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		cardNum.setText(defaultPayNum);
		// No nickname is known until the user picks a card, so the first display shows the prompt
		// text even when a default number exists.
		payCard.setText(cardNiceName != null ? cardNiceName : "选择支付卡");
		generateCode();
	}

	private void initView(){
		cardNum = (TextView) findViewById(R.id.cardNum);
		payCard = (TextView) findViewById(R.id.payCard);
		refresh_tv = (TextView) findViewById(R.id.refresh_tv);
		img_showCode = (ImageView) findViewById(R.id.img_showCode);
		payCard.setOnClickListener(this);
		refresh_tv.setOnClickListener(this);
	}

	// 生成付款码
	private void generateCode(){
		// Runs on every onResume and on refresh, so the code is regenerated whenever the screen
		// comes back, including after the update screen closes.
		YunpayHBFactory.getInstance().generateQRBitmap("", new BitmapCallBack(this));
	}

	@Override
	public void onClick(View view) {
		if (view == refresh_tv) {
			updateHintShown = false;
			generateCode();
		} else if (view == payCard) {
			// 选二维码支付卡
			Intent intent = new Intent(mContext, SetDefaultCardActivity.class);
			intent.putExtra(SetDefaultCardActivity.EXTRA_PAY_KIND, SetDefaultCardActivity.QRCODE);
			startActivityForResult(intent, 0);
		}
	}

    /**
    	 * 生成二维码图片的回调
    	 */
    	public static class BitmapCallBack implements CallbackAggregation.generateQRBitmapCallBack{
    		static {
    			ELibrary.getLibrary().i1("MTAyOA==");
    		}

    		/**
    		 * A strong reference to the activity, used to reach its fields and views when the
    		 * result arrives.
    		 */
    		final TwoDimensionalBarCodeActivity activity;
		
    		public BitmapCallBack(TwoDimensionalBarCodeActivity activity){
    			this.activity = activity;
    		}
		
    		@Override
    		public void onFailure(String message) {
    			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    			// 生成不了付款码：去更新二维码卡的安全信息；从那里回来仍生成不了就只提示，不再跳转
    			if (activity.updateHintShown) {
    				return;
    			}
    			activity.updateHintShown = true;
    			Intent intent = new Intent(activity, QrLightUpdateSafetyHintActivity.class);
    			// Passes the current default number so the update screen knows which card sent the
    			// user there.
    			intent.putExtra(QrLightUpdateSafetyHintActivity.CARDNO, activity.defaultPayNum);
    			activity.startActivity(intent);
    		}

    		@Override
    		public void onSuccess(Bitmap codeBitmap) {
    			// A success resets the guard, so a later failure can open the update screen again.
    			activity.updateHintShown = false;
    			TwoDimensionalBarCodeActivity.access$0(activity).setImageBitmap(codeBitmap);
    		}
    	}
}
