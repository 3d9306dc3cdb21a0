/*
 * Stand-in for the Baidu location SDK's location mode enum (outside code that can't be had; the
 * SDK's obfuscated name is kept).
 */
package com.baidu.location;

public enum m {
    Hight_Accuracy, Battery_Saving, Device_Sensors
}
