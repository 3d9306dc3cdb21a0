package com.symetor.safe.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.edog.ELibrary;

public class mapService extends Service {
    private double jingdu;
    private int errorcode;
    private double weidu;
    public LocationClient mLocationClient;
    public BDLocationListener myListener;
    final String MAP_LOCATION_ACTIOIN;

    static {
        ELibrary.getLibrary().i1("MTg3Mw==");
    }

    public mapService() {
        // The client stays null until it is assigned elsewhere.
        this.mLocationClient = null;
        // The listener is an inner class, so it holds a reference to this service.
        this.myListener = new MyLocationListenner();
        this.MAP_LOCATION_ACTIOIN = "MAP_LOCATION_ACTIOIN";
    }

    public IBinder onBind(Intent intent) {
        // Returning null means binding is refused; the service can only be started.
        return null;
    }

    public void ManageInfo() {
    }

    public void onCreate() {
    }

    public class MyLocationListenner implements BDLocationListener {

        static {
            // Runs once, when the listener class is first initialized.
            ELibrary.getLibrary().i1("MTg3Mg==");
        }

        public void onReceivePoi(BDLocation bDLocation) {
        }

        @Override
        public void onReceiveLocation(BDLocation bDLocation) {
        }
    }
}
