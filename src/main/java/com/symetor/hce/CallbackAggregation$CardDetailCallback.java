package com.symetor.hce;

import com.symetor.hce.card.MobileCardDetail;

//查看卡片详情
public interface CallbackAggregation$CardDetailCallback{
        /**
         * ERRORCODE 1004 marks this callback type. Success delivers a MobileCardDetail rather than
         * a MobileCard.
         */
        public int ERRORCODE = 1004 ;
        public void onSuccess(MobileCardDetail mobileCard );
        public void onFailure(int resCode, String resDes);
        }
