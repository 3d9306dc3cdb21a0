/*
 * Requests trade records from the first of the current month up to today and reduces the outcome
 * to a bare success or failure on TradeLogCallBack, discarding the records themselves.
 */
package com.symetor.hce.PBOCHCE.manager;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.bean.CardTradeLogBean;
import com.symetor.hce.card.MobileCardDetail;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 获取交易记录
 */
public class GetTradeLogImpl {
    public void getTradeLog(MobileCardDetail mobileCardDetail, final CallbackAggregation.TradeLogCallBack callback){
        // 本月1日到今天
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        String endTime = format.format(calendar.getTime());
        // endTime is formatted before the day is set to 1, so one Calendar yields both ends of the
        // range, both as yyyyMMdd.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        CardTradeLogImpl.getInstance(false).getCardTradeLogInfo(new CallbackAggregation.QueryTradeLogInfo() {
            @Override
            public void onSuccess(CardTradeLogBean cardTradeLogBean) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(String resDes) {
                callback.onFailure();
            }
        }, mobileCardDetail.getCardNo(), null, format.format(calendar.getTime()), endTime);
    }
}
