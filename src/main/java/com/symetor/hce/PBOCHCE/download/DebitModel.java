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
public class DebitModel {
	static {
		ELibrary.getLibrary().i1("MTE2NA==");
	}

	private Response1001 response1001 = null;
	private Response1002 response1002 = null;
	private Response1003 response1003 = null;

	// 各阶段进度上限
	private static final int STEP_1_NUM = 10;
	/**
	 * DebitProgressTask caps come from its own code. The constants here mark the same
	 * 10/30/60/90/99 stages.
	 */
	private static final int STEP_2_NUM = 30;
	private static final int STEP_3_NUM = 60;
	private static final int STEP_4_NUM = 90;
	/**
	 * Stopping at 99 leaves the last percent for completion.
	 */
	private static final int STEP_5_NUM = 99;
	boolean updateState = false;
	int progress = 0;
	CallbackAggregation.ApplyCardCallBack applyCardCallBack;
	int updateStep;
	private Triple3DesUtils desUtil;
	// 自定义Task类
	private DebitProgressTask mTask;
	private Context mContext;
	private XmlProcessor xmlProcessor;
	private String cardNo; // 卡号
	private String phoneNo; // 持卡人手机号
	private String verifyCode; // 验证码
	private String applyCardType; // 申请卡种标志
	private TSMRequest request;
	private CallbackAggregation.SMSVerifyCallBack verifyCallBack;
	/** 快速支付密钥 */
	private String hceKey;
	private String tlvpCardInfo;
	/** 客服电话 */
	private String servicePhoneNum;

	/**
	 * 获取借记卡联网申请短信验证码
	 * 
	 * @param cardNo
	 * @param phoneNo
	 * @param applyCardType
	 *            应用类型
	 * @param callBack
	 */
	public void getDebitSMSVerifyCode(String cardNo, String phoneNo, String applyCardType, CallbackAggregation.SMSVerifyCallBack callBack) {
	}

	/**
	 * This is static and takes the model explicitly, so it checks a given instance's fields rather
	 * than this.
	 */
	private static final boolean verifyDebitData(DebitModel debitModel) {
		return false;
	}

	/**
	 * All three handlers are built during construction on the same thread's Looper, and each holds
	 * this model.
	 */
	private final Handler appApplyHandler = new AppApplyHandler(this);

	private final Handler verifyStrHandler = new VerifyStrHandler(this);

	private final Handler downloadHandler = new DownloadHandler(this);

	public void applyDebitCard(String verifyCode, CallbackAggregation.ApplyCardCallBack callBack) {
	}

	// 处理应用申请的个人数据
	private String handlePersonalData(String data) {
		return null;
	}

	/**
	 * 进度跟新
	 */
	private void updateDownloadProgress(boolean isStart, int step) {
	}

	/**
	 * 步骤条
	 */
	private void showOrDismissDownloadDialog(boolean isShow) {
	}
}
