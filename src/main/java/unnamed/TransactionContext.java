/*
 * Holder that groups an activity, a text value, a handler, name-value pairs, a code and card info
 * for one transaction. Each field is set only by the constructor, with no validation, and read
 * through getters, so nulls pass through unchanged.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class TransactionContext {

    static {
        ELibrary.getLibrary().i1("MzAyMQ==");
    }

    private Activity activity;
    private String value;
    private Handler handler;
    private ArrayList<NameValuePair> pairs;
    private int code;
    private CardInfo cardInfo;

    public TransactionContext(Activity pActivity, String pText, Handler pHandler, ArrayList<NameValuePair> pPairs, int pCode, CardInfo pCardInfo) {
        super();
        activity = pActivity;
        // The constructor's pText argument is stored as value and returned by getValue.
        value = pText;
        handler = pHandler;
        pairs = pPairs;
        code = pCode;
        cardInfo = pCardInfo;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getValue() {
        return value;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Returns the list that was passed in, so later changes made through the caller's reference
     * show up here.
     */
    public ArrayList<NameValuePair> getPairs() {
        return pairs;
    }

    public int getCode() {
        return code;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }
}
