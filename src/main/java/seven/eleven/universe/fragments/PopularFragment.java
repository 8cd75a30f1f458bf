/*
 * Shows the popular page. It inflates fragment_popular once and reuses it, looks up three image
 * tiles and a more button on each view creation, and handles all four clicks itself. Each tile
 * opens a fixed external link, while the more button asks the calling activity for more through
 * onMorePopular.
 */
package seven.eleven.universe.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import seven.eleven.universe.R;
import seven.eleven.universe.views.ButtonRectangle;
import seven.eleven.universe.views.ScaleImageView;

public final class PopularFragment extends BaseFragment implements View.OnClickListener {
    private ButtonRectangle brMore_FP;
    private ScaleImageView ivEngine_FP;
    private ScaleImageView ivTRex_FP;
    private ScaleImageView ivTransformer_FP;

    @Override
    public View onCreateView(final LayoutInflater _inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        super.onCreateView(_inflater, container, savedInstanceState);

        // Inflation is skipped when a view already exists, but findViews and setListener still
        // run, so the fields point into the current view.
        if (mInflaterView == null) {
            mInflaterView = _inflater.inflate(R.layout.fragment_popular, container, false);
        }

        // findViews must run first, since setListener dereferences the fields it fills.
        findViews();
        setListener();
        return mInflaterView;
    }

    /**
     * Set up listener for each views.
     */
    private void setListener() {
        ivEngine_FP.setOnClickListener(this);
        ivTRex_FP.setOnClickListener(this);
        ivTransformer_FP.setOnClickListener(this);
        brMore_FP.setOnClickListener(this);
    }

    /**
     * Find views.
     */
    private void findViews() {
        ivEngine_FP = (ScaleImageView) findViewById(R.id.ivEngine_FP);
        ivTRex_FP = (ScaleImageView) findViewById(R.id.ivTRex_FP);
        ivTransformer_FP = (ScaleImageView) findViewById(R.id.ivTransformer_FP);
        brMore_FP = (ButtonRectangle) findViewById(R.id.brMore_FP);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View _view) {
        // Dispatches on view ID; IDs other than the four wired in setListener do nothing.
        switch (_view.getId()) {
        case R.id.ivEngine_FP: {
            openLink("https://play.google.com/store/apps/details?id=com.example.partner.livewallpaper.oceandream");
            break;
        }
        case R.id.ivTRex_FP: {
            openLink("https://play.google.com/store/apps/details?id=com.example.studio.paintinwater");
            break;
        }
        case R.id.ivTransformer_FP: {
            openLink("https://play.google.com/store/apps/details?id=com.example.partner.livewallpaper.metropolitan");
            break;
        }
        case R.id.brMore_FP: {
            // Unlike the tiles, the more button hands control to the activity.
            mCallingActivity.onMorePopular();
            break;
        }
        default:
            break;
        }
    }
}
