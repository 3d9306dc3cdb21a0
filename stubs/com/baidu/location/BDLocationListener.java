/*
 * Stand-in for the Baidu location SDK's listener interface (outside code that can't be had).
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
