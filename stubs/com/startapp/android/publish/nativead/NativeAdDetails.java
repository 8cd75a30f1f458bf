// Stand-in for one StartApp native ad: its title and image.
package com.startapp.android.publish.nativead;

import android.graphics.Bitmap;

public class NativeAdDetails {

    private final String mTitle;
    private final Bitmap mImageBitmap;

    NativeAdDetails(String _title, Bitmap _imageBitmap) {
        mTitle = _title;
        mImageBitmap = _imageBitmap;
    }

    public String getTitle() {
        return mTitle;
    }

    public Bitmap getImageBitmap() {
        return mImageBitmap;
    }
}
