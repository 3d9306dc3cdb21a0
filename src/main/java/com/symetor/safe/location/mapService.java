/*
 * Background service that starts a location client when it is created and rebroadcasts each fix.
 * onCreate builds the client, registers the inner listener, applies the options in ManageInfo and
 * starts it. Each location then updates jingdu, weidu and errorcode and is sent as a broadcast
 * with the MAP_LOCATION_ACTIOIN action. onDestroy stops the client.
 */
package com.symetor.safe.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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
        this.mLocationClient = null;
        this.myListener = new MyLocationListenner();
        this.MAP_LOCATION_ACTIOIN = "MAP_LOCATION_ACTIOIN";
    }

    /**
     * Returning null means clients cannot bind, so the service can only be started.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void ManageInfo() {
        // Options as the home screen sets them: high accuracy, gcj02, a fix every second, with address.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setScanSpan(1000);
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        // This dereferences mLocationClient, so it must run after the client is created, as
        // onCreate does.
        this.mLocationClient.setLocOption(option);
    }

    public void onCreate() {
        super.onCreate();
        this.mLocationClient = new LocationClient(getApplicationContext());
        this.mLocationClient.registerLocationListener(this.myListener);
        ManageInfo();
        this.mLocationClient.start();
    }

    public void onDestroy() {
        // The null check skips stopping when no client exists, and nulling drops the reference to
        // the stopped client.
        if (this.mLocationClient != null) {
            this.mLocationClient.stop();
            this.mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Inner, non-static listener, so it writes the service's fields and calls the service's
     * sendBroadcast.
     */
    public class MyLocationListenner implements BDLocationListener {

        static {
            ELibrary.getLibrary().i1("MTg3Mg==");
        }

        public void onReceivePoi(BDLocation bDLocation) {
        }

        @Override
        public void onReceiveLocation(BDLocation bDLocation) {
            // A null fix is dropped: the fields keep their last values and nothing is broadcast.
            if (bDLocation == null) {
                return;
            }
            jingdu = bDLocation.getLongitude();
            weidu = bDLocation.getLatitude();
            errorcode = bDLocation.getLocType();
            // The fix goes to whoever listens for MAP_LOCATION_ACTIOIN.
            Intent intent = new Intent(MAP_LOCATION_ACTIOIN);
            // Receivers read jingdu and weidu as doubles and errorcode as an int.
            intent.putExtra("jingdu", jingdu);
            intent.putExtra("weidu", weidu);
            intent.putExtra("errorcode", errorcode);
            sendBroadcast(intent);
        }
    }
}
