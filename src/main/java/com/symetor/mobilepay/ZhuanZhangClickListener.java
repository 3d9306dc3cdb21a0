/*
 * Next-step button of the transfer form: it checks the amount and the selected payee, looks up the
 * payee's name among stored contacts, and opens ZhuanZhangConfirm with name, account and amount in
 * a Bundle.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.edog.ELibrary;

import unnamed.TransferContact;
import unnamed.TransferContactStore;

class ZhuanZhangClickListener implements View.OnClickListener {
	final ZhuanZhang zhuanZhang;
	private final EditText amountText;
	private final Spinner bankSpinner;

	static {
		ELibrary.getLibrary().i1("MTU4Nw==");
	}

	ZhuanZhangClickListener(ZhuanZhang zhuanZhang, EditText amountText,
			Spinner bankSpinner) {
		this.zhuanZhang = zhuanZhang;
		this.amountText = amountText;
		this.bankSpinner = bankSpinner;
	}

	@Override
	public void onClick(View v) {
		String amount = amountText.getText().toString().trim();
		// Stays 0 when parsing fails, so the check below catches the bad input.
		double value = 0;
		try {
			value = Double.parseDouble(amount);
		} catch (NumberFormatException e) {
			// 空或不是数字
		}
		// The negated form also rejects NaN, since NaN > 0 is false; for example "0", "-5" and
		// "NaN" all stop here.
		if (!(value > 0)) {
			zhuanZhang.showMyToast("请输入转账金额");
			return;
		}
		if (bankSpinner.getSelectedItem() == null) {
			zhuanZhang.showMyToast("请选择收款人");
			return;
		}
		// The selected item is cast to String, so the spinner's adapter must hold account strings.
		zhuanZhang.payeeAccount = (String) bankSpinner.getSelectedItem();
		zhuanZhang.payeeName = "";
		// Every contact is scanned without breaking, so if several share the account, the last
		// match's name wins; with no match the name stays empty.
		for (TransferContact contact : TransferContactStore.contacts.values()) {
			if (zhuanZhang.payeeAccount.equals(contact.cardNo)) {
				zhuanZhang.payeeName = contact.cardName;
			}
		}
		// 到确认页输入密码
		Bundle bundle = new Bundle();
		bundle.putString("payeeName", zhuanZhang.payeeName);
		bundle.putString("payeeAccount", zhuanZhang.payeeAccount);
		// The trimmed text is passed on rather than the parsed double, so "1.50" reaches the
		// confirm screen as typed.
		bundle.putString("amount", amount);
		Intent intent = new Intent(zhuanZhang, ZhuanZhangConfirm.class);
		intent.putExtras(bundle);
		zhuanZhang.myStartActvity(intent, false, 0);
	}
}
