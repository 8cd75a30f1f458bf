/*
 * Base activity that runs the app's user actions (social links, settings, setting the wallpaper)
 * behind full-screen ads from several ad SDKs. For the AdMob interstitial, a click handler stores
 * the follow-up action in mAdTask. It then either shows the loaded interstitial, whose close
 * callback runs that task, or runs the task at once when nothing is loaded. StartApp and AppBrain
 * ads instead take per-call listeners that open the target when the ad is hidden or dismissed.
 * AdColony availability callbacks are posted through a main-thread Handler, which sets a shared
 * flag in Variables and notifies an optional IOnAdColonyInit.
 */
package seven.eleven.universe.activity;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.appbrain.AdOptions;
import com.appbrain.AppBrain;
import com.appbrain.InterstitialListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import seven.eleven.universe.R;
import seven.eleven.universe.events.IOnAdColonyInit;
import seven.eleven.universe.events.OnSocialListener;
import seven.eleven.universe.global.Variables;
import seven.eleven.universe.utils.Utils;

/**
 * Abstract, and leaves AppBrain's InterstitialListener callbacks (onPresented, onClick,
 * onDismissed) for concrete subclasses to implement.
 */
public abstract class BaseAdActivity extends FragmentActivity implements OnSocialListener, AdColonyAdListener, AdColonyAdAvailabilityListener, InterstitialListener {

    public static final String TAG = BaseAdActivity.class.getSimpleName();
    protected IOnAdColonyInit mIOnAdColonyInit;
    protected InterstitialAd mInterstitialAd;
    /**
     * Action waiting on the AdMob interstitial; each click handler replaces it just before
     * showing, and mAdListener runs whichever task is current when the ad closes.
     */
    protected AdTask mAdTask;
    /**
     * Created at construction with this activity; its onPause and onResume are driven from this
     * class's lifecycle methods.
     */
    protected StartAppAd mStartAppAd = new StartAppAd(this);
    /**
     * Not set here; MainActivity fills it with options whose listener is the activity itself.
     */
    protected AdOptions mAdOptions;

    /**
     * Both this and the runnable below are created in initAdColonyHandler; the runnable is posted
     * rather than run directly, so the flag and callback happen on the thread whose looper created
     * the handler.
     */
    protected Handler mAdColonyHandler;
    protected Runnable mEnableAdColonyRunnable;

    /**
     * Shared listener installed by the no-argument initAdMob; on close it runs the pending
     * mAdTask, so the chosen action happens only after the ad is dismissed.
     */
    private AdListener mAdListener = new AdListener() {
        @Override
        public void onAdClosed() {

            mAdTask.run();
        }
    };

    /**
     * Sets up StartApp, then AdColony with its availability listener, then the Handler used by
     * AdColony callbacks; no interstitial is created here, so a subclass has to call initAdMob
     * before any click handler reads mInterstitialAd.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initStartApp();

        initAdColony();

        initAdColonyHandler();


    }

    @Override
    public final void onPause() {
        super.onPause();

        AdColony.pause();

        Utils.runApp(this);

        mStartAppAd.onPause();


    }

    @Override
    public void onResume() {
        super.onResume();
        AdColony.resume(this);
        mStartAppAd.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the availability listener added in initAdColony before teardown, so AdColony
        // stops calling back into this activity.
        AdColony.removeAdAvailabilityListener(this);
        super.onDestroy();
    }


    /**
     * Fires ACTION_VIEW on the parsed URL and lets the system choose the handling app.
     */
    protected final void openSocialLink(String _url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(_url));
        startActivity(browserIntent);
    }


    private void initStartApp() {
        StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
    }


    protected void initAdColonyHandler() {
        mAdColonyHandler = new Handler();

        // Sets the shared Variables flag before notifying the listener, so a listener reading the
        // flag inside onInit sees true.
        mEnableAdColonyRunnable = new Runnable() {
            public void run() {

                Variables.isEnableAdColony = true;

                // The listener is optional and may be registered later through setIOnAdColonyInit;
                // with none set only the flag changes.
                if (mIOnAdColonyInit != null) {
                    mIOnAdColonyInit.onInit();
                }
            }
        };
    }


    /**
     * Builds a fresh interstitial on each call, replacing any previous one, and starts loading it;
     * isLoaded stays false until loading finishes, so clicks in the meantime run their task
     * directly.
     */
    protected void initAdMob() {
        // Create the interstitial.
        mInterstitialAd = new InterstitialAd(this);
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.setAdUnitId(getString(R.string.full_settings_ad));

        mInterstitialAd.setAdListener(mAdListener);

        // Begin loading your interstitial.
        mInterstitialAd.loadAd(adRequest);
    }


    private void initAdColony() {
        // Configure AdColony and listen for video availability
        AdColony.configure(this,
                "version:1.0,store:google",
                "YOUR_ADCOLONY_APP_ID",
                "YOUR_ADCOLONY_ZONE_ID");

        AdColony.addAdAvailabilityListener(this);
    }


    /**
     * Same setup as initAdMob() but with a caller-supplied listener, so the mAdTask follow-up runs
     * only if that listener runs it.
     */
    protected void initAdMob(AdListener _listener) {
        // Create the interstitial.
        mInterstitialAd = new InterstitialAd(this);
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.setAdUnitId(getString(R.string.full_settings_ad));

        mInterstitialAd.setAdListener(_listener);

        // Begin loading your interstitial.
        mInterstitialAd.loadAd(adRequest);
    }


    /*
    * Play Video
    * */
    private View.OnClickListener mAdColonyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Each click builds a new video ad for the zone with this activity as listener, so
            // onAdColonyAdStarted and onAdColonyAdAttemptFinished log the attempt.
            AdColonyVideoAd ad = new AdColonyVideoAd("YOUR_ADCOLONY_ZONE_ID").withListener(BaseAdActivity.this);

            ad.show();
        }
    };


    @Override
    public void onClickTwitter() {

        // Stored before show() so mAdListener finds this task when the ad closes; with no ad
        // loaded the else branch opens the link right away without an ad.
        mAdTask = new OpenTwitter();

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            mAdTask.run();
        }


    }

    @Override
    public void onClickGplus() {

        // The link is opened from adHidden, after a shown StartApp ad is closed; the other
        // callbacks do nothing.
        mStartAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adDisplayed(Ad ad) {
            }

            @Override
            public void adHidden(Ad ad) {
                openSocialLink("https://plus.google.com/+ExampleDeveloper/posts");
            }

            @Override
            public void adNotDisplayed(Ad ad) {

            }

            @Override
            public void adClicked(Ad ad) {

            }
        });


    }


    @Override
    public void onClickFacebook() {

        mAdTask = new OpenFacebook();

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            mAdTask.run();
        }


    }

    @Override
    public void onClickYouTube() {

        // Same StartApp flow as onClickGplus, opening the YouTube channel link on adHidden.
        mStartAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adHidden(Ad ad) {
                openSocialLink("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
            }

            @Override
            public void adNotDisplayed(Ad ad) {

            }

            @Override
            public void adClicked(Ad ad) {

            }
        });

    }

    @Override
    public void onClickVK() {

        // A new AdOptions per click carries a listener for this one interstitial, leaving
        // mAdOptions free for other uses.
        AdOptions adOptions = new AdOptions();
        adOptions.setListener(new InterstitialListener() {
            @Override
            public void onPresented() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onDismissed(boolean clicked) {

                // Opens the link only when the ad was dismissed without a click; e.g. dismissing
                // after tapping the ad gives clicked == true and nothing opens.
                if (!clicked) {
                    openSocialLink("https://vk.com/example_wallpapers");
                }

            }
        });

        AppBrain.getAds().showInterstitial(this, adOptions);


    }


    public void onClickSettings() {

        // Unlike the social handlers, SettingsActivity opens from both adHidden and
        // adNotDisplayed, so settings are reached whether or not an ad shows.
        mStartAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adHidden(Ad ad) {
                Intent nextActivity = new Intent(BaseAdActivity.this,
                        SettingsActivity.class);
                BaseAdActivity.this.startActivity(nextActivity);
            }

            @Override
            public void adNotDisplayed(Ad ad) {
                Intent nextActivity = new Intent(BaseAdActivity.this,
                        SettingsActivity.class);
                BaseAdActivity.this.startActivity(nextActivity);
            }

            @Override
            public void adClicked(Ad ad) {

            }
        });


    }

    public void onMorePopular() {
        // Shows a StartApp ad with no follow-up action in any callback.
        mStartAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adHidden(Ad ad) {

            }

            @Override
            public void adNotDisplayed(Ad ad) {

            }

            @Override
            public void adClicked(Ad ad) {

            }
        });
    }

    public void onClickSetWallpaper() {

        mAdTask = new SetWallpaper();

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            mAdTask.run();
        }


    }


    private void setVideoWallpaper() {

        //launch the intent asking user to set the wallpaper
        int REQUEST_SET_LIVE_WALLPAPER = 100;
        // Tries four launches in turn, each only when the previous one found no activity: a direct
        // preview of this wallpaper, the system live-wallpaper chooser, a device-specific action,
        // then the chooser again through plain startActivity.
        try {
            // Names the wallpaper service by class: for package P the component is
            // P/P.wallpaper.VideoLiveWallpaper.
            ComponentName componentName = new ComponentName(getPackageName(), getPackageName()
                    + ".wallpaper.VideoLiveWallpaper");

            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName);
            startActivityForResult(intent, REQUEST_SET_LIVE_WALLPAPER);
        } catch (ActivityNotFoundException e1) {
            //show the list of active live wallpapers
            try {
                Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                startActivityForResult(intent, REQUEST_SET_LIVE_WALLPAPER);
            } catch (ActivityNotFoundException e2) {
                //Show the settings activity for our nook device.
                try {
                    Intent intent = new Intent();
                    intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
                    startActivity(intent);
                } catch (ActivityNotFoundException e3) {
                    Intent intent = new Intent();
                    intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);

                    startActivity(intent);

                }
            }
        }

    }


    /**
     * Holds a single listener; a later call replaces the earlier one, and passing null turns
     * notification off.
     */
    public final void setIOnAdColonyInit(IOnAdColonyInit _iOnAdColonyInit) {
        mIOnAdColonyInit = _iOnAdColonyInit;
    }


    @Override
    public void onAdColonyAdAvailabilityChange(boolean available, String zone_id) {

        // Only a change to available schedules the runnable; losing availability is just logged
        // and leaves Variables.isEnableAdColony as it was.
        if (available) {
            // Run the runnable on the UI thread's message loop.
            mAdColonyHandler.post(mEnableAdColonyRunnable);
        }

        Log.d(TAG, "onAdColonyAdAvailabilityChange status = " + available);

    }


    @Override
    public void onAdColonyAdAttemptFinished(AdColonyAd adColonyAd) {
        Log.d(TAG, "onAdColonyAdAttemptFinished");
    }


    @Override
    public void onAdColonyAdStarted(AdColonyAd adColonyAd) {
        Log.d(TAG, "onAdColonyAdStarted");
    }


    /**
     * Lets subclasses show a StartApp ad with no follow-up action.
     */
    protected void showStartApp() {
        mStartAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adHidden(Ad ad) {

            }

            @Override
            public void adNotDisplayed(Ad ad) {

            }

            @Override
            public void adClicked(Ad ad) {

            }
        });
    }

    /**
     * Exposes the video-playing click listener so views can be wired to show an AdColony video.
     */
    public View.OnClickListener getAdColonyListener() {
        return mAdColonyListener;
    }


    /**
     * Inner, non-static classes, so each task can call this activity's methods when mAdTask runs.
     */
    public class SetWallpaper implements AdTask {

        @Override
        public void run() {
            setVideoWallpaper();
        }
    }

    public class OpenFacebook implements AdTask {

        @Override
        public void run() {
            openSocialLink("https://plus.google.com/communities/000000000000000000000");
        }
    }

    public class OpenTwitter implements AdTask {

        @Override
        public void run() {
            openSocialLink("https://twitter.com/example_dev");
        }
    }

    /**
     * Deferred action, run either by mAdListener after the interstitial closes or at once when
     * none is loaded.
     */
    public interface AdTask {
        public void run();
    }

}
