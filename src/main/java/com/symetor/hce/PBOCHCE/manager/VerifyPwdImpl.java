package com.symetor.hce.PBOCHCE.manager;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.bean.MineCard;
import com.edog.ELibrary;

/**
 * 验密服务
 */
public class VerifyPwdImpl {

    /**
     * 验密
     * @param mineCard 要验密的 卡信息
     * @param psw 银行卡密码
     * @param callback
     * @param isfPan dpan是否有,true有，false没有
     */
    public static void VerifyPwd(MineCard mineCard, String psw, CallbackAggregation.VerifyCardPayPasswordCallback callback, boolean isfPan){
        new VerifyPassword().verifyPwd(mineCard, psw, callback, isfPan);
    }
    static{ELibrary.getLibrary().i1("MTE3OA==");}
}
