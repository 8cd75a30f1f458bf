// Stand-in for the AdColony video ad SDK, an outside service not to be had here: every configured
// zone is reported available, posted to the main thread as the real SDK reports it later.
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class AdColony {

    private static String[] sZoneIds = {};

    private AdColony() {
    }

    public static void configure(Activity _activity, String _clientOptions, String _appId,
            String... _zoneIds) {
        sZoneIds = _zoneIds;
    }

    public static void addAdAvailabilityListener(final AdColonyAdAvailabilityListener _listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (final String zoneId : sZoneIds) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    _listener.onAdColonyAdAvailabilityChange(true, zoneId);
                }
            });
        }
    }

    public static void pause() {
    }

    public static void resume(Activity _activity) {
    }
}
