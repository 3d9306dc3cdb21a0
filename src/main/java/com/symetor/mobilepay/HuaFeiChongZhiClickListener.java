/*
 * One click handler shared by several HuaFeiChongZhi views, chosen by view id. The phone picker
 * and the amount button open their popups below the clicked view. Any other view validates the
 * form and opens HuaFeiChongZhiConfirm with "phone" and "amount" extras.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.symetor.mobilepay.ui.common.PopupwindowWithAuthor;
import com.edog.ELibrary;

class HuaFeiChongZhiClickListener implements View.OnClickListener{

	private final PopupwindowWithAuthor popupA;

	private final PopupwindowWithAuthor popupB;

	private final EditText inputField;

	final HuaFeiChongZhi activity;

	static { ELibrary.getLibrary().i1("MTQ1NQ=="); }
	
   HuaFeiChongZhiClickListener(HuaFeiChongZhi activity, EditText inputField, PopupwindowWithAuthor popupA, PopupwindowWithAuthor popupB) {
      this.activity = activity;
      this.inputField = inputField;
      this.popupA = popupA;
      this.popupB = popupB;
   }

   @Override
   public void onClick(View view) {
      switch (view.getId()) {
      case R.id.huafei_phone_pick:
         // 充过的号码
         popupA.showAsDropDown(view);
         break;
      case R.id.huafei_amount:
         // 充值面额
         popupB.showAsDropDown(view);
         break;
      default:
         String phone = inputField.getText().toString().trim();
         String amount = activity.amountButton.getText().toString();
         // Requires exactly 11 digits starting with 1 after trimming. For example, "13800138000"
         // passes, while the 10-digit "1380013800" or a number with a space inside fails.
         if (!phone.matches("1\\d{10}")) {
            activity.showMyToast("请输入11位手机号码");
         } else if (!activity.amountList.contains(amount)) {
            activity.showMyToast("请选择充值金额");
         } else {
            Intent intent = new Intent(activity, HuaFeiChongZhiConfirm.class);
            intent.putExtra("phone", phone);
            intent.putExtra("amount", amount);
            activity.myStartActvity(intent, false, 0);
         }
         break;
      }
   }
}
