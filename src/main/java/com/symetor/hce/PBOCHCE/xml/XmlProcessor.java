/*
 * Turns XML response strings from a server into key lists, response beans and card or account
 * values, throwing an Exception on any missing or failed reply. Most methods read the XML into a
 * flat tag-to-value map with XmlReadRequest.readXmlBySAX and look values up by tag name;
 * processKeysNew instead calls XmlReadRequest.parseXML, which gives a ShouldUpdateDapnBean.
 * process1OO1, process1OO2, process1OO3, process1OO4 and processCommandResponse first call
 * processPOSPKG, which takes the POS_PKG tag and Base64-decodes it, and then parse that decoded
 * text as a second XML document. The only mutable state is the static flag bEncodeErrorMsg, which
 * every status-parsing method reads on each call. The two key methods can also write to the card
 * store through HCECardModel when the server sets SWITCH_FLAG.
 */
package com.symetor.hce.PBOCHCE.xml;

import android.content.Context;
import android.text.TextUtils;

import com.symetor.hce.PBOCHCE.bean.CommandResponse;
import com.symetor.hce.PBOCHCE.bean.HCEKey;
import com.symetor.hce.PBOCHCE.bean.MineCard;
import com.symetor.hce.PBOCHCE.bean.Response1001;
import com.symetor.hce.PBOCHCE.bean.Response1002;
import com.symetor.hce.PBOCHCE.bean.Response1003;
import com.symetor.hce.PBOCHCE.bean.Response1004;
import com.symetor.hce.PBOCHCE.bean.ShouldUpdateDapnBean;
import com.symetor.hce.PBOCHCE.bean.ShouldUpdateDapnBean.AccountInfo;
import com.symetor.hce.PBOCHCE.bean.ShouldUpdateDapnBean.CCBKeys;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.db.QR_LIGHTKeyModel;
import com.symetor.hce.PBOCHCE.exception.HCEException;
import com.symetor.hce.PBOCHCE.util.Des;
import com.symetor.hce.PBOCHCE.util.HandleData;
import com.symetor.mobile.platform.utils.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class XmlProcessor {
	public static final String DPAN = "dpan";
	public static final String POS_PKG = "POS_PKG";
	public static final String RES_PKG = "RES_PKG";
	public static final String RETURN_MSG = "RETURN_MSG";
	public static final String SWITCH_FLAG = "SWITCH_FLAG";

	/**
	 * Tag names below are matched exactly and case-sensitively against the keys of the map built
	 * by readXmlBySAX.
	 */
	public static final String PHONE_NUM = "phoneNum"; // 开通成功时银行返回
	public static final String OPR_TYPE = "oprType";
	public static final String REQUEST = "request";
	public static final String RESPONSE = "response";
	public static final String STATUS_CODE = "statusCode"; // 响应码，成功为 0000
	public static final String STATUS_INFO = "statusInfo"; // 响应信息，失败返回失败原因
	public static final String PANINST_CODE = "panInstCode";
	public static final String command = "command";

	public static final String PROCESSID = "processId";

	/**
	 * Static and shared by every instance, so setting it changes how all later status-parsing
	 * calls build statusInfo: true routes code and info through ErrorCodeConvert, false uses the
	 * server text.
	 */
	public static boolean bEncodeErrorMsg = false;

	public static final String SUCCESS_CODE = "0000";

	/**
	 * Generic user-facing message used as the exception text for any malformed or missing reply,
	 * and as the fallback statusInfo when the server one is empty.
	 */
	public static final String ERROR_MSG = "非常抱歉，系统暂未能处理您的请求，请稍后再试";

	public static final String COMMAND_LIST_COUNT = "commandlistcount";

	// 应答码不是成功码时以应答信息抛出
	public static void checkStatus(String statusCode, String statusInfo) throws Exception {
		// The constant is the receiver, so a null statusCode throws instead of causing a
		// NullPointerException; the thrown message is statusInfo as given, even if it is null.
		if (!SUCCESS_CODE.equals(statusCode)) {
			throw new Exception(statusInfo);
		}
	}

	// 密钥查询
	public List<HCEKey> processKeys(Context ctx, String xml, String dpan) throws Exception {

		// Each comma-separated entry in RES_PKG becomes one HCEKey, in the same order as in the
		// package.
		List<HCEKey> keys = new ArrayList<HCEKey>();

		if (TextUtils.isEmpty(xml)) {
			throw new Exception(ERROR_MSG);
		}

		// getBytes() encodes with the platform default charset, so the XML must be readable in
		// that charset by the SAX reader.
		InputStream is = new ByteArrayInputStream(xml.getBytes());

		XmlReadRequest xmlFile = new XmlReadRequest();
		HashMap<String, String> map = xmlFile.readXmlBySAX(is);

		if (map == null) {
			throw new Exception(ERROR_MSG);
		}
		if (!map.containsKey(RES_PKG)) {
			throw new Exception(ERROR_MSG);
		}

		// 获取密钥信息
		String pkg = map.get(RES_PKG);
		if (TextUtils.isEmpty(pkg)) {
			throw new Exception(ERROR_MSG);
		}
		// The server value "-1003" is passed on as the exception message itself, not replaced by
		// ERROR_MSG, so callers can tell this reply apart from a generic failure.
		if ("-1003".equals(pkg)) {
			throw new Exception("-1003");
		}

		String[] keysPkg = pkg.split(",");

		if (keysPkg == null || keysPkg.length == 0) {
			throw new Exception(ERROR_MSG);
		}

		for (String keyStr : keysPkg) {
			// dpan is put in front so that index 0 is always the card number and the entry
			// supplies the other four fields. For example, dpan "D1" and entry
			// "0005#A1B2#T1#86400" give ["D1","0005","A1B2","T1","86400"]: ATC 0005, key A1B2, gen
			// time T1, expire time 86400. String.split drops trailing empty fields, so an entry
			// ending in "#" can fall below five parts and be rejected.
			String[] keyArray = (dpan + "#" + keyStr).split("#");
			if (keyArray == null || keyArray.length < 5) {
				throw new Exception(ERROR_MSG);
			}
			HCEKey key = new HCEKey();
			key.setCardNo(keyArray[0]);
			key.setAtc(keyArray[1]);
			key.setKey(keyArray[2]);

			// A non-numeric fifth field throws NumberFormatException here, which leaves
			// processKeys as is, not as ERROR_MSG.
			Long expireTime = Long.parseLong(keyArray[4]);
			key.setGenTime(keyArray[3]);
			key.setExpireTime(expireTime);
			keys.add(key);
		}

		// The switch is applied only after every key has parsed; if the 9F10 update reports
		// failure the parsed keys are dropped and the caller gets ERROR_MSG.
		if (map.containsKey(SWITCH_FLAG)) {
			if ("01".equals(map.get(SWITCH_FLAG))) {
				// 切换9F10第2字节
				if (!HCECardModel.update9F10SecondByte(ctx, dpan, "09")) {
					throw new Exception(ERROR_MSG);
				}
			}
		}

		return keys;
	}

	public CCBKeys processKeysNew(Context ctx, String xml) throws Exception {

		XmlReadRequest xmlFile = new XmlReadRequest();
		ShouldUpdateDapnBean dapnBean = xmlFile.parseXML(xml);
		if (dapnBean == null) {
			throw new Exception(ERROR_MSG);
		}

		// A reply whose STATUS is "FAILED" is reported as a wrong phone clock, not as the generic
		// message.
		if (dapnBean.STATUS.equals("FAILED")) {
			throw new Exception("手机系统当前时间不正确");
		}

		CCBKeys ccbKeys = new CCBKeys();

		List<HCEKey> hceKeys = new ArrayList<HCEKey>();

		List<QR_LIGHTKeyModel> qr_light_Keys = new ArrayList<QR_LIGHTKeyModel>();

		List<AccountInfo> hce_list = dapnBean.hceList;
		List<AccountInfo> light_list = dapnBean.lightList;
		List<AccountInfo> qr_list = dapnBean.qrList;
		// Overwritten by each entry in the three lists in turn (hce, then light, then qr), so
		// after the loops it holds the dapn of the last entry visited, and that value is the one
		// the SWITCH_FLAG update uses.
		String dapn = "";

		if (hce_list != null) {
			// 密钥重新下载
			for (AccountInfo info : hce_list) {

				String pkg = info.LUK_PKG;

				// dapn is taken before the empty-package check, so an entry with no LUK_PKG still
				// becomes the last-seen dapn.
				dapn = info.dapn;

				// Entries with no key package are skipped, but one malformed key in a non-empty
				// package fails the whole call.
				if (TextUtils.isEmpty(pkg)) {
					continue;
				}
				String[] keysPkg = pkg.split(",");

				if (keysPkg == null || keysPkg.length == 0) {
					continue;
				}

				for (String keyStr : keysPkg) {
					// Same five-field layout as processKeys: dapn, ATC, key, gen time, expire
					// time.
					String[] keyArray = (dapn + "#" + keyStr).split("#");
					if (keyArray == null || keyArray.length < 5) {
						throw new Exception(ERROR_MSG);
					}
					HCEKey key = new HCEKey();
					key.setCardNo(keyArray[0]);
					key.setAtc(keyArray[1]);
					key.setKey(keyArray[2]);

					Long expireTime = Long.parseLong(keyArray[4]);
					key.setGenTime(keyArray[3]);
					key.setExpireTime(expireTime);
					hceKeys.add(key);
				}

			}
		}

		if (light_list != null) {
			// 密钥重新下载
			for (AccountInfo info : light_list) {

				String pkg = info.LUK_PKG;

				dapn = info.dapn;

				if (TextUtils.isEmpty(pkg)) {
					continue;
				}

				// Light and QR entries carry one key each, not a comma list, and need six parts
				// after dapn is added: card number, ATC, LUK index, LUK as hex, dispersion value
				// and expiry date.
				String[] keyArray = (dapn + "#" + pkg).split("#");
				if (keyArray == null || keyArray.length < 6) {
					throw new Exception(ERROR_MSG);
				}
				QR_LIGHTKeyModel model = new QR_LIGHTKeyModel();

				model.CARD_NO = keyArray[0];
				model.ATC = keyArray[1];
				model.LUK_INDEX = keyArray[2];
				// The hex text is turned into a byte array by HandleData.HexString2Bytes before it
				// is stored on the model.
				model.LUK = HandleData.HexString2Bytes(keyArray[3]);
				model.LUK_DISPERSION = keyArray[4];
				model.EX_DATE = keyArray[5];

				qr_light_Keys.add(model);
			}
		}
		// QR keys go into the same qr_light_keys list as light keys, after them, so the list does
		// not record which kind each key came from.
		if (qr_list != null) {
			// 密钥重新下载
			for (AccountInfo info : qr_list) {

				String pkg = info.LUK_PKG;

				dapn = info.dapn;

				if (TextUtils.isEmpty(pkg)) {
					continue;
				}
				String[] keyArray = (dapn + "#" + pkg).split("#");
				if (keyArray == null || keyArray.length < 6) {
					throw new Exception(ERROR_MSG);
				}
				QR_LIGHTKeyModel model = new QR_LIGHTKeyModel();

				model.CARD_NO = keyArray[0];
				model.ATC = keyArray[1];
				model.LUK_INDEX = keyArray[2];
				model.LUK = HandleData.HexString2Bytes(keyArray[3]);
				model.LUK_DISPERSION = keyArray[4];
				model.EX_DATE = keyArray[5];

				qr_light_Keys.add(model);
			}
		}

		// Same 9F10 switch as in processKeys, but keyed on the dapn left over from the loops
		// above.
		if (!TextUtils.isEmpty(dapnBean.SWITCH_FLAG)) {
			if ("01".equals(dapnBean.SWITCH_FLAG)) {
				// 切换9F10第2字节
				if (!HCECardModel.update9F10SecondByte(ctx, dapn, "09")) {
					throw new Exception(ERROR_MSG);
				}
			}
		}

		// Lists are set even when empty, so callers get non-null lists when no keys were sent.
		ccbKeys.hceKeyList = hceKeys;
		ccbKeys.qr_light_keys = qr_light_Keys;

		return ccbKeys;
	}

	// POSPKG处理，返回Base64解码后的数据
	public String processPOSPKG(String xml) throws Exception {
		String posPkg = "";
		// Every failure inside the try, including the RETURN_MSG case, is caught below and
		// rethrown, so the caller only ever sees ERROR_MSG from this block.
		try {

			if (TextUtils.isEmpty(xml)) {
				throw new Exception(ERROR_MSG);
			}

			InputStream is = new ByteArrayInputStream(xml.getBytes());

			XmlReadRequest xmlFile = new XmlReadRequest();
			HashMap<String, String> map = xmlFile.readXmlBySAX(is);
			if (map == null) {
				throw new Exception(ERROR_MSG);
			}
			if (!map.containsKey(POS_PKG)) {
				if (map.containsKey(RETURN_MSG)) {
					throw new HCEException(map.get(RETURN_MSG));
				}
				throw new Exception(ERROR_MSG);
			}

			posPkg = map.get(POS_PKG);
		} catch (Exception e) {
			throw new Exception(ERROR_MSG);
		}

		// Decoding happens outside the try, so a Base64 failure is not changed to ERROR_MSG; the
		// decoded bytes become a String in the platform default charset.
		byte[] pk = Base64.decode(posPkg);
		posPkg = new String(pk);

		return posPkg;
	}

	// 开通结果返回
	public Response1001 process1OO1(String xml) throws Exception {

		// The outer envelope only carries the Base64 POS_PKG; the status tags are read from the
		// decoded inner XML.
		String posPkg = processPOSPKG(xml);

		Response1001 response001 = new Response1001();

		XmlReadRequest xmlFile = new XmlReadRequest();
		InputStream is = new ByteArrayInputStream(posPkg.getBytes());
		HashMap<String, String> map = xmlFile.readXmlBySAX(is);
		if (map == null) {
			throw new Exception(ERROR_MSG);
		}
		// statusCode and statusInfo must both be present, but the code is not checked against
		// SUCCESS_CODE here; the caller gets it on the response and decides.
		if (!map.containsKey(STATUS_CODE)) {
			throw new Exception(ERROR_MSG);
		}
		if (!map.containsKey(STATUS_INFO)) {
			throw new Exception(ERROR_MSG);
		}

		if (map.containsKey(PHONE_NUM)) {
			response001.setPhoneNum(map.get(PHONE_NUM));
		}

		response001.setStatusCode(map.get(STATUS_CODE));
		String statusInfo = null;

		if (bEncodeErrorMsg) {
			statusInfo = ErrorCodeConvert.getErrorMsg(map.get(STATUS_CODE), map.get(STATUS_INFO));
		} else {
			// With the flag off, E5001 gets a fixed message that this card is already bound to the
			// payment service on this phone; every other code keeps the server text.
			if ("E5001".equals(map.get(STATUS_CODE))) {
				statusInfo = "该卡已在此手机绑定云闪付";
			} else {
				statusInfo = map.get(STATUS_INFO);
			}
		}

		// An empty or null statusInfo, whether from the server or from ErrorCodeConvert, is
		// replaced by ERROR_MSG, so the response always has a message.
		response001.setStatusInfo(TextUtils.isEmpty(statusInfo) ? ERROR_MSG : statusInfo);

		if (map.containsKey(PANINST_CODE)) {
			response001.setPanInsCode(map.get(PANINST_CODE));
		}
		return response001;
	}

	// 结果返回，含dpan和processId
	public Response1002 process1OO2(String xml) throws Exception {
		String posPkg = processPOSPKG(xml);

		Response1002 response002 = new Response1002();

		XmlReadRequest xmlFile = new XmlReadRequest();
		InputStream is = new ByteArrayInputStream(posPkg.getBytes());
		HashMap<String, String> map = xmlFile.readXmlBySAX(is);
		if (map == null) {
			throw new Exception(ERROR_MSG);
		}
		if (!map.containsKey(STATUS_CODE)) {
			throw new Exception(ERROR_MSG);
		}
		if (!map.containsKey(STATUS_INFO)) {
			throw new Exception(ERROR_MSG);
		}

		response002.setStatusCode(map.get(STATUS_CODE));
		String statusInfo = null;
		if (bEncodeErrorMsg) {
			statusInfo = ErrorCodeConvert.getErrorMsg(map.get(STATUS_CODE), map.get(STATUS_INFO));
		} else {
			statusInfo = map.get(STATUS_INFO);
		}

		response002.setStatusInfo(TextUtils.isEmpty(statusInfo) ? ERROR_MSG : statusInfo);

		// dpan and processId are optional and are left unset when the tags are missing.
		if (map.containsKey(DPAN)) {
			response002.setDpan(map.get(DPAN));
		}
		if (map.containsKey(PROCESSID)) {
			response002.setProcessId(map.get(PROCESSID));
		}

		return response002;
	}

	// 解析command中的卡片数据(Data=)和密钥(Key=)
	public Response1003 process1OO3(String xml) throws Exception {
		String posPkg = processPOSPKG(xml);

		Response1003 response003 = new Response1003();

		XmlReadRequest xmlFile = new XmlReadRequest();
		InputStream is = new ByteArrayInputStream(posPkg.getBytes());
		HashMap<String, String> map = xmlFile.readXmlBySAX(is);
		if (map == null) {
			throw new Exception(ERROR_MSG);
		}
		if (!map.containsKey(STATUS_CODE)) {
			throw new Exception(ERROR_MSG);
		}
		if (!map.containsKey(STATUS_INFO)) {
			throw new Exception(ERROR_MSG);
		}

		response003.setStatusCode(map.get(STATUS_CODE));
		String statusInfo = null;
		if (bEncodeErrorMsg) {
			statusInfo = ErrorCodeConvert.getErrorMsg(map.get(STATUS_CODE), map.get(STATUS_INFO));
		} else {
			statusInfo = map.get(STATUS_INFO);
		}
		response003.setStatusInfo(TextUtils.isEmpty(statusInfo) ? ERROR_MSG : statusInfo);

		// A missing command tag is not an error; the response then has status only, with no card
		// info or key.
		if (map.containsKey(command)) {
			String cmd = map.get(command);
			String pCardInfo;
			String hceKey;
			// The two markers may come in either order, and each value runs to the other marker or
			// to the end. For example "Key=ABData=12" has keyPos 0 and dataPos 6, giving key "AB"
			// and data "12"; "Data=12Key=AB" has dataPos 0 and keyPos 7, giving data "12" and key
			// "AB". indexOf finds only the first place each marker appears.
			int dataPos = cmd.indexOf("Data=");
			int keyPos = cmd.indexOf("Key=");
			if (dataPos < 0 || keyPos < 0) {
				throw new Exception(ERROR_MSG);
			}
			if (dataPos > keyPos) {
				hceKey = cmd.substring(keyPos + 4, dataPos);
				pCardInfo = cmd.substring(dataPos + 5);
			} else {
				pCardInfo = cmd.substring(dataPos + 5, keyPos);
				hceKey = cmd.substring(keyPos + 4);
			}

			// A marker with nothing after it yields an empty value and is rejected.
			if (TextUtils.isEmpty(pCardInfo)) {
				throw new Exception(ERROR_MSG);
			}
			if (TextUtils.isEmpty(hceKey)) {
				throw new Exception(ERROR_MSG);
			}

			response003.setpCardInfo(pCardInfo);
			response003.setHceKey(hceKey);

		}
		return response003;
	}

	// 结果返回
	public Response1004 process1OO4(String xml) throws Exception {
		String posPkg = processPOSPKG(xml);

		Response1004 response004 = new Response1004();

		XmlReadRequest xmlFile = new XmlReadRequest();
		InputStream is = new ByteArrayInputStream(posPkg.getBytes());
		HashMap<String, String> map = xmlFile.readXmlBySAX(is);
		if (map == null) {
			throw new Exception(ERROR_MSG);
		}
		if (!map.containsKey(STATUS_CODE)) {
			throw new Exception(ERROR_MSG);
		}
		if (!map.containsKey(STATUS_INFO)) {
			throw new Exception(ERROR_MSG);
		}

		response004.setStatusCode(map.get(STATUS_CODE));
		String statusInfo = null;
		if (bEncodeErrorMsg) {
			statusInfo = ErrorCodeConvert.getErrorMsg(map.get(STATUS_CODE), map.get(STATUS_INFO));
		} else {
			statusInfo = map.get(STATUS_INFO);
		}
		response004.setStatusInfo(TextUtils.isEmpty(statusInfo) ? ERROR_MSG : statusInfo);

		return response004;
	}

	// 解析指令响应结果
	public CommandResponse processCommandResponse(String xml) throws Exception {
		String posPkg = processPOSPKG(xml);

		CommandResponse response = new CommandResponse();

		XmlReadRequest xmlFile = new XmlReadRequest();
		InputStream is = new ByteArrayInputStream(posPkg.getBytes());
		HashMap<String, String> map = xmlFile.readXmlBySAX(is);
		if (map == null) {
			throw new Exception(ERROR_MSG);
		}
		if (!map.containsKey(STATUS_CODE)) {
			throw new Exception(ERROR_MSG);
		}
		if (!map.containsKey(STATUS_INFO)) {
			throw new Exception(ERROR_MSG);
		}

		response.setStatusCode(map.get(STATUS_CODE));
		String statusInfo = null;
		if (bEncodeErrorMsg) {
			statusInfo = ErrorCodeConvert.getErrorMsg(map.get(STATUS_CODE), map.get(STATUS_INFO));
		} else {
			statusInfo = map.get(STATUS_INFO);
		}
		response.setStatusInfo(TextUtils.isEmpty(statusInfo) ? ERROR_MSG : statusInfo);

		return response;
	}

	/*
	 * 网点号查询
	 */
	public String processBranchId(String xml) throws Exception {

		// The query methods below read the XML directly, with no POS_PKG step and no emptiness
		// check on xml before getBytes().
		InputStream is = new ByteArrayInputStream(xml.getBytes());

		XmlReadRequest xmlFile = new XmlReadRequest();
		HashMap<String, String> map = xmlFile.readXmlBySAX(is);

		if (map == null) {
			throw new Exception(ERROR_MSG);
		}
		// transaction_re must be present and equal to twelve zeros to count as success; without
		// it, RETURN_MSG is used as the error text when present.
		if (!map.containsKey("transaction_re")) {
			if (map.containsKey(RETURN_MSG)) {
				throw new Exception(map.get(RETURN_MSG));
			}
			throw new Exception(ERROR_MSG);
		}

		String temp = map.get("transaction_re");

		if (!"000000000000".equals(temp)) {
			throw new Exception(ERROR_MSG);
		}
		// HashMap.get gives null when BRH_NO is missing, so a successful reply can still return
		// null.
		String bid = map.get("BRH_NO");

		return bid;
	}

	/*
	 * 金额查询
	 */
	public String processAMT(String xml) throws Exception {

		InputStream is = new ByteArrayInputStream(xml.getBytes());

		XmlReadRequest xmlFile = new XmlReadRequest();
		HashMap<String, String> map = xmlFile.readXmlBySAX(is);

		if (map == null) {
			throw new Exception(ERROR_MSG);
		}
		if (!map.containsKey("transaction_re")) {
			if (map.containsKey(RETURN_MSG)) {
				throw new Exception(map.get(RETURN_MSG));
			}
			throw new Exception(ERROR_MSG);
		}

		String temp = map.get("transaction_re");
		if (!"000000000000".equals(temp)) {
			throw new Exception(ERROR_MSG);
		}
		// The amount is returned as the raw tag text, without parsing; it is null if AMT is
		// missing.
		String bid = map.get("AMT");

		return bid;
	}

	/*
	 * 信用额度查询
	 */
	public com.symetor.hce.PBOCHCE.bean.MineCard processCreditInfo(String xml) throws Exception {

		com.symetor.hce.PBOCHCE.bean.MineCard bean = new com.symetor.hce.PBOCHCE.bean.MineCard();

		InputStream is = new ByteArrayInputStream(xml.getBytes());

		XmlReadRequest xmlFile = new XmlReadRequest();
		HashMap<String, String> map = xmlFile.readXmlBySAX(is);

		if (map == null) {
			throw new Exception(ERROR_MSG);
		}
		if (!map.containsKey("transaction_re")) {
			if (map.containsKey(RETURN_MSG)) {
				throw new Exception(map.get(RETURN_MSG));
			}
			throw new Exception(ERROR_MSG);
		}

		String temp = map.get("transaction_re");
		if (!"000000000000".equals(temp)) {
			throw new Exception(ERROR_MSG);
		}
		// 可用额度
		String bill0 = map.get("AVAIL-CREDIT");
		// Each missing or empty amount defaults to "0", so the bean never has null for these three
		// fields.
		if (!TextUtils.isEmpty(bill0)) {
			bean.cardRemainMain = bill0;
		} else {
			bean.cardRemainMain = "0";
		}
		// 信用额度
		String bill = map.get("CRLIMIT");
		if (!TextUtils.isEmpty(bill)) {
			bean.setAccAmount(bill);
		} else {
			bean.setAccAmount("0");
		}
		// 取现额度
		String bill1 = map.get("AVAIL-CASH");
		if (!TextUtils.isEmpty(bill1)) {
			bean.quxianedu = bill1;
		} else {
			bean.quxianedu = "0";
		}

		return bean;
	}

	/*
	 * 账单查询
	 */
	public com.symetor.hce.PBOCHCE.bean.MineCard processZhangdanchaxun(String xml) throws Exception {

		com.symetor.hce.PBOCHCE.bean.MineCard bean = new com.symetor.hce.PBOCHCE.bean.MineCard();

		InputStream is = new ByteArrayInputStream(xml.getBytes());

		XmlReadRequest xmlFile = new XmlReadRequest();
		HashMap<String, String> map = xmlFile.readXmlBySAX(is);

		if (map == null) {
			throw new Exception(ERROR_MSG);
		}
		if (!map.containsKey("transaction_re")) {
			if (map.containsKey(RETURN_MSG)) {
				throw new Exception(map.get(RETURN_MSG));
			}
			throw new Exception(ERROR_MSG);
		}

		String temp = map.get("transaction_re");
		if (!"000000000000".equals(temp)) {
			throw new Exception(ERROR_MSG);
		}
		// 本期应还款
		String bill = map.get("STMT-BALANCE");
		if (!TextUtils.isEmpty(bill)) {
			bean.huankuan = bill;
		} else {
			bean.huankuan = "0";

		}
		// 还款日期
		String date = map.get("DTE-PYMT-DUE");
		if (!TextUtils.isEmpty(date)) {
			bean.huankuanriqi = date;
		} else {
			// A missing due date is also set to "0", the same as the amounts, not to an empty or
			// null value.
			bean.huankuanriqi = "0";
		}

		return bean;
	}

	/*
	 * 返回卡片数据
	 */
	public com.symetor.hce.PBOCHCE.bean.MineCard processCardInfo(String xml) throws Exception {

		com.symetor.hce.PBOCHCE.bean.MineCard bean = new com.symetor.hce.PBOCHCE.bean.MineCard();

		InputStream is = new ByteArrayInputStream(xml.getBytes());

		XmlReadRequest xmlFile = new XmlReadRequest();
		HashMap<String, String> map = xmlFile.readXmlBySAX(is);

		if (map == null) {
			throw new Exception(ERROR_MSG);
		}
		if (!map.containsKey("transaction_re")) {
			if (map.containsKey(RETURN_MSG)) {
				throw new Exception(map.get(RETURN_MSG));
			}
			throw new Exception(ERROR_MSG);
		}

		String temp = map.get("transaction_re");
		if (!"000000000000".equals(temp)) {
			throw new Exception(ERROR_MSG);
		}

		// These three values go on as given and may be null; only the limit and used-amount fields
		// below default to "0".
		bean.setdPan(map.get("DCRD_NO"));
		bean.setfPan(map.get("CRD_NO"));
		bean.setCardStatus(map.get("MAP_STS"));

		String ori_cardSingleLimit = map.get("SINGLE_TRADE_LIMIT_AMT");
		String str_cardSingleLimit = TextUtils.isEmpty(ori_cardSingleLimit) ? "0" : ori_cardSingleLimit;

		String ori_cardTodayLimit = map.get("DAY_TRADE_LIMIT_AMT");
		String str_cardTodayLimit = TextUtils.isEmpty(ori_cardTodayLimit) ? "0" : ori_cardTodayLimit;

		String ori_cardTodayPay = map.get("DPAN_DAY_USED_AMT");
		String str_cardTodayPay = TextUtils.isEmpty(ori_cardTodayPay) ? "0" : ori_cardTodayPay;

		bean.setCardSingleLimit(str_cardSingleLimit);
		bean.setCardTodayLimit(str_cardTodayLimit);
		bean.setCardTodayPay(str_cardTodayPay);

		return bean;
	}

	/*
	 * 解析交易记录响应，返回解密后的POS_PKG数据
	 */
	public String processTradeLog(String xml) throws Exception {
		String bid;
		InputStream is = new ByteArrayInputStream(xml.getBytes());

		XmlReadRequest xmlFile = new XmlReadRequest();
		HashMap<String, String> map = xmlFile.readXmlBySAX(is);
		if (map == null) {
			throw new Exception(ERROR_MSG);
		}
		// This reply uses RETURN_CODE with success value "0", unlike the twelve-zero
		// transaction_re of the other query methods.
		if (!map.containsKey("RETURN_CODE")) {
			if (map.containsKey(RETURN_MSG)) {
				throw new Exception(map.get(RETURN_MSG));
			}
			throw new Exception(ERROR_MSG);
		}
		String temp = map.get("RETURN_CODE");
		if (!"0".equals(temp)) {
			throw new Exception(ERROR_MSG);
		}
		bid = "";
		// An empty or absent POS_PKG returns "" rather than failing. Only a non-empty package is
		// passed to Des for decoding; one that does not decode fails with ERROR_MSG.
		if (!TextUtils.isEmpty(map.get("POS_PKG"))) {
			bid = Des.decodePosPkg(map.get("POS_PKG"));
			if (bid == null) {
				throw new Exception(ERROR_MSG);
			}
		}

		return bid;
	}

}
