/*
 * Stand-in for the Baidu location SDK's client options (outside code that can't be had; the SDK's
 * obfuscated setter names are kept). It only holds what it is given.
 */
package com.baidu.location;

public class LocationClientOption {
    public m mode = m.Hight_Accuracy;
    public String coorType = "gcj02";
    public int scanSpan;
    public boolean openGps;
    public boolean needAddress;
    public boolean needLocationDescribe;
    public boolean ignoreKillProcess;

    public void setLocationMode(m mode) {
        this.mode = mode;
    }

    /** coordinate type */
    public void a(String coorType) {
        this.coorType = coorType;
    }

    /** fix interval in ms */
    public void a(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** use GPS */
    public void a(boolean openGps) {
        this.openGps = openGps;
    }

    /** return an address */
    public void b(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** return a place description */
    public void c(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }

    /** keep running when the service is killed */
    public void h(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }
}
