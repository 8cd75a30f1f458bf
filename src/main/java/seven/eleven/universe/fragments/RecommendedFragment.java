/*
 * Shows the recommended page. It inflates fragment_recommended once and reuses it, and looks up
 * three image tiles and a more button on every view creation before wiring listeners. The three
 * tiles are handled by this fragment's onClick, each opening a fixed external link, while the more
 * button is given the calling activity's ad listener instead of this fragment.
 */
package seven.eleven.universe.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import seven.eleven.universe.R;
import seven.eleven.universe.views.ButtonRectangle;
import seven.eleven.universe.views.ScaleImageView;

public final class RecommendedFragment extends BaseFragment implements View.OnClickListener {
    private ButtonRectangle brMore_FR;
    private ScaleImageView ivFantasyIsland_FR;
    private ScaleImageView ivFish_FR;
    private ScaleImageView ivRobotScull_FR;

    /*
     * (non-Javadoc)
     *
     * @see seven.eleven.universe.fragments.BaseFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(final LayoutInflater _inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        super.onCreateView(_inflater, container, savedInstanceState);

        // Reuses the earlier view when present; lookups and listeners are still redone so the
        // fields match it.
        if (mInflaterView == null) {
            mInflaterView = _inflater.inflate(R.layout.fragment_recommended, container, false);
        }

        // Order matters: setListener reads the fields that findViews assigns.
        findViews();
        setListener();
        return mInflaterView;
    }

    /**
     * set up listener for each views.
     */
    private void setListener() {
        ivFish_FR.setOnClickListener(this);
        ivFantasyIsland_FR.setOnClickListener(this);
        ivRobotScull_FR.setOnClickListener(this);
        // The more button's clicks go to the activity's listener from getAdColonyListener, the
        // same one MenuFragments puts on its footer.
        brMore_FR.setOnClickListener(mCallingActivity.getAdColonyListener());
    }

    /**
     * find views.
     */
    private void findViews() {
        ivFish_FR = (ScaleImageView) findViewById(R.id.ivFish_FR);
        ivFantasyIsland_FR = (ScaleImageView) findViewById(R.id.ivFantasyIsland_FR);
        ivRobotScull_FR = (ScaleImageView) findViewById(R.id.ivRobotScull_FR);
        brMore_FR = (ButtonRectangle) findViewById(R.id.brMore_FR);

    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View _view) {
        // Each tile ID selects its own link; unknown IDs fall to the default and do nothing.
        switch (_view.getId()) {
        case R.id.ivFish_FR: {
            openLink("https://play.google.com/store/apps/details?id=com.example.studio.flightmoonlwp");
            break;
        }
        case R.id.ivFantasyIsland_FR: {
            openLink("https://play.google.com/store/apps/details?id=com.example.studio.dnamicroscopic");
            break;
        }
        case R.id.ivRobotScull_FR: {
            openLink("https://play.google.com/store/apps/details?id=com.example.studio.universe");
            break;
        }
        case R.id.brMore_FR: {
            openLink("https://play.google.com/store/apps/developer?id=Example+Studio");
            break;
        }
        default:
            break;
        }
    }
}
