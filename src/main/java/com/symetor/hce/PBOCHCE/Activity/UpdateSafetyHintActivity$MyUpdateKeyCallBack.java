package com.symetor.hce.PBOCHCE.Activity;

import com.symetor.hce.CallbackAggregation$UpdateKeyCallback;
import com.edog.ELibrary;

/**
 * Keeps a strong reference to the activity. Status reaches the screen as handler messages, not by
 * calling its views directly.
 */
public class UpdateSafetyHintActivity$MyUpdateKeyCallBack implements CallbackAggregation$UpdateKeyCallback{
		static {
			ELibrary.getLibrary().i1("MTAzMA==");
		}

		final UpdateSafetyHintActivity activity;
		public UpdateSafetyHintActivity$MyUpdateKeyCallBack (UpdateSafetyHintActivity activity){
			this.activity = activity;
		}

		static UpdateSafetyHintActivity access$0(UpdateSafetyHintActivity$MyUpdateKeyCallBack back) {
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
