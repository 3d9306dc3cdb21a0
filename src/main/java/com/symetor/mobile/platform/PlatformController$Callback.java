package com.symetor.mobile.platform;

public interface PlatformController$Callback {
    /**
     * data is an Object, so receivers cast it to the type they expect.
     */
    public void onFinished(boolean success, Object data);
}
