// Stand-in for the StartApp native ad request: how many ads, and their image size.
package com.startapp.android.publish.nativead;

public class NativeAdPreferences {

    private int mAdsNumber = 1;
    private NativeAdBitmapSize mImageSize = NativeAdBitmapSize.SIZE150X150;

    public NativeAdPreferences setAdsNumber(int _adsNumber) {
        mAdsNumber = _adsNumber;
        return this;
    }

    /**
     * Ignored: ads here always carry images, while StartApp downloads them only when this is true.
     */
    public NativeAdPreferences setAutoBitmapDownload(boolean _autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setImageSize(NativeAdBitmapSize _imageSize) {
        mImageSize = _imageSize;
        return this;
    }

    int getAdsNumber() {
        return mAdsNumber;
    }

    NativeAdBitmapSize getImageSize() {
        return mImageSize;
    }

    public enum NativeAdBitmapSize {
        SIZE100X100(100), SIZE150X150(150);

        private final int mWidth;

        NativeAdBitmapSize(int _width) {
            mWidth = _width;
        }

        int getWidth() {
            return mWidth;
        }
    }
}
