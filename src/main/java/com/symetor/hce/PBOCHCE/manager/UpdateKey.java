/*
 * Requests new payment keys from the server, either for one card (updateKey, code 1008) or for a
 * batch of HCE, QR and light cards (updateKeyNew, code 1009). Each call stores the context, card
 * number and callback in this instance and sends one request, whose reply UpdateKeyHandler handles
 * by reading those fields back and storing the keys. The app-wide isKeyUpdateing flag is set
 * before the request is sent. The early exits post a message to the same handler instead of
 * calling the callback directly, so they report through the same path as server replies.
 */
package com.symetor.hce.PBOCHCE.manager;

import android.content.Context;
import android.os.Handler;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.bean.HCE001;
import com.symetor.hce.PBOCHCE.bean.ShouldUpdateDapnBean;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.xml.TSMRequest;
import com.symetor.hce.PBOCHCE.util.UpdateKeyHelper;
import com.symetor.hce.PBOCHCE.xml.XmlProcessor;
import com.symetor.hce.PBOCHCE.xml.XmlReadRequest;
import com.edog.ELibrary;

import java.util.LinkedHashMap;

/**
 * @功能描述: 该类对密钥的更新做了处理
 */
public class UpdateKey {
	/**
	 * 提交报文类
	 */
	TSMRequest tsmRequest = new TSMRequest();
	/**
	 * 解析、组装xml类
	 */
	XmlProcessor xmlProcessor = new XmlProcessor();
	/**
	 * Each instance's own, so a reply is handled for the card and callback of its own call, also
	 * while another call's reply is awaited.
	 */
	private Context context;
	private String cardNo;
	static{ELibrary.getLibrary().i1("MTE3NQ==");}

	/**
	 * Created together with the instance, so it binds to the looper of the thread that constructs
	 * UpdateKey, and that thread must have a looper.
	 */
	Handler handler=new UpdateKeyHandler(this);
	
	/**
	 * 参数信息
	 */
	public static final String TX_CODE="HCE001";
	/**
	 * Also used as message codes: UpdateKeyHandler tells the two kinds of reply apart by 1008 and
	 * 1009.
	 */
	public static final int UPDATE_KEY=1008;
	public static final int UPDATE_KEY_NEW=1009;
	//请求网络失败
	public static final int EXCEPTION_MSG=1005;
	/**
	 * 接口回调类，使用更新密钥服务时，必须要实现该接口，否则无法获取更新结果.
	 */
	public CallbackAggregation.UpdateKeyCallback ukcb;
	/**
	 * 更新密钥
	 * @param cardNum
	 * @param callback
	 */
	public void updateKey(final String cardNum, CallbackAggregation.UpdateKeyCallback callback){
		ukcb = callback;
		context = YunpayHBApp.getContext();
		cardNo = cardNum;
		// Set before the request; UpdateKeyHandler clears it on both success and failure.
		YunpayHBApp.isKeyUpdateing = true;
		// callback must not be null here, unlike updateKeyNew, which checks for null.
		callback.onUpdating();
		// 以卡片的当前数据（含ATC）向服务器申请新的限次密钥
		HCE001 hce001 = new UpdateKeyHelper().getUpdateKeyData(cardNum, context);
		if (hce001 == null) {
			// Posted rather than reported directly, so the outcome passes through UpdateKeyHandler
			// like a server reply.
			handler.sendMessage(handler.obtainMessage(EXCEPTION_MSG, XmlProcessor.ERROR_MSG));
			return;
		}
		LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();
		body.put("cardNO", hce001.getCardNO());
		body.put("cardSN", hce001.getCardSN());
		body.put("field55", hce001.getField55());
		body.put("tag57", hce001.getTag57());
		tsmRequest.sendRequest(context, UPDATE_KEY, body, handler);
	}

	Context getContext() {
		return context;
	}

	String getCardNo() {
		return cardNo;
	}
	/**
	 * 密钥更新
	 */
	public void updateKeyNew(ShouldUpdateDapnBean bean, CallbackAggregation.UpdateKeyCallback callback){
		ukcb = callback;
		context = YunpayHBApp.getContext();
		// Batch replies carry their own card numbers, so no single card is recorded for this call.
		cardNo = null;
		if (callback != null) {
			callback.onUpdating();
		}
		// A null or empty bean posts 1009 with no reply text, and isKeyUpdateing is not set on
		// this path.
		if (bean == null || !bean.isHaveContent()) {
			// 没有需要更新密钥的卡
			handler.sendMessage(handler.obtainMessage(UPDATE_KEY_NEW, null));
			return;
		}
		YunpayHBApp.isKeyUpdateing = true;
		// 三张卡表各以逗号分隔的卡号(dpan)上送，云闪付卡带上其ATC，新密钥从其后编号
		StringBuilder hceCards = new StringBuilder();
		for (ShouldUpdateDapnBean.AccountInfo info : bean.hceList) {
			HCECardModel card = HCECardModel.getHCECardByCardNo(context, info.dapn);
			// Each HCE entry is dpan#ATC, joined by commas; a card missing from the database or
			// without an ATC sends 0000, so two cards give for example A#0012,B#0000.
			hceCards.append(hceCards.length() > 0 ? "," : "").append(info.dapn).append('#')
					.append(card == null || card.ATC_9F36 == null ? "0000" : card.ATC_9F36);
		}
		LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();
		body.put(XmlReadRequest.HCE_LIST, hceCards.toString());
		body.put(XmlReadRequest.QR_LIST, dpans(bean.qrList));
		body.put(XmlReadRequest.PH_LIST, dpans(bean.lightList));
		tsmRequest.sendRequest(context, UPDATE_KEY_NEW, body, handler);
	}

	private static String dpans(java.util.List<ShouldUpdateDapnBean.AccountInfo> list) {
		StringBuilder dpans = new StringBuilder();
		for (ShouldUpdateDapnBean.AccountInfo info : list) {
			// Joined with no leading comma: a list of X and Y gives X,Y, and an empty list gives
			// an empty string.
			dpans.append(dpans.length() > 0 ? "," : "").append(info.dapn);
		}
		return dpans.toString();
	}
}
