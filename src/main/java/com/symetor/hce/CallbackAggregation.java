/*
 * Groups the callback interfaces through which callers receive asynchronous results for trades,
 * card applications, QR codes, SMS checks, card details, trade logs and key updates. Each
 * interface pairs a success method with a failure method. Some also declare an ERRORCODE constant;
 * these are 1001 to 1004, one per interface. VerifyCardPayPasswordCallback and DeleteCardCallback
 * add nothing of their own and take their methods and code from SMSVerifyCallBack.
 */
package com.symetor.hce;

import com.symetor.hce.card.MobileCard;
import android.graphics.Bitmap;
import com.symetor.hce.PBOCHCE.bean.MineCard;
import com.symetor.hce.PBOCHCE.bean.CardTradeLogBean;
import com.symetor.hce.card.MobileCardDetail;

public class CallbackAggregation {

    //截获交易回调
    public interface TradeCallback{
            /**
             * Interface fields are implicitly public static final, so every implementation shares
             * this one value, 1003.
             */
            public int ERRORCODE = 1003 ;
            public void onTradeFailure(MobileCard mobileCard,int resultCode, String resultMsg) ;
            public void onTradeSuccess(MobileCard mobileCard,double amount, String storeName, String tradeDate) ;
            }

    //语音支付赋予卡界面输入组件
    public interface LightPayUICallBack{
            public void onSuccess(String resDes) ;
            public void onFailure(String resDes) ;
            }

    //申请卡回调
    public interface ApplyCardCallBack{
            public int ERRORCODE = 1002 ;
            /**
             * Called before onSuccess or onFailure to report intermediate steps of an application.
             */
            public void onProgress( int position);
            public void onSuccess(MobileCard mobileCard );
            public void onFailure(int resCode, String resDes);
            }

    //二维码界面输入组件UI回调
    public interface generateQRBitmapCallBack{
            public void onSuccess(Bitmap bitmap);
            public void onFailure(String resDes) ;
            }

    //公共的短信验证回调
    public interface SMSVerifyCallBack{
            /**
             * Also reachable as VerifyCardPayPasswordCallback.ERRORCODE and
             * DeleteCardCallback.ERRORCODE, since both extend this interface.
             */
            public int ERRORCODE = 1001 ;
            public void onSuccess() ;
            public void onFailure(int resCode, String resDes) ;
            }

    public interface DebitMainInfoCallBack{
            public void onSuccess(MineCard mineCard) ;
            public void onFailure(String resDes) ;
            }

    public interface TradeLogCallBack{
            /**
             * Neither method carries data, so an implementation learns only whether the operation
             * succeeded.
             */
            public void onSuccess( ) ;
            public void onFailure( ) ;
            }

    public interface QueryTradeLogInfo {
            public void onSuccess(CardTradeLogBean cardTradeLogBean) ;
            public void onFailure(String resDes) ;
            }

    /**
     * Declares no members, so an implementation must supply onSuccess() and onFailure(int, String)
     * from SMSVerifyCallBack.
     */
    public interface VerifyCardPayPasswordCallback extends CallbackAggregation.SMSVerifyCallBack {
            }

    public interface CrebitMainInfoCallBack{
            public void onSuccess(MineCard mineCard) ;
            public void onFailure(String resDes) ;
            }

    //查看卡片详情
    public interface CardDetailCallback{
            public int ERRORCODE = 1004 ;
            public void onSuccess(MobileCardDetail mobileCard );
            public void onFailure(int resCode, String resDes);
            }

    // 删除本地卡记录的回调
    public interface DeleteCardCallback extends CallbackAggregation.SMSVerifyCallBack {

            }

    /**
     * Has no ERRORCODE constant, and its failure code comes only through onFailure's errorCode
     * argument.
     */
    public interface UpdateKeyCallback {
            public void onSuccess();
            public void onFailure(int errorCode, String errorDescription);
            /**
             * Reports a state between start and completion, alongside the two final outcomes.
             */
            public void onUpdating();
            }
}
