// Stand-in for the Baidu location SDK (com.baidu.location): the device's fix is the one set with setTestLocation; none otherwise.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static volatile BDLocation sLocation;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    /**
     * Test and start-command hook: where the device is and its address (null: no fix).
     */
    public static void setTestLocation(BDLocation location) {
        sLocation = location;
    }

    public static BDLocation getTestLocation() {
        return sLocation;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Delivers the fix, if there is one, to the listeners on the main thread.
     */
    public void start() {
        // The option is ignored: each start delivers one fix even where scanSpan asks for repeats,
        // unlike the SDK.
        started = true;
        final BDLocation location = sLocation;
        if (location == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    if (!started) {
                        return;
                    }
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
