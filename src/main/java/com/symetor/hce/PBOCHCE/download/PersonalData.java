/*
 * Stores downloaded personal card data and its limited-use keys. The TLV hex is decoded into a map
 * from tag to hex value, and the core tags create the card row. The remaining tags are then
 * written onto that row, each key is inserted, and finally the card is marked usable. A failed
 * step returns null and leaves earlier writes in place.
 */
package com.symetor.hce.PBOCHCE.download;

import android.content.Context;

import com.symetor.hce.PBOCHCE.bean.HCEKey;
import com.symetor.hce.PBOCHCE.bean.TLVObject;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.db.HCE_LUKModel;
import com.symetor.hce.PBOCHCE.util.DecodeTLVUtil;
import com.symetor.hce.PBOCHCE.util.HandleData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 申请卡下载的个人化数据入库：卡片数据为十六进制TLV（4F AID、5F34 序列号、9F6C CTQ、57 磁道2，
 * 及50 标签、9F38 PDOL、82 AIP、9F10 发卡行数据、9F51 货币、5F25 生效日、5F28 国家），
 * 密钥为逗号分隔的“atc#key#genTime#expireTime”
 */
class PersonalData {

	/**
	 * @return 入库的卡号（dpan），失败时为 null
	 */
	static String save(Context context, String data, String hceKey, String dpan, String processId, String applyCardType) {
		HashMap<String, String> tags = new HashMap<String, String>();
		for (TLVObject tlv : DecodeTLVUtil.decodeTLVData(HandleData.HexString2Bytes(data))) {
			// A tag that appears twice keeps its last value.
			tags.put(tlv.getTag(), HandleData.bytesToHexString1(tlv.getData()));
		}
		if (!HCECardModel.parsePersonalDataToDB(context, processId, tags.get("4F"), tags.get("5F34"), tags.get("9F6C"), tags.get("57"), dpan, applyCardType)) {
			return null;
		}
		// 其余标签按列名入库：贴卡交易时卡片据此回答POS
		HCECardModel card = HCECardModel.getHCECardByCardNo(context, dpan);
		card.APP_LABLE_50 = value(tags, "50");
		card.PDOL_9F38 = value(tags, "9F38");
		card.AIP_82 = value(tags, "82");
		card.ISSUER_APP_DATA_9F10 = value(tags, "9F10");
		card.APP_Currency_Code_9F51 = value(tags, "9F51");
		// These two tags stay hex strings, while the tags above are converted back to bytes.
		card.CardValidTime_5F25 = tags.get("5F25");
		card.ISSUER_COUNTRY_CODE_5F28 = tags.get("5F28");
		HCECardModel.updateByCardNo(context, dpan, card);
		List<HCEKey> keys = new ArrayList<HCEKey>();
		for (String keyStr : hceKey.split(",")) {
			// Example: 0001#K#G#3600 gives atc 0001, key K, genTime G and expireTime 3600; fewer
			// than four parts, or a non-numeric fourth part, throws here uncaught.
			String[] keyArray = keyStr.split("#");
			HCEKey key = new HCEKey();
			key.setCardNo(dpan);
			key.setAtc(keyArray[0]);
			key.setKey(keyArray[1]);
			key.setGenTime(keyArray[2]);
			key.setExpireTime(Long.parseLong(keyArray[3]));
			keys.add(key);
		}
		if (!HCE_LUKModel.insert2(context, keys)) {
			return null;
		}
		// 有可用密钥的卡状态为1
		HCECardModel.updateSTATUS(context, dpan, 1);
		return dpan;
	}

	private static byte[] value(HashMap<String, String> tags, String tag) {
		return tags.containsKey(tag) ? HandleData.HexString2Bytes(tags.get(tag)) : null;
	}
}
