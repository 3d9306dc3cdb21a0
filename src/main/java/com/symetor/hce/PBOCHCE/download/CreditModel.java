/*
 * Runs a credit-card application as four server requests whose replies all arrive on one handler
 * and are told apart by message code: the SMS-code request, verification of that code returning a
 * dpan and process id, the card's personal data and key, which are saved, and a final status
 * report. getCreditSMSVerifyCode must run first, since it stores the card fields and builds the
 * parser and request objects; applyCreditCard then starts the rest together with a
 * CreditProgressTask that raises progress while updateState is true. The catch in handleResult
 * chooses the callback by updateState, which is true from applyCreditCard until the final reply.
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
public class CreditModel {
	static {
		ELibrary.getLibrary().i1("MTE2Mw==");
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
	 * Volatile because CreditProgressTask reads these on its background thread while replies
	 * change them on the handler's thread.
	 */
	volatile boolean updateState = false;
	volatile int progress = 0;
	CallbackAggregation.ApplyCardCallBack applyCardCallBack;
	/**
	 * Chooses the ceiling the progress loop climbs toward: 1010 until the 1002 reply, then 1002
	 * and 1003.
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
		// The fields are stored before validation because verifyCredirData reads them; clearing
		// response1001 keeps an older SMS reply from unlocking applyCreditCard.
		this.cardNo = cardNo;
		this.phoneNo = phoneNo;
		this.CVV = cvv;
		this.verifyDate = verifyDate;
		this.applyCardType = applyCardType;
		this.verifyCallBack = verifyCallBack;
		response1001 = null;
		// On invalid input no request is sent, so response1001 stays null and applyCreditCard
		// refuses.
		if (!verifyCredirData()) {
			verifyCallBack.onFailure(CallbackAggregation.SMSVerifyCallBack.ERRORCODE, "请输入正确的卡号、有效期、CVN和手机号");
			return;
		}
		context = YunpayHBApp.getContext();
		xmlProcessor = new XmlProcessor();
		request = new TSMRequest();
		LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();
		body.put("cardNo", cardNo);
		body.put(XmlProcessor.PHONE_NUM, phoneNo);
		body.put("cvv", cvv);
		body.put("validDate", verifyDate);
		body.put("applyCardType", applyCardType);
		request.sendRequest(context, TSMRequest.APP_APPLY, body, mHandler);
	}

	/**
	 * 按消息码处理各步应答：1001 短信已发出，1002 得到dpan与流程号，1003 卡片数据与密钥，1004 申请完成
	 */
	void handleResult(Message msg) {
		try {
			String xml = TSMRequest.replyXml(msg);
			LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();
			// APP_APPLY is checked first, so it must differ from 1002, 1003 and 1004 for those
			// replies to reach their branches.
			if (msg.what == TSMRequest.APP_APPLY) {
				Response1001 response = xmlProcessor.process1OO1(xml);
				XmlProcessor.checkStatus(response.getStatusCode(), response.getStatusInfo());
				// Stored only after checkStatus passes, since its presence is what lets
				// applyCreditCard go on.
				response1001 = response;
				verifyCallBack.onSuccess();
			} else if (msg.what == 1002) {
				response1002 = xmlProcessor.process1OO2(xml);
				XmlProcessor.checkStatus(response1002.getStatusCode(), response1002.getStatusInfo());
				// Kept in fields because the 1003 and 1004 requests and handlePersonalData need
				// them.
				dpan = response1002.getDpan();
				processId = response1002.getProcessId();
				updateDownloadProgress(true, 1002);
				body.put(XmlProcessor.DPAN, dpan);
				body.put(XmlProcessor.PROCESSID, processId);
				request.sendRequest(context, 1003, body, mHandler);
			} else if (msg.what == 1003) {
				response1003 = xmlProcessor.process1OO3(xml);
				XmlProcessor.checkStatus(response1003.getStatusCode(), response1003.getStatusInfo());
				// A null from PersonalData.save aborts the chain before 1004 reports success.
				if (handlePersonalData(response1003.getpCardInfo()) == null) {
					throw new Exception(XmlProcessor.ERROR_MSG);
				}
				updateDownloadProgress(true, 1003);
				body.put(XmlProcessor.DPAN, dpan);
				body.put(XmlProcessor.PROCESSID, processId);
				body.put(XmlProcessor.STATUS_CODE, XmlProcessor.SUCCESS_CODE);
				request.sendRequest(context, 1004, body, mHandler);
			} else if (msg.what == 1004) {
				Response1004 response = xmlProcessor.process1OO4(xml);
				XmlProcessor.checkStatus(response.getStatusCode(), response.getStatusInfo());
				updateDownloadProgress(false, 1004);
				showOrDismissDownloadDialog(false);
				// 100 is reported directly because the progress loop stops below it.
				applyCardCallBack.onProgress(100);
				applyCardCallBack.onSuccess(HCECardModel.getHCECardByCardNo(context, dpan));
			}
		} catch (Exception e) {
			// updateStep keeps the current stage while updateState turns false, which ends the
			// progress loop.
			if (updateState) {
				updateDownloadProgress(false, updateStep);
				showOrDismissDownloadDialog(false);
				applyCardCallBack.onFailure(CallbackAggregation.ApplyCardCallBack.ERRORCODE, e.getMessage());
			} else {
				verifyCallBack.onFailure(CallbackAggregation.SMSVerifyCallBack.ERRORCODE, e.getMessage());
			}
		}
	}

	/**
	 * Field initializer runs during construction, so the handler is bound to the looper of the
	 * thread that creates the model.
	 */
	private Handler mHandler = new CreditHandler(this);

	/**
	 * 校验数据
	 * 
	 * @return
	 */
	public boolean verifyCredirData() {
		// Card number 16 to 19 digits, phone 11 digits, CVV 3 digits, validity 4 digits; any null
		// field fails.
		return cardNo != null && cardNo.matches("\\d{16,19}") && phoneNo != null && phoneNo.matches("\\d{11}")
				&& CVV != null && CVV.matches("\\d{3}") && verifyDate != null && verifyDate.matches("\\d{4}");
	}

	public void applyCreditCard(String verifyCode, CallbackAggregation.ApplyCardCallBack applyCardCallBack) {
		this.applyCardCallBack = applyCardCallBack;
		if (response1001 == null) {
			applyCardCallBack.onFailure(CallbackAggregation.ApplyCardCallBack.ERRORCODE, "请先获取短信验证码");
			return;
		}
		// progress is reset and stage 1010 set before the task starts, so its loop begins climbing
		// at once; every call starts a new task.
		progress = 0;
		updateDownloadProgress(true, 1010);
		showOrDismissDownloadDialog(true);
		LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();
		body.put("cardNo", cardNo);
		body.put(XmlProcessor.PHONE_NUM, phoneNo);
		body.put("verifyCode", verifyCode);
		body.put(XmlProcessor.PANINST_CODE, response1001.getPanInsCode());
		// Sends the institution code from the SMS reply along with the user's code.
		request.sendRequest(context, 1002, body, mHandler);
	}

	private void showOrDismissDownloadDialog(boolean isShow) {
		if (isShow) {
			mTask = new CreditProgressTask(this);
			mTask.execute();
		} else {
			// Dismissing only clears updateState; the task notices at its next loop check, at most
			// one 800 ms sleep later.
			updateState = false;
		}
	}

	/**
	 * 进度跟新
	 */
	private void updateDownloadProgress(boolean isStart, int step) {
		updateState = isStart;
		updateStep = step;
	}

	// 处理应用申请的个人数据
	private String handlePersonalData(String data) {
		// Reads the key from the 1003 reply, so response1003 must be set first, as handleResult
		// does.
		return PersonalData.save(context, data, response1003.getHceKey(), dpan, processId, applyCardType);
	}

}
