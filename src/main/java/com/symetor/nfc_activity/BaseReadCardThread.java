/*
 * Reads a PBOC bank card over NFC and sends issuer scripts to it. readBankCard selects the
 * application the PPSE lists, takes the number and holder from short file 1 records, then the
 * balance and the short file 11 log, and publishes the card through NFCBaseActivity.info and
 * GlobalInfo.saveCardInf. run reports the result code through the owner's readCardFinish flag and
 * NFChandler.
 */
package com.symetor.nfc_activity;

import android.nfc.Tag;

import java.util.ArrayList;

import com.symetor.hce.PBOCHCE.bean.TLVObject;
import com.symetor.hce.PBOCHCE.util.DecodeTLVUtil;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

import unnamed.BytesConverter;
import unnamed.CardSession;
import unnamed.ChannelSession;
import unnamed.Logger;

public class BaseReadCardThread extends Thread {
	final NFCBaseActivity owner;
	
	private final Tag tag;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTg1NA==");
	}
	
	BaseReadCardThread(NFCBaseActivity activity, Tag tag) {
		owner = activity;
		this.tag = tag;
	}
	
	@Override
	public void run() {
		// A null tag ends the thread without setting readCardFinish or sending any message.
		if (tag == null) {// 未贴卡，等待贴卡
			return;
		}
		int result = readBankCard(tag);
		owner.readCardFinish = true;
		if (owner.NFChandler != null) {
			owner.NFChandler.sendEmptyMessage(result);
		}
	}

	/**
	 * PBOC读银行卡：选择PPSE取卡上的AID，选择该应用，读记录取卡号、持卡人，读电子现金余额。
	 * 成功时卡信息存入NFCBaseActivity.info，返回READCARDOK；没有应用返回NOAID，读不了返回CONNECTFAILED
	 */
	static int readBankCard(Tag tag) {
		CardSession device = new CardSession(4096);
		device.tag = tag;
		ChannelSession session = new ChannelSession(device);
		try {
			String aid = selectApplication(session);
			if (aid == null) {
				return NFCBaseActivity.NOAID;
			}
			CardInfo card = new CardInfo();
			// AID为借记(010101)、贷记(010102)，其他为电子现金
			card.cardType = aid.contains("010101") ? 1 : (aid.contains("010102") ? 0 : 2);
			// P2 0C is SFI 1 shifted left by three plus 4 (read by record number), so record 3
			// sends 00B2030C00.
			for (int record = 1; record <= 10; record++) {// 短文件1的记录，读到没有为止
				String resp = session.RunScript(String.format("00B2%02X0C00", record));
				if (!resp.endsWith("9000")) {
					break;
				}
				String pan = findTag(resp, "5A");
				String track2 = findTag(resp, "57");
				String name = findTag(resp, "5F20");
				/**
				 * The first value seen wins; F padding is stripped, e.g. 62220212345678F becomes
				 * 62220212345678.
				 */
				if (card.cardNo == null && pan != null) {
					card.cardNo = pan.replace("F", "");
				}
				if (card.cardNo == null && track2 != null) {
					// Track 2 is used only when no tag 5A was found; the digits before separator D
					// are the number, and a track with no D throws, giving CONNECTFAILED.
					card.cardNo = track2.substring(0, track2.indexOf('D'));
				}
				if (card.holderName == null && name != null) {
					card.holderName = new String(BytesConverter.hexStringToBytes(name), "GBK").trim();
				}
			}
			card.cachedValue = session.GetECash();
			// tradeLog, info and saveCardInf change only after every read succeeded, so any
			// failure keeps the previous card's values in all three.
			tradeLog = readLog(session);
			NFCBaseActivity.info = card;
			unnamed.GlobalInfo.saveCardInf = card;
			return NFCBaseActivity.READCARDOK;
		} catch (Exception e) {
			Logger.e("读卡失败：" + e);
			return NFCBaseActivity.CONNECTFAILED;
		} finally {
			try {
				session.Disconnect();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 最近一次读到的卡上交易日志，新的在前；每条为日期时间、金额（元）、商户名、交易类型
	 */
	static ArrayList<String[]> tradeLog = new ArrayList<String[]>();

	/**
	 * 读交易日志：短文件11的记录，PBOC日志格式（日期3、时间3、授权金额6、其他金额6、国家码2、货币码2、商户名20、交易类型1、ATC2）
	 */
	private static ArrayList<String[]> readLog(ChannelSession session) throws Exception {
		ArrayList<String[]> log = new ArrayList<String[]>();
		for (int record = 1; record <= 10; record++) {
			String resp = session.RunScript(String.format("00B2%02X5C00", record));
			/**
			 * 94 hex characters are the 45-byte layout above (90) plus the 4-character 9000;
			 * shorter replies end the log.
			 */
			if (!resp.endsWith("9000") || resp.length() < 94) {
				break;
			}
			String when = "20" + resp.substring(0, 2) + "-" + resp.substring(2, 4) + "-" + resp.substring(4, 6) + " "
					+ resp.substring(6, 8) + ":" + resp.substring(8, 10) + ":" + resp.substring(10, 12);
			/**
			 * The amount is 12 BCD digits in fen read as decimal: 000000012345 gives 12345,
			 * formatted as 123.45.
			 */
			long fen = Long.parseLong(resp.substring(12, 24));
			/**
			 * Hex 44 to 84 skip the other amount, country and currency codes to reach the 20-byte
			 * merchant name.
			 */
			String merchant = new String(BytesConverter.hexStringToBytes(resp.substring(44, 84)), "GBK").trim();
			log.add(new String[] { when, String.format("%d.%02d", fen / 100, fen % 100), merchant, resp.substring(84, 86) });
		}
		return log;
	}

	/**
	 * 执行发卡行脚本（如圈存的PUT DATA 9F79）：选择卡上的应用后发送脚本，成功时返回卡上新的电子现金余额（元），失败返回null
	 */
	public static String runIssuerScript(Tag tag, String script) {
		CardSession device = new CardSession(4096);
		device.tag = tag;
		ChannelSession session = new ChannelSession(device);
		try {
			if (selectApplication(session) == null || !session.RunScript(script).endsWith("9000")) {
				return null;
			}
			return session.GetECash();
		} catch (Exception e) {
			Logger.e("写卡失败：" + e);
			return null;
		} finally {
			try {
				session.Disconnect();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 连接贴着的卡，选择PPSE中列出的应用：返回其AID，卡上没有应用时返回null
	 */
	private static String selectApplication(ChannelSession session) throws Exception {
		session.Connect();
		String ppse = session.RunScript("00A404000E325041592E5359532E444446303100");
		String aid = ppse.endsWith("9000") ? findTag(ppse, "4F") : null;
		return aid != null && session.checkCardForAID(aid) ? aid : null;
	}

	/**
	 * 在应答（去掉状态字）的TLV中逐层查找标签，返回其值的十六进制串；没有时返回null
	 */
	private static String findTag(String resp, String wanted) {
		byte[] data = BytesConverter.hexStringToBytes(resp.substring(0, resp.length() - 4));
		return findTag(data, wanted);
	}

	private static String findTag(byte[] data, String wanted) {
		for (TLVObject tlv : DecodeTLVUtil.decodeTLVData(data)) {
			if (tlv.getTag().equals(wanted)) {
				return BytesConverter.bytesToHexString(tlv.getData());
			}
			// 复合结构（首字节第6位为1）再往里找
			if ((BytesConverter.hexStringToBytes(tlv.getTag())[0] & 0x20) != 0) {
				String value = findTag(tlv.getData(), wanted);
				if (value != null) {
					return value;
				}
			}
		}
		return null;
	}
}
