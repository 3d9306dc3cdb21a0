package com.symetor.hce;

import com.symetor.hce.card.MobileCard;

//申请卡回调
public interface CallbackAggregation$ApplyCardCallBack{
        /**
         * Interface fields are implicitly public static final. Each callback type carries its own
         * code, from 1001 to 1004.
         */
        public int ERRORCODE = 1002 ;
        public void onProgress( int position);
        public void onSuccess(MobileCard mobileCard );
        public void onFailure(int resCode, String resDes);
        }
