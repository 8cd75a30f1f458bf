// Stand-in for the AppBrain ad SDK's interstitial options: it only carries the listener.
package com.appbrain;

public class AdOptions {

    private InterstitialListener mListener;

    public AdOptions setListener(InterstitialListener _listener) {
        mListener = _listener;
        return this;
    }

    InterstitialListener getListener() {
        return mListener;
    }
}
