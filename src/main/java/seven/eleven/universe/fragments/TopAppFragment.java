/*
 * Shows the top-apps page. It inflates fragment_top_app once and reuses it, and on every view
 * creation looks up three image tiles, a more button and a native ad view. It registers itself as
 * click listener for the tiles and the button, and onClick maps each of those four views to its
 * own fixed external link.
 */
package seven.eleven.universe.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import seven.eleven.universe.R;
import seven.eleven.universe.views.ButtonRectangle;
import seven.eleven.universe.views.NativeAdView;
import seven.eleven.universe.views.ScaleImageView;

public final class TopAppFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Simple name of this class, usable as a log tag.
     */
    public static final String TAG = TopAppFragment.class.getSimpleName();
    private ButtonRectangle brMore_FTA;
    private ScaleImageView ivDog_FTA;
    private ScaleImageView ivDolphin_FTA;
    private ScaleImageView ivFantasyIsland_FTA;
    private NativeAdView mNativeAdView;

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(final LayoutInflater _inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        super.onCreateView(_inflater, container, savedInstanceState);
        // Only the first creation inflates; later calls reuse mInflaterView but redo the lookups
        // and listeners.
        if (mInflaterView == null) {
            mInflaterView = _inflater.inflate(R.layout.fragment_top_app, container, false);
        }

        // findViews fills the fields that setListener dereferences, so it must come first.
        findViews();
        setListener();

        return mInflaterView;
    }

    /**
     * Registers this fragment for the four clickable views; the native ad view gets no listener
     * here.
     */
    private void setListener() {
        ivDog_FTA.setOnClickListener(this);
        ivDolphin_FTA.setOnClickListener(this);
        ivFantasyIsland_FTA.setOnClickListener(this);
        brMore_FTA.setOnClickListener(this);
    }

    /**
     * Also looks up the native ad view, which is kept in mNativeAdView.
     */
    private void findViews() {
        ivDog_FTA = (ScaleImageView) findViewById(R.id.ivDog_FTA);
        ivDolphin_FTA = (ScaleImageView) findViewById(R.id.ivDolphin_FTA);
        ivFantasyIsland_FTA = (ScaleImageView) findViewById(R.id.ivFantasyIsland_FTA);
        brMore_FTA = (ButtonRectangle) findViewById(R.id.brMore_FTA);
        mNativeAdView = (NativeAdView) findViewById(R.id.nativeAdView_FTA);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View _view) {
        // Each of the four registered IDs opens its own fixed link; any other ID does nothing.
        switch (_view.getId()) {
        case R.id.ivDog_FTA: {
            openLink("https://play.google.com/store/apps/details?id=com.example.studio.battlerobots");
            break;
        }
        case R.id.ivDolphin_FTA: {
            openLink("https://play.google.com/store/apps/details?id=com.example.studio.flaingelephants");
            break;
        }
        case R.id.ivFantasyIsland_FTA: {
            openLink("https://play.google.com/store/apps/details?id=com.example.studio.airobusflight");
            break;
        }
        case R.id.brMore_FTA: {
            openLink("https://play.google.com/store/apps/developer?id=Example+Studio");
            break;
        }
        default:
            break;
        }
    }
}
