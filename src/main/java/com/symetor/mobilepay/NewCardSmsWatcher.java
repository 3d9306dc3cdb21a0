package com.symetor.mobilepay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * Watches the SMS code field of one card panel; the submit button is enabled once a code is typed
 * and the agreement is ticked.
 */
class NewCardSmsWatcher implements TextWatcher {
	private final View panel;
	private final int agreeId;
	private final int codeId;
	private final int submitId;

	NewCardSmsWatcher(View panel, int agreeId, int codeId, int submitId) {
		this.panel = panel;
		this.agreeId = agreeId;
		this.codeId = codeId;
		this.submitId = submitId;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateSubmit(panel, agreeId, codeId, submitId);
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
