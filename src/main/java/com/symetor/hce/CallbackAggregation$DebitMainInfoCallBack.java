package com.symetor.hce;

import com.symetor.hce.PBOCHCE.bean.MineCard;

/**
 * Same shape as the credit callback. Failure gives only a text description.
 */
public interface CallbackAggregation$DebitMainInfoCallBack{
        public void onSuccess(MineCard mineCard) ;
        public void onFailure(String resDes) ;
        }
