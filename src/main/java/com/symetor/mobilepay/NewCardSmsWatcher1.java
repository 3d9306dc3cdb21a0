package com.symetor.mobilepay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * Watches the SMS code field of panel 1; the submit button is enabled once a code is typed and the
 * agreement is ticked.
 */
class NewCardSmsWatcher1 implements TextWatcher {
	final NewCard2 owner;

	NewCardSmsWatcher1(NewCard2 card) {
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
		NewCardSmsWatcher1.updateSubmit(owner.firstPanel, R.id.old_card_agree, R.id.old_card_sms_code, R.id.old_card_submit);
	}

	/**
	 * Enables a panel's submit button (and swaps off the grey background) when its agreement box
	 * is ticked and its SMS code is filled; greys it out otherwise.
	 */
	static void updateSubmit(View panel, int agreeId, int codeId, int submitId) {
		CheckBox agree = (CheckBox) panel.findViewById(agreeId);
		EditText code = (EditText) panel.findViewById(codeId);
		Button submit = (Button) panel.findViewById(submitId);
		boolean ready = agree.isChecked() && code.getText().toString().trim().length() > 0;
		submit.setEnabled(ready);
		submit.setBackgroundResource(ready ? R.drawable.btn_blue : R.drawable.btn_grey);
	}
}
