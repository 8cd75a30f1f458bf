/*
 * Builds an image view and a title view in code, then ties itself to one slot of the
 * StartAppNativeAdManager singleton while it is attached. Attach registers it and keeps the
 * returned position, and detach gives that position back. onLoadNativeAd fills both views from the
 * details stored at that position.
 */
package seven.eleven.universe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.android.publish.nativead.NativeAdDetails;

import seven.eleven.universe.events.IOnLoadNativeAdListener;
import seven.eleven.universe.utils.StartAppNativeAdManager;

/**
 * Shows one StartApp native ad, its image and title, from the slot it claims in
 * StartAppNativeAdManager while attached to its window.
 */
public class NativeAdView extends LinearLayout implements IOnLoadNativeAdListener {

    private final ImageView mImageView;
    private final TextView mTitleView;
    /**
     * Meaningful only between attach and detach.
     */
    private int mPosition;

    public NativeAdView(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
        mImageView = new ImageView(_context);
        mTitleView = new TextView(_context);
        addView(mImageView);
        addView(mTitleView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mPosition = StartAppNativeAdManager.getInstance().registerNativeAd(getContext(), this);
    }

    @Override
    protected void onDetachedFromWindow() {
        StartAppNativeAdManager.getInstance().unregisterNativeAd(getContext(), mPosition);
        super.onDetachedFromWindow();
    }

    @Override
    public void onLoadNativeAd() {
        NativeAdDetails details = StartAppNativeAdManager.getInstance().getNativeAdDetails(mPosition);
        // Null means the slot has no ad yet; the views keep whatever they showed before.
        if (details != null) {
            mTitleView.setText(details.getTitle());
            mImageView.setImageBitmap(details.getImageBitmap());
        }
    }
}
