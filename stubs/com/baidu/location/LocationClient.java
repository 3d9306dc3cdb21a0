/*
 * Stand-in for the Baidu location SDK's client (outside code that can't be had). There is no
 * location service here:
 * the phone's position is the setting location.fix (a system property "latitude,longitude,city";
 * ./run passes RUN_LOCATION). start() hands that fix to the listeners on the main thread, as the
 * SDK does; without the setting it reports no fix.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        String fix = System.getProperty("location.fix", "");
        if (fix.isEmpty()) {
            return;
        }
        String[] f = fix.split(",", 3);
        final BDLocation location = new BDLocation(Double.parseDouble(f[0].trim()), Double.parseDouble(f[1].trim()),
                f.length > 2 ? f[2].trim() : null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
