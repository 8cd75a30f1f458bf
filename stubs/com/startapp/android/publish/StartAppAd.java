// Stand-in for the StartApp interstitial, an outside service not to be had here: it shows no ad
// and reports one displayed and hidden.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd extends Ad {

    public StartAppAd(Context _context) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void showAd(AdDisplayListener _listener) {
        _listener.adDisplayed(this);
        _listener.adHidden(this);
    }
}
