package com.symetor.hce.PBOCHCE.Activity;

import android.graphics.Bitmap;

import com.symetor.hce.CallbackAggregation$generateQRBitmapCallBack;
import com.edog.ELibrary;

/**
	 * 生成二维码图片的回调
	 */
	public class TwoDimensionalBarCodeActivity$BitmapCallBack implements CallbackAggregation$generateQRBitmapCallBack{
		static {
			ELibrary.getLibrary().i1("MTAyOA==");
		}

		/**
		 * Holds a strong reference to the activity for as long as the callback lives.
		 */
		final TwoDimensionalBarCodeActivity activity;
		
		public TwoDimensionalBarCodeActivity$BitmapCallBack(TwoDimensionalBarCodeActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void onFailure(String message) {
		}

		@Override
		public void onSuccess(Bitmap codeBitmap) {
		}
	}
