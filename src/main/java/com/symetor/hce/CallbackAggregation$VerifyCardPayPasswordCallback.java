package com.symetor.hce;

/**
 * Adds nothing of its own. onSuccess takes no arguments and ERRORCODE resolves to 1001.
 */
public interface CallbackAggregation$VerifyCardPayPasswordCallback extends CallbackAggregation$SMSVerifyCallBack {
        }
