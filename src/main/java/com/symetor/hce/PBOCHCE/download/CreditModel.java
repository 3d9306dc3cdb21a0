package com.symetor.hce.PBOCHCE.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.bean.Response1001;
import com.symetor.hce.PBOCHCE.bean.Response1002;
import com.symetor.hce.PBOCHCE.bean.Response1003;
import com.symetor.hce.PBOCHCE.util.Triple3DesUtils;
import com.symetor.hce.PBOCHCE.xml.TSMRequest;
import com.symetor.hce.PBOCHCE.xml.XmlProcessor;
import com.edog.ELibrary;

@SuppressLint("HandlerLeak")
public class CreditModel {
	static {
		ELibrary.getLibrary().i1("MTE2Mw==");
	}

	private Response1001 response1001 = null;
	private Response1002 response1002 = null;
	private Response1003 response1003 = null;
	
	// 各阶段进度上限
	private static final int STEP_1_NUM = 10;
	/**
	 * CreditProgressTask uses its own literal caps, 10/30/60/90/99, so changing these constants
	 * does not change the progress bar.
	 */
	private static final int STEP_2_NUM = 30;
	private static final int STEP_3_NUM = 60;
	private static final int STEP_4_NUM = 90;
	/**
	 * The last cap is 99, so the simulated progress never reports 100.
	 */
	private static final int STEP_5_NUM = 99;
	/**
	 * The background loop keeps running only while this is true.
	 */
	boolean updateState = false;
	int progress = 0;
	CallbackAggregation.ApplyCardCallBack applyCardCallBack;
	/**
	 * One of 1010, 1001, 1002, 1003 or 1004. It selects the cap the progress task climbs toward.
	 */
	int updateStep;
	private Triple3DesUtils desUtil;
	// 自定义Task类
	private CreditProgressTask mTask;
	private Context context;
	private XmlProcessor xmlProcessor;

	// 申请卡上送数据所需参数
	private String applyCardType; // 申请卡种标志
	private String cardNo; // 卡号
	private String phoneNo; // 持卡人手机号
	private String verifyDate; // 验证日期
	private String CVV; // CVV

	private TSMRequest request;

	private String processId;// 流程ID
	private CallbackAggregation.SMSVerifyCallBack verifyCallBack;
	private String dpan;

	/**
	 * 获取信用卡应用申请短信验证码
	 * 
	 * @param cardNo
	 * @param phoneNo
	 * @param cvv
	 * @param verifyDate
	 * @param applyCardType
	 * @param verifyCallBack
	 */
	public void getCreditSMSVerifyCode(String cardNo, String phoneNo, String cvv, String verifyDate, String applyCardType, CallbackAggregation.SMSVerifyCallBack verifyCallBack) {
	}

	/**
	 * This is created when the model is constructed, so the constructing thread needs a Looper.
	 */
	private Handler mHandler = new CreditHandler(this);

	/**
	 * 校验数据
	 * 
	 * @return
	 */
	public boolean verifyCredirData() {
		return false;
	}

	public void applyCreditCard(String verifyCode, CallbackAggregation.ApplyCardCallBack applyCardCallBack) {
	}

	private void showOrDismissDownloadDialog(boolean isShow) {
	}

	/**
	 * 进度跟新
	 */
	private void updateDownloadProgress(boolean isStart, int step) {
	}

	// 处理应用申请的个人数据
	private String handlePersonalData(String data) {
		return null;
	}

}
