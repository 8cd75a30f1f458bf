// Stand-in for the Google Mobile Ads interstitial, an outside service not to be had here: it is
// loaded once asked to load, shows no ad, and reports itself closed when shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context _context) {
    }

    /**
     * Ignored here; the real loadAd throws when no ad unit id is set.
     */
    public void setAdUnitId(String _adUnitId) {
    }

    public void setAdListener(AdListener _listener) {
        mAdListener = _listener;
    }

    public void loadAd(AdRequest _request) {
        mLoaded = true;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        mLoaded = false;
        if (mAdListener != null) {
            mAdListener.onAdClosed();
        }
    }
}
