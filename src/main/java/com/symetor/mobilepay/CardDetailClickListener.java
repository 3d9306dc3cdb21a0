/*
 * Click listener for one function entry on the card detail screen: the label passed in picks the
 * target screen and its extras, and the screen is then opened through CardDetail.myStartActvity.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.view.View;

import com.edog.ELibrary;

class CardDetailClickListener implements View.OnClickListener {
	final CardDetail detail;
	private final String text;

	static {
		ELibrary.getLibrary().i1("MTc3Nw==");
	}

	CardDetailClickListener(CardDetail detail, String text) {
		this.detail = detail;
		this.text = text;
	}

	@Override
	public void onClick(View view) {
		// text为所点的功能名
		Intent intent;
		if ("余额查询".equals(text)) {
			// The fpan extra from the detail screen's own intent wins; when it is absent, the card
			// number from cardInfo is sent as fpan instead.
			String fpan = detail.getIntent().getStringExtra("fpan");
			intent = new Intent(detail, CreditQuery.class).putExtra("cardno", detail.cardNo)
					.putExtra("fpan", fpan == null ? detail.cardInfo.cardNo : fpan);
		} else if ("DPAN查询".equals(text)) {
			intent = new Intent(detail, QueryDpanXiuGai.class);
		} else if ("下载卡片".equals(text)) {
			intent = new Intent(detail, DownloadCard.class).putExtra("cardNo", detail.cardInfo.cardNo);
		} else {
			// Any other label, including null, falls through to CreditCard.
			intent = new Intent(detail, CreditCard.class).putExtra("cardNo", detail.cardInfo.cardNo);
		}
		detail.myStartActvity(intent, false, 0);
	}
}
