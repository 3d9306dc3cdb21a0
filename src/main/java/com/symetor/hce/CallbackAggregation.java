package com.symetor.hce;

/**
 * Has no members. It only lends its name as a prefix to the callback interfaces below.
 */
public class CallbackAggregation {
}
