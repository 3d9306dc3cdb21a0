package com.symetor.mobile.platform;

class PlatformController$Result<Data> {
    public PlatformController$BackgroundThread mThread;
    public Data[] mData;

    /**
     * Varargs: called with no data, mData is an empty array, not null.
     */
    public PlatformController$Result(PlatformController$BackgroundThread thread, Data... data) {
        mThread = thread;
        mData = data;
    }
}
