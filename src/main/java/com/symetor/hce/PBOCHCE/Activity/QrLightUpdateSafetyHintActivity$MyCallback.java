package com.symetor.hce.PBOCHCE.Activity;

import com.symetor.hce.CallbackAggregation$UpdateKeyCallback;
import com.edog.ELibrary;

/**
 * Turns key-update results into handler messages. It keeps a strong reference to the activity for
 * as long as the callback lives.
 */
public class QrLightUpdateSafetyHintActivity$MyCallback implements CallbackAggregation$UpdateKeyCallback{
		static {
			ELibrary.getLibrary().i1("MTAyMw==");
		}

		final QrLightUpdateSafetyHintActivity activity;
		public QrLightUpdateSafetyHintActivity$MyCallback (QrLightUpdateSafetyHintActivity activity){
			this.activity = activity;
		}

		static QrLightUpdateSafetyHintActivity access$0(QrLightUpdateSafetyHintActivity$MyCallback callback) {
			return callback.activity;
		}

		@Override
		public void onSuccess() {
			QrLightUpdateSafetyHintActivity.access$1(activity).sendEmptyMessage(QrLightUpdateSafetyHintActivity.UPDATED);
			
		}

		@Override
		public void onUpdating() {
			QrLightUpdateSafetyHintActivity.access$1(activity).sendEmptyMessage(QrLightUpdateSafetyHintActivity.UPDATEING);
		}

		@Override
		public void onFailure(int errorCode, String errorMsg) {
			// Only FAILED is posted; errorCode and errorMsg are not passed on.
			QrLightUpdateSafetyHintActivity.access$1(activity).sendEmptyMessage(QrLightUpdateSafetyHintActivity.FAILED);
		}
	}
