/*
 * Passes card-service results to a CardDetail screen through both the detail and the delete
 * callbacks: the onSuccess with a detail shows it, and the no-argument onSuccess is the delete
 * result.
 */
package com.symetor.mobilepay;

import android.os.Message;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.card.MobileCardDetail;

/**
 * 卡片详情页的云闪付卡服务回调：卡详情查到时显示，删卡成功时按已删除处理，失败时提示原因
 */
class CardDetailHceCallback implements CallbackAggregation.CardDetailCallback, CallbackAggregation.DeleteCardCallback {

	final CardDetail detail;

	CardDetailHceCallback(CardDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onSuccess(MobileCardDetail cardDetail) {
		detail.showCardDetail(cardDetail);
	}

	@Override
	public void onSuccess() {
		detail.cardDeleted();
	}

	@Override
	public void onFailure(int resCode, String resDes) {
		// The code goes in what and the description in obj of a Message with no target Handler,
		// for handleError to read.
		detail.handleError(Message.obtain(null, resCode, resDes));
	}
}
