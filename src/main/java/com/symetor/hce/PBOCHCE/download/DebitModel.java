/*
 * Runs a debit-card application as four server requests, each routed to its own handler: the
 * SMS-code reply to appApplyResult, the code-verification reply to verifyStrResult, and both the
 * personal-data reply and the final status reply to downloadResult, which tells them apart by
 * message code. getDebitSMSVerifyCode must come first, since it stores the card fields and builds
 * the parser and request objects; applyDebitCard then runs the rest and starts a
 * DebitProgressTask. Any failure after applyDebitCard goes through applyFailed, which clears
 * updateState and reports to the apply callback.
 */
package com.symetor.hce.PBOCHCE.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.bean.Response1001;
import com.symetor.hce.PBOCHCE.bean.Response1002;
import com.symetor.hce.PBOCHCE.bean.Response1003;
import com.symetor.hce.PBOCHCE.bean.Response1004;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.util.Triple3DesUtils;
import com.symetor.hce.PBOCHCE.xml.TSMRequest;
import com.symetor.hce.PBOCHCE.xml.XmlProcessor;
import com.edog.ELibrary;

import java.util.LinkedHashMap;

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
	private static final int STEP_2_NUM = 30;
	private static final int STEP_3_NUM = 60;
	private static final int STEP_4_NUM = 90;
	private static final int STEP_5_NUM = 99;
	/**
	 * Volatile because DebitProgressTask reads these on its own thread while replies change them
	 * on the handler's thread.
	 */
	volatile boolean updateState = false;
	volatile int progress = 0;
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
		// Stored before validation because verifyDebitData reads them; clearing response1001 keeps
		// an older SMS reply from unlocking applyDebitCard.
		this.cardNo = cardNo;
		this.phoneNo = phoneNo;
		this.applyCardType = applyCardType;
		this.verifyCallBack = callBack;
		response1001 = null;
		// On invalid input no request is sent and response1001 stays null, so applyDebitCard
		// refuses.
		if (!verifyDebitData(this)) {
			callBack.onFailure(CallbackAggregation.SMSVerifyCallBack.ERRORCODE, "请输入正确的卡号和手机号");
			return;
		}
		mContext = YunpayHBApp.getContext();
		xmlProcessor = new XmlProcessor();
		request = new TSMRequest();
		LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();
		body.put("cardNo", cardNo);
		body.put(XmlProcessor.PHONE_NUM, phoneNo);
		body.put("applyCardType", applyCardType);
		request.sendRequest(mContext, TSMRequest.APP_APPLY, body, appApplyHandler);
	}

	// 1001应答：短信验证码已发出
	void appApplyResult(Message msg) {
		try {
			String xml = TSMRequest.replyXml(msg);
			Response1001 response = xmlProcessor.process1OO1(xml);
			XmlProcessor.checkStatus(response.getStatusCode(), response.getStatusInfo());
			// Set only after the status check, since applyDebitCard refuses to run while it is
			// null.
			response1001 = response;
			verifyCallBack.onSuccess();
		} catch (Exception e) {
			// No apply has started yet, so failures of this step go to the SMS callback.
			verifyCallBack.onFailure(CallbackAggregation.SMSVerifyCallBack.ERRORCODE, e.getMessage());
		}
	}

	private static final boolean verifyDebitData(DebitModel debitModel) {
		// Card number 16 to 19 digits and an 11-digit phone; a null field fails.
		return debitModel.cardNo != null && debitModel.cardNo.matches("\\d{16,19}")
				&& debitModel.phoneNo != null && debitModel.phoneNo.matches("\\d{11}");
	}

	/**
	 * Field initializers run during construction, so all three handlers are bound to the looper of
	 * the thread creating the model, each leading back to one result method.
	 */
	private final Handler appApplyHandler = new AppApplyHandler(this);

	private final Handler verifyStrHandler = new VerifyStrHandler(this);

	private final Handler downloadHandler = new DownloadHandler(this);

	public void applyDebitCard(String verifyCode, CallbackAggregation.ApplyCardCallBack callBack) {
		this.verifyCode = verifyCode;
		this.applyCardCallBack = callBack;
		if (response1001 == null) {
			callBack.onFailure(CallbackAggregation.ApplyCardCallBack.ERRORCODE, "请先获取短信验证码");
			return;
		}
		// progress is reset and stage 1010 set before the task starts; every call starts a new
		// task.
		progress = 0;
		updateDownloadProgress(true, 1010);
		showOrDismissDownloadDialog(true);
		LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();
		body.put("cardNo", cardNo);
		body.put(XmlProcessor.PHONE_NUM, phoneNo);
		body.put("verifyCode", verifyCode);
		body.put(XmlProcessor.PANINST_CODE, response1001.getPanInsCode());
		request.sendRequest(mContext, 1002, body, verifyStrHandler);
	}

	// 1002应答（验证码通过，得到dpan与流程号）后下载个人化数据
	void verifyStrResult(Message msg) {
		try {
			String xml = TSMRequest.replyXml(msg);
			Response1002 response = xmlProcessor.process1OO2(xml);
			XmlProcessor.checkStatus(response.getStatusCode(), response.getStatusInfo());
			// Kept because the 1003 and 1004 steps and handlePersonalData read its dpan and
			// process id.
			response1002 = response;
			updateDownloadProgress(true, 1002);
			LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();
			body.put(XmlProcessor.DPAN, response.getDpan());
			body.put(XmlProcessor.PROCESSID, response.getProcessId());
			// downloadHandler also receives the 1004 reply sent later.
			request.sendRequest(mContext, 1003, body, downloadHandler);
		} catch (Exception e) {
			applyFailed(e.getMessage());
		}
	}

	// 1003应答：保存卡片数据与密钥后上送结果；1004应答：申请完成
	void downloadResult(Message msg) {
		try {
			String xml = TSMRequest.replyXml(msg);
			// Any other code is parsed as the 1004 reply.
			if (msg.what == 1003) {
				Response1003 response = xmlProcessor.process1OO3(xml);
				XmlProcessor.checkStatus(response.getStatusCode(), response.getStatusInfo());
				response1003 = response;
				// hceKey must be set before handlePersonalData, which reads the field.
				hceKey = response.getHceKey();
				tlvpCardInfo = response.getpCardInfo();
				// A null from PersonalData.save aborts with the parser's error message before 1004
				// is sent.
				if (handlePersonalData(tlvpCardInfo) == null) {
					throw new Exception(XmlProcessor.ERROR_MSG);
				}
				updateDownloadProgress(true, 1003);
				LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();
				body.put(XmlProcessor.DPAN, response1002.getDpan());
				body.put(XmlProcessor.PROCESSID, response1002.getProcessId());
				body.put(XmlProcessor.STATUS_CODE, XmlProcessor.SUCCESS_CODE);
				request.sendRequest(mContext, 1004, body, downloadHandler);
			} else {
				Response1004 response = xmlProcessor.process1OO4(xml);
				XmlProcessor.checkStatus(response.getStatusCode(), response.getStatusInfo());
				// Clearing updateState stops the task, and 100 is reported directly afterwards.
				updateDownloadProgress(false, 1004);
				showOrDismissDownloadDialog(false);
				applyCardCallBack.onProgress(100);
				// The saved card is looked up by the dpan from the 1002 reply.
				applyCardCallBack.onSuccess(HCECardModel.getHCECardByCardNo(mContext, response1002.getDpan()));
			}
		} catch (Exception e) {
			applyFailed(e.getMessage());
		}
	}

	private void applyFailed(String msg) {
		// Keeps the current stage but clears updateState; applyCardCallBack is set by
		// applyDebitCard before any request that can lead here.
		updateDownloadProgress(false, updateStep);
		showOrDismissDownloadDialog(false);
		applyCardCallBack.onFailure(CallbackAggregation.ApplyCardCallBack.ERRORCODE, msg);
	}

	// 处理应用申请的个人数据
	private String handlePersonalData(String data) {
		// Needs response1002 and hceKey, both set earlier in the chain.
		return PersonalData.save(mContext, data, hceKey, response1002.getDpan(), response1002.getProcessId(), applyCardType);
	}

	/**
	 * 进度跟新
	 */
	private void updateDownloadProgress(boolean isStart, int step) {
		updateState = isStart;
		updateStep = step;
	}

	/**
	 * 步骤条
	 */
	private void showOrDismissDownloadDialog(boolean isShow) {
		if (isShow) {
			mTask = new DebitProgressTask(this);
			mTask.execute();
		} else {
			// Dismissing only clears the flag; no task is cancelled.
			updateState = false;
		}
	}
}
