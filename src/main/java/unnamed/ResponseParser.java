/*
 * Unwraps a gateway XML reply in two layers. The outer XML is checked for success, and its POS_PKG
 * field is Base64-decoded into inner XML, which is parsed again and checked for status. On any
 * failure it dismisses the shared loading dialog if one is set, shows a toast where a message
 * exists, and returns null; otherwise it returns the inner map.
 */
package unnamed;

import android.app.Activity;
import android.util.Base64;

import com.symetor.mobilepay.ui.common.LoadingDialog;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

public class ResponseParser {
    /**
     * Public and static and never set in this class; failures here close it when it is non-null.
     */
    public static LoadingDialog loadingDialog = null;

    public static HashMap<String, String> parseResponse(Activity activity, String responseXml) {
        HashMap<String, String> result = null;
        try {
            if (responseXml.equals("")) {
                return null;
            }
            XmlMapParser parser = new XmlMapParser();
            result = parser.parse(new ByteArrayInputStream(responseXml.getBytes()));
            boolean success = PaymentUtil.isSuccessResponse(result);
            if (success) {
                String encoded = result.get("POS_PKG");
                String content = new String(Base64.decode(encoded, Base64.NO_WRAP));
                Logger.debug(content);
                result = parser.parse(new ByteArrayInputStream(content.getBytes()));
                // The inner status passes when isStatusOk accepts it or statusInfo is "ECC01";
                // either way result is kept.
                if (PaymentUtil.isStatusOk(result) || "ECC01".equals(result.get("statusInfo"))) {

                } else {
                    String message = ErrorCodeCache.getInstance().getMessage(result.get("statusCode"));
                    // Falls back to the reply's own statusInfo when the cache has no text for the
                    // code.
                    if (message.equals("")) {
                        message = result.get("statusInfo");
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    ToastUtil.show(activity, message);
                    result = null;
                }
            } else {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.show(activity, result.get("RETURN_MSG"));
                result = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
        return result;
    }
}
