package com.symetor.hce;

import com.symetor.hce.PBOCHCE.bean.MineCard;

/**
 * Failure carries only a text description, with no numeric code, unlike the ERRORCODE callbacks.
 */
public interface CallbackAggregation$CrebitMainInfoCallBack{
        public void onSuccess(MineCard mineCard) ;
        public void onFailure(String resDes) ;
        }
