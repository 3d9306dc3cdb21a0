/*
 * Stand-in for the Baidu location SDK's location fix (outside code that can't be had).
 */
package com.baidu.location;

public class BDLocation {
    /** the SDK's type of a fix found through the network */
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final String city;

    public BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** the city of the fix's address */
    public String getCity() {
        return city;
    }

    /** the kind of fix, or the SDK's error code */
    public int getLocType() {
        return TypeNetWorkLocation;
    }
}
