/*
 * Drives a card download as a chain of server calls whose replies all return through one Handler.
 * A click takes the static CardRequest busy flag and requests a DPAN with the encrypted password.
 * The DPAN reply fetches scripts. Each script batch runs on the activity's sdpboc element, and its
 * replies are submitted tagged SCRIPT. When no commands remain, the outcome is reported, and the
 * RESULT reply releases the flag and stores the card. The fields dpan, instAid and scriptsOk carry
 * state between these steps.
 */
package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import com.edog.ELibrary;

import unnamed.BytesConverter;
import unnamed.CardRequest;
import unnamed.CardSettingsStore;
import unnamed.GlobalInfo;
import unnamed.ResponseParser;

class DownloadCardClickListener implements View.OnClickListener{

	private final CardSettingsStore helper;

	final DownloadCard activity;

	static { ELibrary.getLibrary().i1("MTQ0Mg=="); }
	
	DownloadCardClickListener(DownloadCard activity, CardSettingsStore helper) {
		this.activity = activity;
		this.helper = helper;
	}

	/** 下载步骤：申请DPAN、取脚本、上送脚本结果、上报结果 */
	private static final int DPAN = 1, SCRIPT = 2, RESULT = 3;

	/**
	 * One request object serves every step: cardNo and mobileNo are set on click and read again by
	 * the later steps.
	 */
	private final CardRequest request = new CardRequest();
	private String dpan, instAid;
	/**
	 * Reset to true on each click. Once a script reply fails it stays false, which stops further
	 * scripts and turns the report into code 01.
	 */
	private boolean scriptsOk = true;

	/**
	 * Created with no looper argument, so it is bound to the looper of the thread that builds the
	 * listener; every step's reply is handled there.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			onStep(msg);
		}
	};

	@Override
	public void onClick(View view) {
		// The busy flag is static on CardRequest, so a click is ignored while the flag is set by
		// any caller, not just this listener.
		if (CardRequest.isBusy()) {
			return;
		}
		CardRequest.setBusy(true);
		// Spaces are stripped, so "6222 0212 3456 7890" becomes 16 digits. The substring(0, 6)
		// calls below need at least 6 characters.
		request.cardNo = activity.cardNo.replace(" ", "");
		request.mobileNo = activity.mobileNo;
		// Resetting here keeps a failure from an earlier download from carrying over.
		scriptsOk = true;
		// 卡密码加密后上送，发卡行核对密码与预留手机号
		request.requestCard("", request.cardNo.substring(0, 6), "", GlobalInfo.channelCode, "101", activity.lib.encrypt(activity.password), activity, handler, DPAN);
	}

	/** 每步应答后走下一步；失败时释放忙标志 */
	void onStep(Message msg) {
		HashMap<String, String> response = ResponseParser.parseResponse(activity, (String) msg.obj);
		// msg.obj is cast to String. A null parse result ends the chain here and releases the busy
		// flag so a new click can start.
		if (response == null) {
			CardRequest.setBusy(false);
			return;
		}
		if (msg.what == DPAN) {
			dpan = response.get("dpan");
			instAid = response.get("instAid");
			// The DPAN and processId from the first reply are sent with the same 6-digit prefix to
			// fetch the scripts. instAid is kept for storing the card at the end.
			request.requestCard(dpan, request.cardNo.substring(0, 6), response.get("processId"), GlobalInfo.channelCode, 0, null, activity, handler, SCRIPT);
		} else if (msg.what == SCRIPT && Integer.parseInt(response.get("commandlistcount")) > 0) {
			// 每条脚本前为其字节长度（两位十六进制），在SD卡安全元件上逐条执行，遇到非9000停止
			String commands = response.get("command");
			ArrayList<String> responses = new ArrayList<String>();
			// The loop stops at the end of the string or after the first reply that does not end
			// in 9000. Later scripts in the batch are then neither run nor answered.
			for (int i = 0; i < commands.length() && scriptsOk; ) {
				// The two-character prefix counts bytes and is doubled to hex characters. For
				// example, prefix "05" gives len 10, so the script is the next 10 characters and i
				// advances by 12.
				int len = (255 & BytesConverter.hexStringToBytes(commands.substring(i, i + 2))[0]) * 2;
				// A script that throws keeps this empty reply, which fails the 9000 check and
				// stops the loop.
				String reply = "";
				try {
					reply = activity.sdpboc.RunScript(commands.substring(i + 2, i + 2 + len));
				} catch (Exception e) {
					e.printStackTrace();
				}
				responses.add(reply);
				scriptsOk = reply.endsWith("9000");
				i += 2 + len;
			}
			// The replies go back with the batch sequence, tagged SCRIPT. If the server's answer
			// still lists commands, it re-enters the branch above; if commandlistcount is 0, it
			// goes to the report. commandlistcount and batchSeq must be numeric, or parseInt
			// throws.
			request.submitBatch(request.cardNo, "1", request.mobileNo, GlobalInfo.sessionId, Integer.parseInt(response.get("batchSeq")), responses, activity, handler, SCRIPT);
		} else if (msg.what == SCRIPT) {
			// Reports 00 unless some script reply failed, and 01 in that case; a chain that ran no
			// scripts reports 00.
			request.reportResult(scriptsOk ? "00" : "01", "", request.cardNo, request.mobileNo, "3", "1", activity, handler, RESULT);
		} else {
			// Codes other than DPAN and SCRIPT, such as RESULT, end the chain, and the busy flag
			// is released first in both outcomes.
			CardRequest.setBusy(false);
			// A failed script shows a toast and keeps the activity open without storing anything.
			if (!scriptsOk) {
				Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
				return;
			}
			// 下载的卡片按AID存其DPAN；设为默认卡时登记为默认卡
			helper.setConfigure(instAid, dpan);
			// The AID-to-DPAN mapping is stored above either way. Registering the card as default
			// happens only when the toggle set isDefault.
			if (activity.isDefault) {
				GlobalInfo.registerDpan(instAid, activity.sdpboc);
			}
			Toast.makeText(activity, "下载成功", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
}
