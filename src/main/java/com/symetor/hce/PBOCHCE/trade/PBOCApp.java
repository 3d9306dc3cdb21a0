/*
 * Answers terminal command APDUs by instruction byte. SELECT (A4) resolves either the payment
 * environment or the active card's AID. GET PROCESSING OPTIONS (A8) prepares ALG from the next
 * limited-use key via Gen_SK and computes an 8-byte cryptogram, and READ RECORD (B2) returns card
 * data. Calls must come in that order, because appSelected and card are set only by a successful
 * application SELECT and are cleared by deselect. Errors travel as CardException carrying a status
 * word, and the trade result is kept in record and handed to PBOCAppTask on deselect.
 */
package com.symetor.hce.PBOCHCE.trade;

import android.content.Context;

import com.symetor.hce.CallbackAggregation.TradeCallback;
import com.symetor.hce.PBOCHCE.bean.TLVObject;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.db.HCE_LUKModel;
import com.symetor.hce.PBOCHCE.db.HCE_TRANS_VRIFY_LOGModel;
import com.symetor.hce.PBOCHCE.util.EnCodeTLVData;
import com.symetor.hce.PBOCHCE.util.HandleData;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * 手机上模拟的PBOC卡片应用（PBOCService持有）：以默认支付卡回答POS的非接支付指令——
 * 选择支付环境（PPSE）、选择应用、取处理选项（用限次密钥生成应用密文）、读记录；
 * 卡片离场后由PBOCAppTask把交易结果交给交易回调
 */
public class PBOCApp {
	private static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes();
	private static final byte[] SW_NO_ERROR = { (byte) 0x90, 0x00 };
	/** 应用文件定位器：短文件标识1的记录1 */
	private static final byte[] AFL = { 0x08, 0x01, 0x01, 0x00 };
	/**
	 * This instance is used only to read the status word constants.
	 */
	private static final CardException SW = new CardException();

	final Context context;
	final PBOCMessageHandler handler = new PBOCMessageHandler();
	private HCECardModel card;
	/**
	 * True only after the card's own AID has been selected; GPO and READ RECORD both require it.
	 */
	private boolean appSelected;
	/** 本次贴卡的交易结果，离场时报告 */
	TradeRecord record;

	public PBOCApp(Context context) {
		this.context = context;
	}

	/**
	 * 处理一条指令APDU，返回响应（数据+状态字）
	 */
	public byte[] process(byte[] apdu) {
		try {
			if (apdu == null || apdu.length < 4) {
				throw error(SW.SW_WRONG_LENGTH);
			}
			switch (apdu[1] & 0xFF) {
			case 0xA4:
				return select(data(apdu));
			case 0xA8:
				return getProcessingOptions(data(apdu));
			case 0xB2:
				return readRecord(apdu[2], apdu[3]);
			default:
				throw error(SW.SW_INS_NOT_SUPPORTED);
			}
		} catch (CardException e) {
			// Only CardException is turned into a status word; other exceptions propagate out of
			// this method.
			return e.getErrorCode();
		}
	}

	/**
	 * 卡片离场：应用不再选中，有交易结果时交给PBOCAppTask报告
	 */
	public void deselect(int reason) {
		appSelected = false;
		card = null;
		if (record != null) {
			// The report is posted to the handler and runs later, not during this call.
			handler.post(new PBOCAppTask(this));
		}
	}

	private byte[] select(byte[] name) {
		// Each SELECT starts from the unselected state and reloads the active card, so after a
		// failed SELECT both GPO and READ RECORD are refused.
		appSelected = false;
		card = HCECardModel.getActivedHCECard(context);
		if (card == null || card.AID_4F == null) {
			throw error(SW.SW_FILE_NOT_FOUND);
		}
		if (Arrays.equals(name, PPSE)) {
			// The PPSE reply lists only the active card, with application priority 1.
			byte[] entry = concat(tlv("4F", card.AID_4F), tlv("50", card.APP_LABLE_50), tlv("87", new byte[] { 1 }));
			return response(tlv("6F", concat(tlv("84", PPSE), tlv("A5", tlv("BF0C", tlv("61", entry))))));
		}
		if (!Arrays.equals(name, card.AID_4F)) {
			throw error(SW.SW_FILE_NOT_FOUND);
		}
		appSelected = true;
		byte[] proprietary = concat(tlv("50", card.APP_LABLE_50), tlv("87", new byte[] { 1 }), tlv("9F38", card.PDOL_9F38),
				tlv("BF0C", card.FCI_BF0C));
		return response(tlv("6F", concat(tlv("84", card.AID_4F), tlv("A5", proprietary))));
	}

	/**
	 * 取处理选项：终端按PDOL送来交易数据，卡片用下一条限次密钥生成ARQC，记下交易
	 */
	private byte[] getProcessingOptions(byte[] data) {
		if (!appSelected || card.PDOL_MAP == null) {
			throw error(SW.SW_CONDITIONS_NOT_SATISFIED);
		}
		// Example: with PDOL_len 26 the data must be 83 1A followed by 26 bytes, 28 bytes in all.
		if (data.length < 2 || data[0] != (byte) 0x83 || (data[1] & 0xFF) != card.PDOL_len || data.length != card.PDOL_len + 2) {
			throw error(SW.SW_WRONG_LENGTH);
		}
		byte[] pdolData = Arrays.copyOfRange(data, 2, data.length);
		String dpan = card.getDpan();
		HCE_LUKModel luk = HCE_LUKModel.getLUKByCardNoAndATC(context, dpan, card.ATC_9F36 == null ? "0000" : card.ATC_9F36, true, dpan);
		ALG alg = new ALG(null);
		// On failure, record holds an error result, so deselect still reports why the payment
		// could not go ahead.
		if (!alg.Gen_SK(0, context, false, luk)) {
			record = new TradeRecord(card, TradeCallback.ERRORCODE, "云闪付卡没有可用的安全密钥，请更新后再付款");
			throw error(SW.SW_CONDITIONS_NOT_SATISFIED);
		}
		byte[] atc = HandleData.HexString2Bytes(luk.ATC);
		// Missing issuer data or a missing AIP fall back to zero bytes; bytes 3 to 6 of the issuer
		// data feed the end of the MAC input.
		byte[] iad = card.ISSUER_APP_DATA_9F10 == null ? new byte[7] : card.ISSUER_APP_DATA_9F10;
		byte[] aip = card.AIP_82 == null ? new byte[2] : card.AIP_82;
		// 应用密文的数据：授权金额、其他金额、国家、TVR、货币、日期、类型、不可预知数、AIP、ATC、CVR
		byte[] macData = concat(pdol(pdolData, "9F02", 6), pdol(pdolData, "9F03", 6), pdol(pdolData, "9F1A", 2),
				pdol(pdolData, "95", 5), pdol(pdolData, "5F2A", 2), pdol(pdolData, "9A", 3), pdol(pdolData, "9C", 1),
				pdol(pdolData, "9F37", 4), aip, atc, Arrays.copyOfRange(iad, 3, 7));
		byte[] ac = new byte[8];
		// ac starts as eight zero bytes and is returned below as the cryptogram under tag 9F26.
		alg.DEA_MAC(macData, (short) 0, (short) macData.length, ac);

		// These writes happen before the response is built, so the key is marked used and the
		// counters advance even when the terminal never finishes the trade.
		HCECardModel.updateATC(context, dpan, luk.ATC);
		HCECardModel.updateSEQ_COUNTERAddOne(context, dpan);
		HCECardModel.updateRecentTradeDate(context, dpan);
		HCE_LUKModel.setLukUsedByLUK(context, luk._id);
		card.ATC_9F36 = luk.ATC;
		// The amount is BCD read as hex digits: 000000001234 parses to 1234 and becomes 12.34, and
		// an absent 9F02 gives 0.0.
		double amount = Long.parseLong(HandleData.bytesToHexString1(pdol(pdolData, "9F02", 6))) / 100.0;
		HCE_TRANS_VRIFY_LOGModel log = new HCE_TRANS_VRIFY_LOGModel();
		log.PAN = dpan;
		log.TRANS_ATC = luk.ATC;
		log.MPhone_MAC = HandleData.bytesToHexString1(ac);
		log.TRANS_UNPREDICABLE_NUMBER = HandleData.bytesToHexString1(pdol(pdolData, "9F37", 4));
		log.TRANS_TIMESTAMP = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		log.TRANS_AMOUNT = String.format(Locale.US, "%.2f", amount);
		log.TRANS_FLAG = "0";
		HCE_TRANS_VRIFY_LOGModel.insert(context, log);
		record = new TradeRecord(card, amount, merchantName(pdolData), HandleData.bytesToHexString1(pdol(pdolData, "9A", 3)));

		// Null optional values, such as track 2 or the CTQ, are left out by tlv.
		byte[] template = concat(tlv("82", aip), tlv("94", AFL), tlv("9F36", atc), tlv("57", card.TRACK2_57), tlv("9F10", iad),
				tlv("9F26", ac), tlv("9F27", new byte[] { (byte) 0x80 }), tlv("5F34", card.PSN_5F34),
				tlv("9F6C", card.Card_Trans_Quali_9F6C));
		return response(tlv("77", template));
	}

	/**
	 * 读记录：短文件标识1的记录1放卡号、有效期等应用数据
	 */
	private byte[] readRecord(byte p1, byte p2) {
		if (!appSelected) {
			throw error(SW.SW_CONDITIONS_NOT_SATISFIED);
		}
		// P2 must be 0C: the SFI bits taken from AFL[0] give 08 (SFI 1), and the 4 means read by
		// the record number in P1.
		if (p1 != 1 || (p2 & 0xFF) != ((AFL[0] & 0xF8) | 4)) {
			throw error(SW.SW_RECORD_NOT_FOUND);
		}
		String pan = card.getDpan();
		// An odd-length PAN gets a trailing F so it packs into whole bytes; 19 digits become 10
		// bytes.
		byte[] recordData = concat(tlv("5A", hex(pan.length() % 2 == 0 ? pan : pan + "F")), tlv("5F24", hex(card.EXPRDATE_5F24)),
				tlv("5F25", hex(card.CardValidTime_5F25)), tlv("5F28", hex(card.ISSUER_COUNTRY_CODE_5F28)),
				tlv("5F20", card.CardHolder_Name_5F20), tlv("9F51", card.APP_Currency_Code_9F51), tlv("8E", card.CVM_8E));
		return response(tlv("70", recordData));
	}

	/** 终端送来的某个PDOL数据项，PDOL中没有时为全零 */
	private byte[] pdol(byte[] pdolData, String tag, int length) {
		TLVObject tl = card.PDOL_MAP.get(tag);
		if (tl == null) {
			// A tag that the PDOL did not request contributes zeros of the given length.
			return new byte[length];
		}
		// The slice length comes from PDOL_MAP, not from the length argument.
		return Arrays.copyOfRange(pdolData, tl.getOffset(), tl.getOffset() + tl.getLength());
	}

	/** 商户名称（9F4E）的十六进制，去掉尾部填充 */
	private String merchantName(byte[] pdolData) {
		TLVObject tl = card.PDOL_MAP.get("9F4E");
		if (tl == null) {
			return null;
		}
		byte[] name = pdol(pdolData, "9F4E", tl.getLength());
		int end = name.length;
		// Trailing zero bytes and spaces count as padding, so 41 42 20 00 becomes 4142.
		while (end > 0 && (name[end - 1] == 0 || name[end - 1] == ' ')) {
			end--;
		}
		return HandleData.bytesToHexString1(Arrays.copyOf(name, end));
	}

	private static byte[] data(byte[] apdu) {
		if (apdu.length < 5) {
			// A command with no Lc byte carries no data.
			return new byte[0];
		}
		int lc = apdu[4] & 0xFF;
		if (apdu.length < 5 + lc) {
			// Example: 00 A4 04 00 0E followed by fourteen data bytes yields those fourteen bytes,
			// which for PPSE match 2PAY.SYS.DDF01.
			throw error(SW.SW_WRONG_LENGTH);
		}
		return Arrays.copyOfRange(apdu, 5, 5 + lc);
	}

	private static byte[] hex(String value) {
		return value == null ? null : HandleData.HexString2Bytes(value);
	}

	/** 一个数据对象，值为空时不出现 */
	private static byte[] tlv(String tag, byte[] value) {
		if (value == null) {
			// An empty result makes absent values vanish inside concat, so optional tags need no
			// null checks.
			return new byte[0];
		}
		TLVObject tlv = new TLVObject();
		tlv.setTag(tag);
		tlv.setData(value);
		tlv.setLength(value.length);
		return EnCodeTLVData.enCodeTLVData2(tlv);
	}

	private static byte[] concat(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] part : parts) {
			out.write(part, 0, part.length);
		}
		return out.toByteArray();
	}

	private static byte[] response(byte[] data) {
		return concat(data, SW_NO_ERROR);
	}

	private static CardException error(byte[] sw) {
		// The exception is returned rather than thrown, so callers write throw error(...) and the
		// compiler sees that the branch ends there.
		CardException e = new CardException();
		e.setErrorCode(sw);
		return e;
	}
}
