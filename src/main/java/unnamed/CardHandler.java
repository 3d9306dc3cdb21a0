/*
 * Handler subclass built with card info, an activity, a list, a text, a second handler and a code,
 * each held in a final field set once by the constructor.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

import java.util.ArrayList;

class CardHandler
    extends Handler {

    static {
        ELibrary.getLibrary().i1("MzAyMA==");
    }

    private final CardInfo cardInfo;
    private final Activity activity;
    private final ArrayList list;
    private final String text;
    private final Handler handler;
    private final int code;

    CardHandler(CardInfo pCardInfo, Activity pActivity, ArrayList pList, String pText, Handler pHandler, int pCode) {
        super();
        cardInfo = pCardInfo;
        activity = pActivity;
        list = pList;
        text = pText;
        handler = pHandler;
        code = pCode;
    }

    /**
     * A message delivered here is consumed with no action, and it is not forwarded to the stored
     * handler.
     */
    @Override
    public void handleMessage(Message pMessage) {
    }
}
