// Stand-in for the StartApp ad SDK, an outside service not to be had here.
package com.startapp.android.publish;

import android.content.Context;

public final class StartAppSDK {

    private StartAppSDK() {
    }

    public static void init(Context _context, String _developerId, String _appId,
            boolean _returnAds) {
    }
}
