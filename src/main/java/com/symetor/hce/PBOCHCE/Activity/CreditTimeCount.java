/*
 * Countdown for the credit card SMS code button, updating the activity's button from the
 * CountDownTimer callbacks.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.os.CountDownTimer;

/**
 * 短信验证码倒计时：计时中按钮显示剩余秒数且不可点，结束后恢复
 */
class CreditTimeCount extends CountDownTimer {
	final ApplyNewCardHCEActivity activity;

	CreditTimeCount(ApplyNewCardHCEActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		ApplyNewCardHCEActivity.getCreditVerifyBtn(activity).setEnabled(false);
		// Integer division truncates, so 59,400 ms left shows as 59 seconds.
		ApplyNewCardHCEActivity.getCreditVerifyBtn(activity).setText(millisUntilFinished / 1000 + "秒后重发");
	}

	@Override
	public void onFinish() {
		// Re-enabling the button here lets the user request a new code.
		ApplyNewCardHCEActivity.getCreditVerifyBtn(activity).setEnabled(true);
		ApplyNewCardHCEActivity.getCreditVerifyBtn(activity).setText("获取验证码");
	}
}
