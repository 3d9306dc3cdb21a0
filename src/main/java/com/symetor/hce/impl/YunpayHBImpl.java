/*
 * Lazily created singleton facade that implements YunpayHBInterface by forwarding almost every
 * call to static helpers or fresh helper objects: card application, card lists and the default
 * card, password checks, key updates, QR and light payment, account queries, trade logs and FPAN
 * lookup. init passes a context to YunpayHBApp, and many later methods read YunpayHBApp's context
 * or instance, so init must run before them. Pay mode and the default pay card number live in
 * YunpayHBApp, not here. The only state this object holds itself is the public callback fields.
 */
package com.symetor.hce.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.EditText;

import com.symetor.hce.CallbackAggregation.ApplyCardCallBack;
import com.symetor.hce.CallbackAggregation.CrebitMainInfoCallBack;
import com.symetor.hce.CallbackAggregation.DebitMainInfoCallBack;
import com.symetor.hce.CallbackAggregation.LightPayUICallBack;
import com.symetor.hce.CallbackAggregation.QueryTradeLogInfo;
import com.symetor.hce.CallbackAggregation.SMSVerifyCallBack;
import com.symetor.hce.CallbackAggregation.TradeCallback;
import com.symetor.hce.CallbackAggregation.UpdateKeyCallback;
import com.symetor.hce.CallbackAggregation.VerifyCardPayPasswordCallback;
import com.symetor.hce.CallbackAggregation.generateQRBitmapCallBack;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.bean.MineCard;
import com.symetor.hce.PBOCHCE.bean.ShouldUpdateDapnBean;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.db.QR_LIGHTKeyModel;
import com.symetor.hce.PBOCHCE.download.CardApplyImpl;
import com.symetor.hce.PBOCHCE.manager.CardFpanImpl;
import com.symetor.hce.PBOCHCE.manager.CardManagerImpl;
import com.symetor.hce.PBOCHCE.manager.CardTradeLogImpl;
import com.symetor.hce.PBOCHCE.manager.MainAccountQueryImpl;
import com.symetor.hce.PBOCHCE.manager.VerifyPwdImpl;
import com.symetor.hce.PBOCHCE.manager.UpdateKeyImpl;
import com.symetor.hce.YunpayHBInterface;
import com.symetor.hce.YunpayHBInterface.PayMode;
import com.symetor.hce.card.MobileCard;
import com.edog.ELibrary;

import java.util.List;

public class YunpayHBImpl implements YunpayHBInterface {
    /**
     * Public and static; getInstance fills it on first use, and the same object is returned
     * afterwards.
     */
    public static YunpayHBImpl mInstance;
    EditText pwd;
    public SMSVerifyCallBack svcb;
    /** 交易结果回调，HCE交易完成后由交易流程取用 */
    public TradeCallback tradeCallback;

    static {
        ELibrary.getLibrary().i1("MTI0NQ==");
    }

    public static YunpayHBImpl getInstance() {
        if (mInstance == null) {
            mInstance = new YunpayHBImpl();
        }
        return mInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private YunpayHBImpl() {
    }

    @Override
    public void init(Context mContext) {
        YunpayHBApp.init(mContext);
    }

    @Override
    public void getDebitSMSVerifyCode(String carid, String pin, String password, SMSVerifyCallBack svCallBack) {
        CardApplyImpl.getDebitSMSVerifyCode(carid, pin, password, svCallBack);
    }

    @Override
    public void applyDebitCard(String checkcode, ApplyCardCallBack applyCardCallBack) {
        CardApplyImpl.applyDebitCard(checkcode, applyCardCallBack);
    }

    @Override
    public void getCreditSMSVerifyCode(String serialno, String yxq, String cvv2, String checkcode, String checkcode1,
            SMSVerifyCallBack svCallBack) {
        CardApplyImpl.getCreditSMSVerifyCode(serialno, yxq, cvv2, checkcode, checkcode1, svCallBack);
    }

    @Override
    public void applyCreditCard(String sms, ApplyCardCallBack applyCardCallBack) {
        CardApplyImpl.applyCreditCard(sms, applyCardCallBack);
    }

    @Override
    public void setTradeCallback(TradeCallback tradeCallback) {
        // Replaces any callback set earlier; passing null clears it.
        this.tradeCallback = tradeCallback;
    }

    @Override
    public List<MobileCard> getMobileCardList() {
        return null;
    }

    @Override
    public List<MobileCard> getHCECardList() {
        return CardManagerImpl.getHCECardList();
    }

    @Override
    public List<MobileCard> getQRCardList() {
        return CardManagerImpl.getQRCardList();
    }

    @Override
    public List<MobileCard> getLightCardList() {
        return CardManagerImpl.getLightCardList();
    }

    @Override
    public int getMobileCardCount() {
        return CardManagerImpl.getMobileCardCount();
    }

    @Override
    public int getHCECardCount() {
        return CardManagerImpl.getHCECardCount();
    }

    @Override
    public MobileCard getDefaultPayCard() {
        return CardManagerImpl.getDefaultPayCard();
    }

    @Override
    public boolean setDefaultPayCard(String strMain) {
        return CardManagerImpl.setDefaultPayCard(strMain);
    }

    @Override
    public boolean setHCEPayMode(PayMode mode) {
        // The mode is kept on YunpayHBApp.mInstance, where getHCEPayMode reads it back; this
        // method returns true for every mode.
        YunpayHBApp.mInstance.setPayMode(mode);
        return true;
    }

    @Override
    public PayMode getHCEPayMode() {
        return YunpayHBApp.mInstance.getPayMode();
    }

    @Override
    public void verifyCardPayPassword(MineCard mineCard, String password, VerifyCardPayPasswordCallback callback, boolean isQuery) {
        VerifyPwdImpl.VerifyPwd(mineCard, password, callback, isQuery);
    }

    @Override
    public void updateKey(String currentProgress, UpdateKeyCallback callback) {
        UpdateKeyImpl.updateKey(currentProgress, callback);
    }

    @Override
    public void updateKeyNew(ShouldUpdateDapnBean shouldUpdateDapnBean, UpdateKeyCallback callback) {
        UpdateKeyImpl.updateKeyNew(shouldUpdateDapnBean, callback);
    }

    /** 卡号为空时取默认支付卡的串码 */
    @Override
    public String generateSerialNo(String carid) {
        // Only null or the empty string fall back to the default pay card; a whitespace-only carid
        // such as " " is not empty and is passed through unchanged.
        return QR_LIGHTKeyModel.generateSerialNumber(YunpayHBApp.getContext(),
                carid == null || carid.isEmpty() ? YunpayHBApp.mInstance.getDefaultPayNum() : carid);
    }

    /** 默认支付卡的付款码，边长为屏幕宽的三分之二 */
    @Override
    public void generateQRBitmap(String passKey, generateQRBitmapCallBack qrBitmapCallBack) {
        Context context = YunpayHBApp.getContext();
        // The side length uses integer arithmetic: a 1080 px wide screen gives 1080 * 2 / 3 = 720,
        // and 1081 px also gives 720. The QR code is always built from the default pay card
        // number, whichever card the caller has in view.
        QR_LIGHTKeyModel.Util.generateQRBitmap(context, YunpayHBApp.mInstance.getDefaultPayNum(),
                context.getResources().getDisplayMetrics().widthPixels * 2 / 3, qrBitmapCallBack);
    }

    @Override
    public void lightPay(String nodeId, LightPayUICallBack lightPayUICallBack) {
        // Pays with the default pay card number read from YunpayHBApp, so the default card must be
        // set before calling.
        QR_LIGHTKeyModel.Util.lightPay(YunpayHBApp.getContext(), YunpayHBApp.mInstance.getDefaultPayNum(), lightPayUICallBack);
    }

    @Override
    public void handleServerPushMsg(String encryptData) {

    }

    @Override
    public boolean isDeviceSupportHCE() {
        return CardManagerImpl.isDeviceSupportHCE();
    }

    @Override
    public void setDefaultHCEAPP(Activity mContext) {
        CardManagerImpl.setDefaultHCEAPP(mContext);
    }

    @Override
    public void getDebitMainInfo(HCECardModel cardKey, DebitMainInfoCallBack callBack, String passKey, boolean fpanAvailable) {
        // A new MainAccountQueryImpl is made for each call, so this facade carries no query state
        // from one call to the next; the credit query below works the same way.
        new MainAccountQueryImpl().getDebitMainInfo(cardKey, callBack, passKey, fpanAvailable);
    }

    @Override
    public void getCrebitMainInfo(HCECardModel cardKey, CrebitMainInfoCallBack callBack, String passKey, boolean fpanAvailable) {
        new MainAccountQueryImpl().getCrebitMainInfo(cardKey, callBack, passKey, fpanAvailable);
    }

    /**
     * isrefresh chooses the instance through CardTradeLogImpl.getInstance, and the arguments are
     * reordered so nodeid comes before the row range.
     */
    @Override
    public void getCardTradeLogInfo(QueryTradeLogInfo traCallback, String startrow, String endrow, String nodeid, String queryType, boolean isrefresh) {
        // 起止日期、卡号（dpan）；分支行号由服务端按卡号确定
        CardTradeLogImpl.getInstance(isrefresh).getCardTradeLogInfo(traCallback, nodeid, null, startrow, endrow);
    }

    @Override
    public void getFpan(Context context, Handler mHandler, int last4PanAmount, String searchContent, String className) {
        // Forwards context, handler, last4PanAmount and searchContent to a fresh CardFpanImpl.
        new CardFpanImpl().getFpan(context, mHandler, last4PanAmount, null, searchContent);
    }

}
