package com.symetor.hce;

import com.symetor.hce.PBOCHCE.bean.CardTradeLogBean;

/**
 * Failure reports a text description and no numeric code. Success delivers a CardTradeLogBean.
 */
public interface CallbackAggregation$QueryTradeLogInfo {
        public void onSuccess(CardTradeLogBean cardTradeLogBean) ;
        public void onFailure(String resDes) ;
        }
