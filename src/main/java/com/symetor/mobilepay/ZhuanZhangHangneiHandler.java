/*
 * Handles the bank's payee-query reply for ZhuanZhangHangnei on the UI thread: on status "0" it
 * parses the payees into bankMap keyed by card number, then reloads payeeList through
 * loadPayeeList.
 */
package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.symetor.mobilepay.ui.common.PopupwindowWithAuthorXiugai;
import com.edog.ELibrary;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PlatformActionHelper;
import unnamed.TransferContact;

class ZhuanZhangHangneiHandler extends Handler {
	final ZhuanZhangHangnei hangnei;
	private final PopupwindowWithAuthorXiugai popupWindow;
	private final Button button;

	static {
		ELibrary.getLibrary().i1("MTU5Ng==");
	}

	ZhuanZhangHangneiHandler(ZhuanZhangHangnei hangnei,
			PopupwindowWithAuthorXiugai popupWindow, Button button) {
		this.hangnei = hangnei;
		this.popupWindow = popupWindow;
		this.button = button;
	}

	@Override
	public void handleMessage(Message msg) {
		// 银行的应答：status为"0"时payees为用户的收款人（卡号、户名），存入收款人表再刷新列表
		if (!"0".equals(PlatformActionHelper.replyStatus(msg))) {
			hangnei.showMyToast("收款人查询失败，请稍后再试");
			return;
		}
		try {
			// Expects obj as JSON with a response array whose first element may carry payees; a
			// missing payees key gives null, so the loop adds nothing.
			JSONArray payees = new JSONObject(String.valueOf(msg.obj)).getJSONArray("response").getJSONObject(0).optJSONArray("payees");
			for (int i = 0; payees != null && i < payees.length(); i++) {
				TransferContact contact = new TransferContact();
				contact.cardNo = payees.getJSONObject(i).getString("cardNo");
				contact.cardName = payees.getJSONObject(i).getString("cardName");
				// Keyed by card number, so a repeated card number replaces the earlier contact.
				hangnei.bankMap.put(contact.cardNo, contact);
			}
		} catch (JSONException e) {
			// A parse error shows the toast but does not return; contacts added before the error
			// stay in bankMap, and payeeList is still reloaded.
			hangnei.showMyToast("收款人查询失败，请稍后再试");
		}
		hangnei.payeeList = hangnei.loadPayeeList();
	}
}
