/*
 * Countdown for the debit card SMS code button, updating the activity's button from the
 * CountDownTimer callbacks.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.os.CountDownTimer;

/**
 * 短信验证码倒计时：计时中按钮显示剩余秒数且不可点，结束后恢复
 */
class DebitTimeCount extends CountDownTimer {
	final ApplyNewCardHCEActivity activity;

	DebitTimeCount(ApplyNewCardHCEActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		ApplyNewCardHCEActivity.getDebitVerifyBtn(activity).setEnabled(false);
		// Integer division truncates, so 1,999 ms left shows as 1 second.
		ApplyNewCardHCEActivity.getDebitVerifyBtn(activity).setText(millisUntilFinished / 1000 + "秒后重发");
	}

	@Override
	public void onFinish() {
		// Re-enabling the button here lets the user request a new code.
		ApplyNewCardHCEActivity.getDebitVerifyBtn(activity).setEnabled(true);
		ApplyNewCardHCEActivity.getDebitVerifyBtn(activity).setText("获取验证码");
	}
}
