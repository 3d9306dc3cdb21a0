/*
 * Runnable that asks YunpayHBFactory to check the stored argument against a value read from
 * ForgetPWD. The outcome reaches the activity through ForgetPwdVerifyPasswordCallback.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;
import com.symetor.hce.YunpayHBFactory;

class ForgetPwdRunnable implements Runnable{

	private final String argument;

	final ForgetPwdClickListener listener;

	static { ELibrary.getLibrary().i1("MTQ0Ng=="); }
	
	ForgetPwdRunnable(ForgetPwdClickListener listener, String argument) {
		this.listener = listener;
		this.argument = argument;
	}

	@Override
	public void run() {
		// argument 为输入的支付密码
		YunpayHBFactory.getInstance().verifyCardPayPassword(ForgetPWD.access$3800(listener.activity),
				argument, new ForgetPwdVerifyPasswordCallback(listener.activity), false);
	}
}
