/*
 * Sorts cards whose keys need updating into HCE, light and QR lists: each list setter turns a
 * comma-separated string of device card numbers into AccountInfo entries, and isHaveContent
 * reports whether any list holds one. CCBKeys separately groups HCE keys and QR/light key models.
 */
package com.symetor.hce.PBOCHCE.bean;

import com.symetor.hce.PBOCHCE.db.QR_LIGHTKeyModel;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

public class ShouldUpdateDapnBean {
    static {
        ELibrary.getLibrary().i1("MTE1MQ==");
    }
    public String STATUS;//1-失效，2-更新
    public String SWITCH_FLAG;//0-hce, 1-月光宝盒， 3-扫码， 2-都有
    public String CARD_NUM;//卡数量
    /**
     * Lists start empty, not null, so isHaveContent works before any setter runs.
     */
    public List<AccountInfo> hceList = new ArrayList<>();
    public List<AccountInfo> lightList = new ArrayList<>();
    public List<AccountInfo> qrList = new ArrayList<>();

    /** 以逗号分隔的卡号(dpan)列出需要更新密钥的卡 */
    public void setHCEList(String hceStr) {
        // Replaces the whole list, so a second call drops entries from the first.
        hceList = toAccounts(hceStr);
    }

    public void setQRList(String qrStr) {
        qrList = toAccounts(qrStr);
    }

    public void setLightList(String lightStr) {
        lightList = toAccounts(lightStr);
    }

    private static List<AccountInfo> toAccounts(String dpans) {
        List<AccountInfo> list = new ArrayList<>();
        // Example: " a1, ,b2," gives two entries, "a1" and "b2", since blank pieces are skipped
        // and kept pieces trimmed; null gives an empty list.
        for (String dpan : dpans == null ? new String[0] : dpans.split(",")) {
            if (!dpan.trim().isEmpty()) {
                AccountInfo info = new AccountInfo();
                info.dapn = dpan.trim();
                list.add(info);
            }
        }
        return list;
    }

    public boolean isHaveContent() {
        return !hceList.isEmpty() || !lightList.isEmpty() || !qrList.isEmpty();
    }

    public static final class AccountInfo {
        public String fpan;
        public String dapn;
        public String LUK_PKG;
        public String LUK_NUM;
        public String RTN_CODE;
        public String data55;//licensedata字段
        public String cccc;
        public String cardSn;
    }

    public static final class CCBKeys {
        static {
            ELibrary.getLibrary().i1("MTE1MA==");
        }
        public boolean isHasKey() {
            // && binds tighter than ||, so this is true when either list is non-null and
            // non-empty, and false when both are null or empty.
            return hceKeyList != null && !hceKeyList.isEmpty() || qr_light_keys != null && !qr_light_keys.isEmpty();
        }
        public List<HCEKey> hceKeyList;
        public List<QR_LIGHTKeyModel> qr_light_keys;
    }
}
