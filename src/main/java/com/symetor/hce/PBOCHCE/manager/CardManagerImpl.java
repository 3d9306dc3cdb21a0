/*
 * Static entry points for the wallet's card lists, counts, default payment card and NFC settings,
 * each reading the card database or app state through the application context. The list getters
 * return new ArrayList copies of what HCECardModel returns, so callers may change them freely.
 * Setting a default card first checks that the number exists, then stores it and re-initialises
 * the key update schedule. setDefaultHCEAPP opens the system screen for choosing the default
 * payment service.
 */
package com.symetor.hce.PBOCHCE.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.Build;
import android.text.TextUtils;

import com.symetor.hce.PBOCHCE.PBOCService;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.service.UpdateKeyService;
import com.symetor.hce.PBOCHCE.util.HCETools;
import com.symetor.hce.card.MobileCard;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

public class CardManagerImpl {

	/**
	 * 获取钱包所有手机卡信息
	 */
	public final static List<MobileCard> getMobileCardList() {
		return null;
	}

	/**
	 * 获取手机可用的手机卡列表
	 */
	public final static List<MobileCard> getHCECardList() {
		// Copied into a new list so that a caller's changes don't reach the list HCECardModel
		// returned.
		return new ArrayList<MobileCard>(HCECardModel.getHCECardList(YunpayHBApp.getContext()));
	}

    /**
     * 获取二维码卡列表
     *
     */
    public final static List<MobileCard> getQRCardList() {
        return new ArrayList<MobileCard>(HCECardModel.getQRCardList(YunpayHBApp.getContext()));
    }

    /**
     * 获取轻量卡卡列表
     *
     */
    public final static List<MobileCard> getLightCardList() {
        return new ArrayList<MobileCard>(HCECardModel.getLightCardList(YunpayHBApp.getContext()));
    }
	
	/**
	 * 获取钱包默认支付卡信息
	 */
	public final static MobileCard getDefaultPayCard() {
		String cardNo = YunpayHBApp.mInstance.getDefaultPayNum();
		// A null or empty stored number means no default card, so null is returned without a
		// database lookup.
		if (TextUtils.isEmpty(cardNo)) {
			return null;
		}
		return HCECardModel.getHCECardByCardNo(YunpayHBApp.getContext(), cardNo);
	}

	/**
	 * 设置钱包默认支付卡信息
	 */
	public final static boolean setDefaultPayCard(String cardNum) {
		// An unknown card number is rejected, and the stored default and key schedule stay
		// unchanged.
		if (HCECardModel.getHCECardByCardNo(YunpayHBApp.getContext(), cardNum) == null) {
			return false;
		}
		YunpayHBApp.mInstance.setDefaultPayNum(cardNum);
		// 按新默认卡的LUK重新设定密钥更新时间
		UpdateKeyService.init(YunpayHBApp.getContext());
        return true;
    }
	
	/**
	 * 获取钱包所有手机卡数量
	 */
	public final static int getMobileCardCount() {
		return HCECardModel.getAllCardCount(YunpayHBApp.getContext());
	}

	/**
	 * 获取可用的手机卡数量
	 */
	public final static int getHCECardCount() {
		return HCECardModel.getHCECardCount(YunpayHBApp.getContext());
	}

	/**
	 * 判断设备是否支持HCE功能
	 * 
	 * @return true：支持 <br>
	 *         false：不支持
	 */
	public final static boolean isDeviceSupportHCE() {
        return HCETools.isSupportHce(YunpayHBApp.getContext());
    }
	
	/**
	 * Needs API 19 or higher; the TargetApi annotation only marks this and does not check it at
	 * run time.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public final static void setDefaultHCEAPP(Activity activity) {
		// 本应用的HCE服务还不是默认付款服务时，请用户在系统界面中设为默认
		ComponentName service = new ComponentName(activity, PBOCService.class);
		CardEmulation cardEmulation = CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(activity));
		// If this app's service is already the payment default, nothing is shown, so repeated
		// calls have no visible effect.
		if (!cardEmulation.isDefaultServiceForCategory(service, CardEmulation.CATEGORY_PAYMENT)) {
			Intent intent = new Intent(CardEmulation.ACTION_CHANGE_DEFAULT);
			// The category and component extras make the system screen ask about this particular
			// service for the payment category.
			intent.putExtra(CardEmulation.EXTRA_CATEGORY, CardEmulation.CATEGORY_PAYMENT);
			intent.putExtra(CardEmulation.EXTRA_SERVICE_COMPONENT, service);
			activity.startActivity(intent);
		}
    }
	static{ELibrary.getLibrary().i1("MTE3MA==");}
}
