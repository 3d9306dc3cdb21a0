package com.symetor.hce;

public interface CallbackAggregation$UpdateKeyCallback {
        public void onSuccess();
        public void onFailure(int errorCode, String errorDescription);
        /**
         * An in-progress notice, separate from the two final outcomes, success and failure.
         */
        public void onUpdating();
        }
