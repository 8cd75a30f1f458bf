/*
 * Builds the main menu page. It inflates fragment_main once, looks up its buttons and rows on
 * every view creation, and routes their clicks to the calling activity, to external links, to
 * sharing or to rating. Each button reports its touch-up ID through onActionUp into a static
 * field, and onClick acts only when that ID matches the clicked view. While resumed, the fragment
 * is the activity's init callback, so its footer is switched on either at resume, if
 * Variables.isEnableAdColony is already set, or later through onInit.
 */
package seven.eleven.universe.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import seven.eleven.universe.R;
import seven.eleven.universe.events.IOnAdColonyInit;
import seven.eleven.universe.events.OnButtonTouch;
import seven.eleven.universe.global.Variables;
import seven.eleven.universe.utils.Utils;
import seven.eleven.universe.views.ButtonRectangle;
import seven.eleven.universe.views.ItemElementView;
import seven.eleven.universe.widget.SocialView;
import seven.eleven.universe.widget.SquareLayout;

public final class MenuFragments extends BaseFragment implements IOnAdColonyInit, OnButtonTouch, View.OnClickListener {

    private ButtonRectangle mBtnSetWallpaper;
    private ItemElementView mMoreWallpaperView;
    private ItemElementView mRateThisAppView;
    private ItemElementView mSettingsView;
    private ItemElementView mShareView;
    private SocialView mSocialView;
    private SquareLayout slFooter_MF;

    /**
     * Resets the shared static touch-up ID so that a value left by an earlier instance cannot
     * match a click.
     */
    public MenuFragments() {
        lastID = 0;
    }

    /*
     * (non-Javadoc)
     *
     * @see seven.eleven.universe.fragments.BaseFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(final LayoutInflater _inflater, final ViewGroup _container,
            final Bundle _savedInstanceState) {
        super.onCreateView(_inflater, _container, _savedInstanceState);

        // The inflated view is kept in mInflaterView and reused when the view is recreated. Views
        // and listeners are still looked up and set again each time.
        if (mInflaterView == null) {
            mInflaterView = _inflater.inflate(R.layout.fragment_main, _container, false);
        }

        findViews();
        setListener();

        return mInflaterView;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onPause()
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Unregisters this fragment so that onInit cannot reach it while it is paused.
        mCallingActivity.setIOnAdColonyInit(null);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onResume()
     */
    @Override
    public final void onResume() {
        super.onResume();
        mCallingActivity.setIOnAdColonyInit(this);

        // Covers the case where the flag is already set when the fragment resumes; otherwise the
        // footer waits for onInit.
        if (Variables.isEnableAdColony) {
            enableFooter();
        }
    }

    /**
     * Initial views for fragments.
     */
    private void findViews() {
        mBtnSetWallpaper = (ButtonRectangle) findViewById(R.id.brSetWallpaper_MF);
        mSettingsView = (ItemElementView) findViewById(R.id.ievSettings_MF);
        mMoreWallpaperView = (ItemElementView) findViewById(R.id.ievMoreWallpaper_MF);
        mShareView = (ItemElementView) findViewById(R.id.ievShare_MF);
        mRateThisAppView = (ItemElementView) findViewById(R.id.ievRateThisApp_MF);
        slFooter_MF = (SquareLayout) findViewById(R.id.slFooter_MF);
        mSocialView = (SocialView) findViewById(R.id.social_SA);
    }

    /**
     * Set listener for views<br>
     * <li>{@link #mBtnSetWallpaper}</li>
     * <li>{@link #mSettingsView}</li>
     * <li>{@link #mMoreWallpaperView}</li>
     * <li>{@link #mShareView}</li>
     * <li>{@link #mRateThisAppView}</li>
     * <li>{@link #mSocialView}</li>
     */
    private void setListener() {
        mBtnSetWallpaper.setOnClickListener(this);

        mSettingsView.setOnClickListener(this);
        mMoreWallpaperView.setOnClickListener(this);
        mShareView.setOnClickListener(this);
        mRateThisAppView.setOnClickListener(this);

        mSettingsView.setOnButtonTouchListener(this);
        mMoreWallpaperView.setOnButtonTouchListener(this);
        mShareView.setOnButtonTouchListener(this);
        mRateThisAppView.setOnButtonTouchListener(this);
        mBtnSetWallpaper.setOnButtonTouchListener(this);

        // The social row reports to the calling activity, not to this fragment.
        mSocialView.setListener(mCallingActivity);
    }

    /*
     * (non-Javadoc)
     *
     * @see seven.eleven.universe.events.IOnAdColonyInit#onInit()
     */
    @Override
    public final void onInit() {
        // Guards against a footer field that findViews has not set yet.
        if (slFooter_MF != null) {
            enableFooter();
        }
    }

    /**
     * Enable the AdColony footer and route its clicks to the activity's AdColony listener.
     */
    private void enableFooter() {
        slFooter_MF.enableAdColony();
        slFooter_MF.setOnClickListener(mCallingActivity.getAdColonyListener());
    }

    /**
     * ID of the view that last received a touch-up.
     */
    private static int lastID = 0;

    /*
     * (non-Javadoc)
     *
     * @see seven.eleven.universe.events.OnButtonTouch#onActionUp(int)
     */
    @Override
    public final void onActionUp(final int _id) {
        // Set through the setOnButtonTouchListener registrations in setListener. The field is
        // static, so all MenuFragments instances share it.
        lastID = _id;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View _view) {
        // A click runs only if the last reported touch-up came from the same view. For example, a
        // touch-up on the settings row followed by a click on the settings row calls
        // onClickSettings, while a click whose ID differs from the recorded one is ignored.
        if (lastID == _view.getId()) {
            switch (lastID) {

            case R.id.brSetWallpaper_MF: {
                mCallingActivity.onClickSetWallpaper();
                break;
            }
            case R.id.ievSettings_MF: {
                mCallingActivity.onClickSettings();
                break;
            }
            case R.id.ievMoreWallpaper_MF: {
                // The more-wallpapers row opens an external developer page instead of calling the
                // activity.
                openLink("https://play.google.com/store/apps/developer?id=Example+Studio");
                break;
            }
            case R.id.ievShare_MF: {
                Utils.share(mCallingActivity);
                break;
            }
            case R.id.ievRateThisApp_MF: {
                rateThisApp();
                break;
            }
            default:
                break;
            }
        }
    }
}
