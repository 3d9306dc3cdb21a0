package com.symetor.hce.PBOCHCE.manager;

import android.content.Context;
import android.os.Handler;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.bean.MineCard;
import com.edog.ELibrary;

/**
 * 验密
 */
public class VerifyPassword {

    private MineCard mineCard;

    public CallbackAggregation.VerifyCardPayPasswordCallback svcb;

    private Context mContext;

    private String psw;

    private boolean flag ;


    /**
     * Codes 1, 2 and 3 must stay distinct, since this handler tells replies apart only by
     * msg.what.
     */
    private final int YANMI = 1;

    private final int DPAN = 2;

    // 分支号
    private final int QUERY_BRANCH_ID = 3;

    /**
     * Binds to the Looper of the constructing thread, so VerifyPassword must be built on a thread
     * that has one.
     */
    Handler hceHandler = new VerifyPasswordHandler(this);


    /**
     * @param card 银行的卡信息
     * @param callback
     * @param psw 存贮的deviceId
     * @param isfPan 本地是否有fpan值，true有；false没有
     */
    public void verifyPwd(MineCard card, String psw, CallbackAggregation.VerifyCardPayPasswordCallback callback, boolean isfPan){
    }
    static{ELibrary.getLibrary().i1("MTE3Nw==");}
}
