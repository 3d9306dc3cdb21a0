package com.symetor.hce;

import android.graphics.Bitmap;

//二维码界面输入组件UI回调
public interface CallbackAggregation$generateQRBitmapCallBack{
        /**
         * Success hands over the generated Bitmap. Failure gives only a text description.
         */
        public void onSuccess(Bitmap bitmap);
        public void onFailure(String resDes) ;
        }
