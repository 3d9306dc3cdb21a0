/*
 * Drives Jihuo's two-stage button. While activationToken is null, it captures the phone and shows
 * "sending code"; once the token is set, it shows "activating". Both stages end in submit().
 */
package com.symetor.mobilepay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.edog.ELibrary;

class JihuoClickListener implements View.OnClickListener {

	private final EditText inputField;

	final Jihuo activity;

	private final TextView label;

	static { ELibrary.getLibrary().i1("MTQ2Mg=="); }
	
   JihuoClickListener(Jihuo activity, EditText inputField, TextView label) {
      this.activity = activity;
      this.inputField = inputField;
      this.label = label;
   }

   @Override
   public void onClick(View view) {
      // 手机号在发送验证码前取
      if (activity.activationToken == null) {
         // The phone is read only in the first stage, so editing it after the code is sent leaves
         // activationPhone unchanged.
         activity.activationPhone = inputField.getText().toString();
         label.setText("正在发送验证码...");
      } else {
         label.setText("正在激活...");
      }
      activity.submit();
   }
}
