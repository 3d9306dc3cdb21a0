package com.symetor.hce.PBOCHCE.manager;

import android.content.Context;
import android.os.Handler;

import com.symetor.hce.PBOCHCE.xml.XmlProcessor;
import com.edog.ELibrary;

public class CardFpanImpl {
	private String branchId;
    private String dpan;

    private Context mContext;

    private Handler mHandler;
    /**
     * Message code given by the caller, kept apart from the internal QUERY_BRANCH_ID code 1001.
     */
    private int msgwhat;
    private Handler handler;
    private XmlProcessor xmlProcessor ;

    // 分支行号
    private final int QUERY_BRANCH_ID = 1001;

	private void initHandler() {

    }

	public void getFpan(Context context, Handler callback, int what, String branch, String dpan) {
    }
	
	static{ELibrary.getLibrary().i1("MTE2OQ==");}
}
