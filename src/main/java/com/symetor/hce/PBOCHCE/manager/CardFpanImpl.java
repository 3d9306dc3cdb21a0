/*
 * Looks up a card's fpan on the server for a given dpan and hands it back as a message on the
 * caller's Handler. When no branch id is supplied, it first sends a branch query, stores the
 * returned id and then sends the card-info query. Replies arrive through CardFpanHandler into
 * handleReply. The state for a lookup lives in instance fields, so an instance serves one lookup
 * at a time.
 */
package com.symetor.hce.PBOCHCE.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.symetor.hce.PBOCHCE.xml.TSMRequest;
import com.symetor.hce.PBOCHCE.xml.XmlProcessor;
import com.edog.ELibrary;

import java.util.LinkedHashMap;

public class CardFpanImpl {
	private String branchId;
    private String dpan;

    private Context mContext;

    private Handler mHandler;
    private int msgwhat;
    private Handler handler;
    private XmlProcessor xmlProcessor ;

    // 分支行号
    private final int QUERY_BRANCH_ID = 1001;

	private void initHandler() {
		mHandler = new CardFpanHandler(this);
    }

	/**
	 * 查卡的主账号（fpan）：无分支行号时先查；结果以what消息交给callback，obj为fpan，失败时为null
	 */
	public void getFpan(Context context, Handler callback, int what, String branch, String dpan) {
		mContext = context;
		handler = callback;
		msgwhat = what;
		branchId = branch;
		this.dpan = dpan;
		xmlProcessor = new XmlProcessor();
		initHandler();
		// A null branch costs an extra round trip: the branch id must come back before the
		// card-info query can be built.
		if (branch == null) {
			send(TSMRequest.BRANCH_QUERY, QUERY_BRANCH_ID);
		} else {
			send(TSMRequest.CARD_INFO_QUERY, msgwhat);
		}
    }

	private void send(String oprType, int code) {
		LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();
		body.put(XmlProcessor.DPAN, dpan);
		body.put("branchId", branchId);
		new TSMRequest().sendQuery(mContext, oprType, code, body, mHandler);
	}

	void handleReply(Message msg) {
		String fpan = null;
		try {
			String xml = TSMRequest.replyXml(msg);
			// Only a branch reply is routed on to the second query; if the caller's what is itself
			// 1001, the two replies can't be told apart and every reply is treated as final.
			if (msg.what == QUERY_BRANCH_ID && msgwhat != QUERY_BRANCH_ID) {
				branchId = xmlProcessor.processBranchId(xml);
				send(TSMRequest.CARD_INFO_QUERY, msgwhat);
				return;
			}
			fpan = xmlProcessor.processCardInfo(xml).getfPan();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent on success and failure alike; obj is null when the request or the parsing failed.
		handler.obtainMessage(msgwhat, fpan).sendToTarget();
	}
	
	static{ELibrary.getLibrary().i1("MTE2OQ==");}
}
