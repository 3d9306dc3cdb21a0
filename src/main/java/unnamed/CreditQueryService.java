/*
 * Both entry points run query on a new thread, which fills a map with fpan and cardNo and posts it
 * as obtainMessage(what, map). On the balance path the activity must be a BaseActivity, because
 * its sdpboc channel is used to select the card's application and read the balance. On the card
 * path, holderName is read from CardInfo without any card I/O.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.symetor.mobilepay.BaseActivity;
import com.symetor.mobilepay.dependent.common.CardInfo;

import java.util.HashMap;

/**
 * Card queries of the CreditQuery screen, read from the card through the screen's PBOC channel
 * (sdpboc) on a worker thread. Each answer reaches the handler as a map with the given what.
 */
public class CreditQueryService {

    /** 余额查询：卡上的电子现金余额 */
    public static void queryCredit(String input, CardInfo cardInfo, String fpan, Activity activity, Handler handler, int what) {
        query(true, cardInfo, fpan, activity, handler, what);
    }

    /** 卡片信息查询：持卡人、卡号 */
    public static void queryCard(String input, CardInfo cardInfo, String fpan, Activity activity, Handler handler, int what) {
        query(false, cardInfo, fpan, activity, handler, what);
    }

    /**
     * The parameters are final so the anonymous thread can capture them.
     */
    private static void query(final boolean balance, final CardInfo cardInfo, final String fpan, final Activity activity,
                              final Handler handler, final int what) {
        new Thread() {
            @Override
            public void run() {
                HashMap<String, String> result = new HashMap<String, String>();
                result.put("fpan", fpan);
                result.put("cardNo", cardInfo.cardNo);
                if (balance) {
                    // 先选中卡所在的应用（SD卡上按卡号找到的AID）
                    ChannelSession channel = ((BaseActivity) activity).sdpboc;
                    // Every stored card with a matching number is selected in turn, and failed
                    // selections are ignored. GetECash then reads from whichever application is
                    // selected at that moment, so with duplicates the last successful selection is
                    // the one read.
                    for (TransferContact card : TransferContactStore.cards.values()) {
                        if (card.cardNo != null && card.cardNo.equals(cardInfo.cardNo)) {
                            channel.checkCardForAID(card.instAid);
                        }
                    }
                    // GetECash returns "" when the read fails, so the key is always present in the
                    // map.
                    result.put("balance", channel.GetECash());
                } else {
                    result.put("holder", cardInfo.holderName == null ? "" : cardInfo.holderName);
                }
                // sendToTarget delivers the map on the handler's thread, so UI code can read it
                // there.
                handler.obtainMessage(what, result).sendToTarget();
            }
        }.start();
    }
}
