/*
 * Runs a one-shot refresh of the light and QR-code keys when the card model reports pending work.
 * onStartCommand calls updateKey, which reads a ShouldUpdateDapnBean from HCECardModel and, only
 * if that bean has content, hands it to YunpayHBFactory.updateKeyNew with an UpdateKeyCallBack.
 * The callback stops the service when the update ends.
 */
package com.symetor.hce.PBOCHCE.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.bean.ShouldUpdateDapnBean;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.util.MyLog;
import com.symetor.hce.YunpayHBFactory;
import com.edog.ELibrary;

public class QrLightUpdateKeyService extends Service{
	private static boolean bUpdate = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		MyLog.i("QrLightUpdateKeyService onStartCommand be called");
		updateKey();

		return super.onStartCommand(intent, flags, startId);
	}

	private void updateKey(){
		MyLog.i("updateKey function called");
		
		ShouldUpdateDapnBean shouldUpdateDpanBean 
			= HCECardModel.getShouldUpdateDpanBean(this);

		// When the bean has no content, no update is started, so no callback will call stopSelf.
		if(shouldUpdateDpanBean.isHaveContent()){
			MyLog.i("光子、二维码密钥更新触发");
			
			bUpdate = true;
			try {
				YunpayHBFactory.getInstance().updateKeyNew(
						shouldUpdateDpanBean, new UpdateKeyCallBack(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public static class UpdateKeyCallBack implements CallbackAggregation.UpdateKeyCallback {
		final QrLightUpdateKeyService service;

		static {
			ELibrary.getLibrary().i1("MTE4Nw==");
		}

		public UpdateKeyCallBack(QrLightUpdateKeyService service) {
			this.service = service;
		}

		// 更新结束：清除更新中标记，停止服务（下次启动应用时再检查）
		@Override
		public void onSuccess() {
			bUpdate = false;
			service.stopSelf();
		}

		@Override
		public void onFailure(int errorCode, String errorMsg) {
			// Failure takes the same path as success, so the flag is cleared and the service stops
			// in both cases.
			onSuccess();
		}

		@Override
		public void onUpdating() {
		}
	}
}
