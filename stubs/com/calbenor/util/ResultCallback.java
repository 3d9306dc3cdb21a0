/*
 * Stand-in for com.calbenor.util.ResultCallback of the light-pay SDK (outside code that can't be
 * had): the result of one light payment, 0 ok, 1 failed.
 */
package com.calbenor.util;

public interface ResultCallback {
    void onResult(int code);
}
