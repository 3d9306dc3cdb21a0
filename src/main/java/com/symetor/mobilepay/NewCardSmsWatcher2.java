package com.symetor.mobilepay;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the SMS code field of panel 2; the submit button is enabled once a code is typed and the
 * agreement is ticked.
 */
class NewCardSmsWatcher2 implements TextWatcher {
	final NewCard2 owner;

	NewCardSmsWatcher2(NewCard2 card) {
		owner = card;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		NewCardSmsWatcher1.updateSubmit(owner.secondPanel, R.id.new_card_agree, R.id.new_card_sms_code, R.id.new_card_submit);
	}
}
