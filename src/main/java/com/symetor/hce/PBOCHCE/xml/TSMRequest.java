/*
 * Builds TSM request messages as flat XML and sends them off the calling thread, with the replies
 * handed back through an Android Handler. Callers fill a LinkedHashMap body (cardBody does this
 * for card queries) and call sendQuery or sendRequest. The body becomes a request document, which
 * is Base64-encoded into a TX envelope and passed with the handler and code to a TSMRequestWorker
 * on a new thread. The receiving Handler calls replyXml to get the reply text, or to raise the
 * error carried by a REQUEST_ERROR message.
 */
package com.symetor.hce.PBOCHCE.xml;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.bean.CardTradeLogBean;
import com.symetor.hce.PBOCHCE.bean.HCE001;
import com.symetor.hce.PBOCHCE.bean.MineCard;
import com.symetor.hce.PBOCHCE.bean.ShouldUpdateDapnBean;
import com.symetor.hce.PBOCHCE.bean.ShouldUpdateDapnBean.AccountInfo;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.sign.createP7Sign;
import com.symetor.hce.PBOCHCE.trade.PBOCApp;
import com.symetor.hce.PBOCHCE.util.DateTimeUtil;
import com.symetor.hce.PBOCHCE.util.Des;
import com.symetor.hce.PBOCHCE.util.HandleData;
import com.symetor.hce.PBOCHCE.util.MyLog;
import com.symetor.hce.PBOCHCE.util.Triple3DesUtils;
import com.symetor.hce.PBOCHCE.util.UpdateKeyHelper;
import com.symetor.mobile.platform.PlatformController;

import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * 组装TSM报文并发送，应答交给调用方的Handler。
 */
public class TSMRequest {
	public static final String CCB_IBSVersion = "V5";
	/**  APP 申请命令 */
	public static final int APP_APPLY = 1001;
	/**  APP 圈存命令  */
	public static final int APP_APPLY_LOAD_PLACEHOLDER_UNUSED = 0;
	/** 请求失败时交给handler的消息码 */
	public static final int REQUEST_ERROR = 1005;

	/**
	 * 组TSM报文并在后台发往云闪付服务器：请求数据放在 request 报文中，Base64 后作为 TX 报文的
	 * POS_PKG。应答全文以 code 消息交给 handler，失败时以 REQUEST_ERROR 消息交出错误说明。
	 */
	public void sendRequest(Context context, int code, LinkedHashMap<String, String> body, Handler handler) {
		// Only the XML building and encoding happen inside this try, so a failure in them reaches
		// the handler as REQUEST_ERROR and is not thrown; failures on the worker thread are
		// outside it.
		try {
			// 查询类交易由调用方给出交易名，消息码只区分其Handler收到的应答
			if (!body.containsKey(XmlProcessor.OPR_TYPE)) {
				// This changes the caller's map and appends the key at its end. For example, code
				// 1001 with no oprType sends oprType "1001".
				body.put(XmlProcessor.OPR_TYPE, String.valueOf(code));
			}
			String posPkg = createXML(XmlProcessor.REQUEST, body);
			MyLog.i("TSM request " + code + ": " + posPkg);
			LinkedHashMap<String, String> tx = new LinkedHashMap<String, String>();
			// The serial is a 14-digit timestamp plus a random number from 0 to 9999 with no
			// padding, so its length runs from 15 to 18 characters and two requests in one second
			// can collide.
			tx.put("REQUEST_SN", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + new Random().nextInt(10000));
			tx.put("TX_CODE", String.valueOf(code));
			// The request's UTF-8 bytes are encoded with NO_WRAP, so the Base64 text has no line
			// breaks inside the POS_PKG element.
			tx.put(XmlProcessor.POS_PKG, Base64.encodeToString(posPkg.getBytes("UTF-8"), Base64.NO_WRAP));
			// The envelope is built on the caller's thread and the network work runs on the new
			// thread, so this returns at once.
			new Thread(new TSMRequestWorker(this, context, createXML("TX", tx), handler, code)).start();
		} catch (Exception e) {
			Message msg = handler.obtainMessage(REQUEST_ERROR, XmlProcessor.ERROR_MSG);
			handler.sendMessage(msg);
		}
	}

	/** 查询与卡管理交易名（报文oprType） */
	public static final String BRANCH_QUERY = "branchQuery";
	public static final String CARD_INFO_QUERY = "cardInfoQuery";
	public static final String AMOUNT_QUERY = "amountQuery";
	public static final String CREDIT_INFO_QUERY = "creditInfoQuery";
	public static final String BILL_QUERY = "billQuery";
	public static final String VERIFY_PASSWORD = "verifyPassword";
	public static final String TRADE_LOG_QUERY = "tradeLogQuery";
	public static final String DELETE_CARD = "deleteCard";

	/**
	 * 卡片查询的请求数据：卡号(dpan)、主卡号(fpan)、分支行号
	 */
	public static LinkedHashMap<String, String> cardBody(MineCard card, String branchId) {
		LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();
		// Null or empty card values become empty elements in createXML, not errors.
		body.put(XmlProcessor.DPAN, card.getdPan());
		body.put("fpan", card.getfPan());
		body.put("branchId", branchId);
		return body;
	}

	/**
	 * 查询类交易：body为请求数据，交易名放在oprType，应答以code消息交给handler
	 */
	public void sendQuery(Context context, String oprType, int code, LinkedHashMap<String, String> body, Handler handler) {
		// This overwrites any oprType already in the body, so the numeric default in sendRequest
		// is not used here.
		body.put(XmlProcessor.OPR_TYPE, oprType);
		sendRequest(context, code, body, handler);
	}

	/**
	 * sendRequest交给handler的应答报文；REQUEST_ERROR消息时抛出其错误说明
	 */
	public static String replyXml(Message msg) throws Exception {
		if (msg.what == REQUEST_ERROR) {
			// The error text carried as the message object becomes the exception message.
			throw new Exception((String) msg.obj);
		}
		// Any other message code returns its object cast to String.
		return (String) msg.obj;
	}

	// 由元素名与文本组成一层XML：<root><key>value</key>...</root>
	private static String createXML(String root, LinkedHashMap<String, String> map) throws TransformerConfigurationException, SAXException {
		// The SAX TransformerHandler streams elements straight into the writer without building a
		// DOM tree.
		SAXTransformerFactory factory = (SAXTransformerFactory) TransformerFactory.newInstance();
		TransformerHandler handler = factory.newTransformerHandler();
		Transformer transformer = handler.getTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		// With no XML declaration, the output starts at the root element.
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter writer = new StringWriter();
		handler.setResult(new StreamResult(writer));
		AttributesImpl attrs = new AttributesImpl();
		handler.startDocument();
		handler.startElement("", "", root, attrs);
		// LinkedHashMap keeps insertion order, so the elements appear in the order the caller put
		// the keys.
		for (String key : map.keySet()) {
			// A null or empty value writes an empty element, so the key is always present.
			String value = TextUtils.isEmpty(map.get(key)) ? "" : map.get(key);
			handler.startElement("", "", key, attrs);
			handler.characters(value.toCharArray(), 0, value.length());
			handler.endElement("", "", key);
		}
		handler.endElement("", "", root);
		handler.endDocument();
		return writer.toString();
	}
}
