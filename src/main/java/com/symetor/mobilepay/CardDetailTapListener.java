/*
 * Click listener that hands every click, whatever its source view, to CardDetail.editRemark.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class CardDetailTapListener implements View.OnClickListener {
	static{
		ELibrary.getLibrary().i1("MTM4MA==");
		}
	final CardDetail detail;

	CardDetailTapListener(CardDetail c) {
		detail = c;
	}
       
    @Override
    public void onClick(View v) {
		// 点备注改卡片昵称
		detail.editRemark();
	}
}
