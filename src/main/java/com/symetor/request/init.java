/*
 * Gets a user token and then a certificate DN from the bank code service, and stores both on the
 * application object. initUserToken posts BANKID and MODE synchronously on the calling thread.
 * initDN starts InitRunnable, which posts the stored token through codeRequest and reads the DN
 * through parseElementForGetDN.
 */
package com.symetor.request;

import android.content.Context;

import com.edog.ELibrary;

import java.util.HashMap;
import java.util.Map;

import unnamed.ResponseElement;

public class init {
    Map<String, String> map = new HashMap<String, String>();
    BTCCMWApplication application;

    static {
        ELibrary.getLibrary().i1("MTg2OA==");
    }

    public init(Context context) {
        // Throws ClassCastException when the application class is not BTCCMWApplication.
        this.application = (BTCCMWApplication) context.getApplicationContext();
    }

    /**
     * 向银行代码服务申请用户令牌（在后台线程调用）
     */
    public void initUserToken() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("BANKID", BTCAdress.getString(BTCAdress.BANKID));
        params.put("MODE", BTCAdress.getString(BTCAdress.MODE));
        String token = new BTCControlCenter(application).getStringFromServer(codeRequest(params), application);
        // A null reply leaves any earlier token in place.
        if (token != null) {
            application.setUserToken(token.trim());
        }
    }

    /**
     * 在新线程中用用户令牌取证书DN
     */
    public void initDN(final Context context) {
        new Thread(new InitRunnable(this, context)).start();
    }

    /** 发往银行代码服务的请求 */
    BTCRequest codeRequest(HashMap<String, String> params) {
        return new BTCRequest("POST", ServerConfig.rebase(BTCAdress.getString(BTCAdress.CODEPROVIDER)), params);
    }

    /** 响应的各子元素：元素名 → 文字 */
    Map<String, String> parseElementForGetDN(ResponseElement element) {
        // map is a field, so names from earlier responses stay, and a repeated name keeps the last
        // text.
        for (ResponseElement child : element.getChildren()) {
            map.put(child.getName(), child.getText());
        }
        return map;
    }
}
