/*
 * Handles the server reply for an UpdateKey request on the looper that UpdateKey's handler was
 * bound to. For code 1008 it parses the keys for the recorded card, stores them and sets that
 * card's status to 1. For 1009 it stores the HCE LUKs and the QR and light keys together and sets
 * each HCE key's card to status 1. Both paths reschedule key updates through
 * UpdateKeyService.init, then clear isKeyUpdateing and call onSuccess; any exception clears the
 * flag and calls onFailure with EXCEPTION_MSG.
 */
package com.symetor.hce.PBOCHCE.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.bean.HCEKey;
import com.symetor.hce.PBOCHCE.bean.ShouldUpdateDapnBean.CCBKeys;
import com.symetor.hce.PBOCHCE.db.QR_LIGHTKeyModel;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.db.HCE_LUKModel;
import com.symetor.hce.PBOCHCE.service.UpdateKeyService;
import com.symetor.hce.PBOCHCE.xml.TSMRequest;
import com.symetor.hce.PBOCHCE.xml.XmlProcessor;

import java.util.List;

/**
 * @类描述：UpdateKeyHandler类
 */
class UpdateKeyHandler extends Handler {
    final UpdateKey updateKey;
    UpdateKeyHandler(UpdateKey updateKey) {
        this.updateKey = updateKey;
    }

    /**
     * 服务器应答：1008 的新密钥入库，卡片恢复可用；出错时交出错误说明
     */
    @Override
    public void handleMessage(Message msg) {
        // Read for each message from the owning UpdateKey, so a reply uses the card and context of
        // its own call.
        Context context = updateKey.getContext();
        String cardNo = updateKey.getCardNo();
        try {
            String xml = TSMRequest.replyXml(msg);
            if (msg.what == UpdateKey.UPDATE_KEY) {
                List<HCEKey> keys = updateKey.xmlProcessor.processKeys(context, xml, cardNo);
                // A failed insert aborts before the status update, so the card's status stays
                // unchanged.
                if (!HCE_LUKModel.insert2(context, keys)) {
                    throw new Exception(XmlProcessor.ERROR_MSG);
                }
                HCECardModel.updateSTATUS(context, cardNo, 1);
                UpdateKeyService.init(context);
            } else if (msg.what == UpdateKey.UPDATE_KEY_NEW && xml != null) {
                // 1009：云闪付卡的LUK与二维码、光子支付的密钥一并入库
                CCBKeys keys = updateKey.xmlProcessor.processKeysNew(context, xml);
                // Evaluated left to right: a reply without keys fails before any insert; if the
                // LUKs are stored but the QR and light keys fail, the stored LUKs remain and
                // failure is reported.
                if (!keys.isHasKey() || !HCE_LUKModel.insert2(context, keys.hceKeyList)
                        || !QR_LIGHTKeyModel.insertKey(context, keys.qr_light_keys)) {
                    throw new Exception(XmlProcessor.ERROR_MSG);
                }
                // Only the cards of HCE keys get status 1; cards with QR or light keys are not
                // updated here.
                for (HCEKey key : keys.hceKeyList) {
                    HCECardModel.updateSTATUS(context, key.getCardNo(), 1);
                }
                UpdateKeyService.init(context);
            }
            // Cleared on every path that gets here, including a code matching neither branch and a
            // 1009 reply without text.
            YunpayHBApp.isKeyUpdateing = false;
            if (updateKey.ukcb != null) {
                updateKey.ukcb.onSuccess();
            }
        } catch (Exception e) {
            YunpayHBApp.isKeyUpdateing = false;
            if (updateKey.ukcb != null) {
                // EXCEPTION_MSG is passed as the error code, with the exception's message as the
                // text.
                updateKey.ukcb.onFailure(UpdateKey.EXCEPTION_MSG, e.getMessage());
            }
        }
    }

    static{ELibrary.getLibrary().i1("MTE4NQ==");}
}
