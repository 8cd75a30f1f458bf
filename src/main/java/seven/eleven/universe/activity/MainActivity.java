/*
 * Main screen with a four-tab ViewPager using sliding tabs and depth page transitions, a banner
 * ad, and a conditional home-screen shortcut. It inherits the ad-gated social and wallpaper
 * actions from BaseAdActivity and reloads the AdMob interstitial on every resume. The back key
 * goes through an AppBrain interstitial: when one is shown, the back action is completed in
 * onDismissed instead of at once.
 */
package seven.eleven.universe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.appbrain.AdOptions;
import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import seven.eleven.universe.R;
import seven.eleven.universe.adapter.MainPagerAdapter;
import seven.eleven.universe.push_services.OnBootReceiver;
import seven.eleven.universe.utils.PreferenceManager;
import seven.eleven.universe.utils.Utils;
import seven.eleven.universe.widget.DepthPageTransformer;
import seven.eleven.universe.widget.SlidingTabLayout;

public final class MainActivity extends BaseAdActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Tab titles; their count also sets the pager's offscreen page limit.
     */
    private String[] tabs = {"Menu", "Top New", "Popular", "Recommended"};

    private ViewPager mPager;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity);

        // Delivers an explicit broadcast straight to OnBootReceiver each time this activity is
        // created.
        sendBroadcast(new Intent(this, OnBootReceiver.class));

        // Get the ViewPager and set it's PagerAdapter so that it can display items

        mPager = (ViewPager) findViewById(R.id.pager);
        // With a limit of 4 and only four pages, every page is kept once created instead of being
        // destroyed when swiped away.
        mPager.setOffscreenPageLimit(tabs.length);
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), tabs);
        mPager.setAdapter(adapter);
        mPager.setPageTransformer(true, new DepthPageTransformer());

        // init sliding tabs
        initToolBar();

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The activity is its own AppBrain listener, so dismissing the back-press interstitial
        // reaches onDismissed below.
        mAdOptions = new AdOptions();
        mAdOptions.setListener(this);

        installShortcut();




    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, so a fresh interstitial is created and loaded on each resume,
        // replacing the previous one.
        initAdMob();

    }

    private void initToolBar() {
        /*Give the SlidingTabLayout the ViewPager, after the ViewPager has had
         * it's PagerAdapter set.*/
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        slidingTabLayout.setDistributeEvenly(true);
        /* Every tab gets the same indicator color. */
        slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.main_yellow);
            }

        });

        slidingTabLayout.setViewPager(mPager);
    }

    @Override
    public final void onBackPressed() {

        // attach back press action to interstitial ad Show
        if (AppBrain.getAds().shouldShowInterstitial(this)) {
            // The back action is deferred here; onDismissed completes it after the ad closes.
            AppBrain.getAds().showInterstitial(this, mAdOptions);
        } else {
            super.onBackPressed();
        }

    }

    private void installShortcut() {
        // Adds the shortcut only when isInstallShortCut returns true, then calls
        // saveInstallShortCut.
        if (PreferenceManager.isInstallShortCut(this)) {
            Utils.addShortcut(this);
            PreferenceManager.saveInstallShortCut(this);
        }

    }

    @Override
    public void onDismissed(boolean b) {
        // Calls super directly, skipping this class's ad check, so closing the ad finishes the
        // back press without showing another; it runs whether or not the ad was clicked.
        super.onBackPressed();
    }


    @Override
    public void onPresented() {

    }

    @Override
    public void onClick() {

    }
}
