// Stand-in for the StartApp native ads, an outside service not to be had here: it makes as many
// plain ads as asked, each a title and a solid image of the asked size, and reports them loaded
// on the main thread.
package com.startapp.android.publish.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {

    private final ArrayList<NativeAdDetails> mNativeAds = new ArrayList<>();

    public StartAppNativeAd(Context _context) {
    }

    public void loadAd(NativeAdPreferences _preferences, final AdEventListener _listener) {
        mNativeAds.clear();
        int size = _preferences.getImageSize().getWidth();
        for (int i = 1; i <= _preferences.getAdsNumber(); i++) {
            Bitmap image = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            image.eraseColor(Color.GRAY);
            mNativeAds.add(new NativeAdDetails("Sponsored app " + i, image));
        }
        // onFailedToReceiveAd is never called here, while StartApp calls it when no ad can be
        // loaded.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                _listener.onReceiveAd(StartAppNativeAd.this);
            }
        });
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return new ArrayList<>(mNativeAds);
    }
}
