// Stand-in for the AdColony video ad: it plays no video and reports a started and finished one.
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd {

    private AdColonyAdListener mListener;

    public AdColonyVideoAd(String _zoneId) {
    }

    public AdColonyVideoAd withListener(AdColonyAdListener _listener) {
        mListener = _listener;
        return this;
    }

    public void show() {
        mListener.onAdColonyAdStarted(this);
        mListener.onAdColonyAdAttemptFinished(this);
    }
}
