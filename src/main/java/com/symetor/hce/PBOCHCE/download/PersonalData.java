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
 * 申请卡下载的个人化数据入库：卡片数据为十六进制TLV（4F AID、5F34 序列号、9F6C CTQ、57 磁道2），
 * 密钥为逗号分隔的“atc#key#genTime#expireTime”
 */
class PersonalData {

	/**
	 * @return 入库的卡号（dpan），失败时为 null
	 */
	static String save(Context context, String data, String hceKey, String dpan, String processId, String applyCardType) {
		HashMap<String, String> tags = new HashMap<String, String>();
		for (TLVObject tlv : DecodeTLVUtil.decodeTLVData(HandleData.HexString2Bytes(data))) {
			tags.put(tlv.getTag(), HandleData.bytesToHexString1(tlv.getData()));
		}
		if (!HCECardModel.parsePersonalDataToDB(context, processId, tags.get("4F"), tags.get("5F34"), tags.get("9F6C"), tags.get("57"), dpan, applyCardType)) {
			return null;
		}
		List<HCEKey> keys = new ArrayList<HCEKey>();
		for (String keyStr : hceKey.split(",")) {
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
}
