package com.symetor.hce.PBOCHCE.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.edog.ELibrary;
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
	 * Lets the bitmap callback reach the private image view to show the generated code.
	 */
	static ImageView access$0(TwoDimensionalBarCodeActivity activity) {
		return activity.img_showCode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Returns the cached field, which stays 0f until it is assigned.
	 */
	private float getScreenWith(){
		return screenWith;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView(){

	}

	@Override
	public void onClick(View view) {

	}

    /**
    	 * 生成二维码图片的回调
    	 */
    	public static class BitmapCallBack implements CallbackAggregation.generateQRBitmapCallBack{
    		static {
    			ELibrary.getLibrary().i1("MTAyOA==");
    		}

    		/**
    		 * Holds a strong reference to the activity for as long as the callback lives.
    		 */
    		final TwoDimensionalBarCodeActivity activity;
		
    		public BitmapCallBack(TwoDimensionalBarCodeActivity activity){
    			this.activity = activity;
    		}
		
    		@Override
    		public void onFailure(String message) {
    		}

    		@Override
    		public void onSuccess(Bitmap codeBitmap) {
    		}
    	}
}
