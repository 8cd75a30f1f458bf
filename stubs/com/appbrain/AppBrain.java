// Stand-in for the AppBrain ad SDK, an outside service not to be had here: it shows no ad and
// answers as a shown-and-closed interstitial would.
package com.appbrain;

import android.app.Activity;
import android.content.Context;

public final class AppBrain {

    private static final Ads ADS = new Ads();
    private static boolean sInitialised;

    private AppBrain() {
    }

    public static void initApp(Context _context) {
        sInitialised = true;
    }

    public static Ads getAds() {
        return ADS;
    }

    public static final class Ads {

        public boolean shouldShowInterstitial(Context _context) {
            return sInitialised;
        }

        public void showInterstitial(Activity _activity, AdOptions _options) {
            InterstitialListener listener = _options.getListener();
            if (listener != null) {
                listener.onPresented();
                listener.onDismissed(false);
            }
        }
    }
}
