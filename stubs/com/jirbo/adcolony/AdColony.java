// Stand-in for the AdColony video ad SDK, an outside service not to be had here: every configured
// zone is reported available to the listeners still added, posted to the main thread as the real
// SDK reports it later.
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class AdColony {

    private static String[] sZoneIds = {};
    private static final ArrayList<AdColonyAdAvailabilityListener> sListeners = new ArrayList<>();

    private AdColony() {
    }

    public static void configure(Activity _activity, String _clientOptions, String _appId,
            String... _zoneIds) {
        sZoneIds = _zoneIds;
    }

    public static void addAdAvailabilityListener(final AdColonyAdAvailabilityListener _listener) {
        sListeners.add(_listener);
        Handler handler = new Handler(Looper.getMainLooper());
        for (final String zoneId : sZoneIds) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (sListeners.contains(_listener)) {
                        _listener.onAdColonyAdAvailabilityChange(true, zoneId);
                    }
                }
            });
        }
    }

    public static void removeAdAvailabilityListener(AdColonyAdAvailabilityListener _listener) {
        sListeners.remove(_listener);
    }

    public static void pause() {
    }

    public static void resume(Activity _activity) {
    }
}
