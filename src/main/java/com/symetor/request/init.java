package com.symetor.request;

import android.content.Context;

import com.edog.ELibrary;

import java.util.HashMap;
import java.util.Map;

import unnamed.ResponseElement;

public class init {
    private Map<String, String> map = new HashMap<String, String>();
    BTCCMWApplication application;

    static {
        // Runs once, when the class is first loaded.
        ELibrary.getLibrary().i1("MTg2OA==");
    }

    public init(Context context) {
        // The cast throws ClassCastException unless the app's Application class is
        // BTCCMWApplication or a subclass of it.
        this.application = (BTCCMWApplication) context.getApplicationContext();
    }

    public void initUserToken() {
    }

    public void initDN(final Context context) {
    }

    private Map<String, String> parseElementForGetDN(ResponseElement element) {
        return null;
    }
}
