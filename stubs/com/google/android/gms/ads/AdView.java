// Stand-in for the Google Mobile Ads banner, an outside service not to be had here: it shows a
// plain placeholder word once an ad is loaded, and no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The real AdView is a ViewGroup, not a TextView.
 */
public class AdView extends TextView {

    public AdView(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
    }

    public void loadAd(AdRequest _request) {
        setText("Ad");
    }
}
