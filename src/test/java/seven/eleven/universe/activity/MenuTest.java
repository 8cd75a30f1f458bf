/*
 * Robolectric tests of the main menu page and its buttons. touch sends a real touch-down and
 * touch-up, so items built on ButtonRectangle report their touch-up and then get their click.
 * nextStarted pops the next activity the application launched. The tests cover the live-wallpaper
 * preview and its fallback, the settings, store, share and rate items, the social buttons with
 * their AdMob interstitial, and the AdColony footer.
 */
package seven.eleven.universe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import seven.eleven.universe.R;
import seven.eleven.universe.global.Variables;
import seven.eleven.universe.wallpaper.VideoLiveWallpaper;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Touch-down, touch-up, then the click the view gets. */
    private static void touch(View _view) {
        // Both events land at (1,1) inside the view, and the up comes 50 ms after the down, well
        // short of a long press.
        _view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        _view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Running the main looper delivers the click that the touch-up posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        // Returns null when nothing further was started, and removes the intent it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void setWallpaperClosesTheInterstitialThenPreviewsThisAppsWallpaper() throws Exception {
        MainActivity activity = MainActivityTest.start();
        touch(activity.findViewById(R.id.brSetWallpaper_MF));

        // The interstitial is no longer loaded once the item has gone through it.
        assertFalse(activity.mInterstitialAd.isLoaded());
        Intent preview = nextStarted();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        ComponentName wallpaper = preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // The preview intent names this package's wallpaper service.
        assertEquals("seven.eleven.universe/.wallpaper.VideoLiveWallpaper", wallpaper.flattenToShortString());
        // The manifest entry must carry BIND_WALLPAPER and the wallpaper metadata for the system
        // to accept it as a live wallpaper.
        ServiceInfo service = activity.getPackageManager().getServiceInfo(wallpaper, PackageManager.GET_META_DATA);
        assertEquals(VideoLiveWallpaper.class.getName(), service.name);
        assertEquals(android.Manifest.permission.BIND_WALLPAPER, service.permission);
        assertEquals(R.xml.wallpaper, service.metaData.getInt("android.service.wallpaper"));

        // Where nothing previews a given wallpaper, the system's chooser opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "Chooser";
        Intent chooserIntent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(chooserIntent, chooser);
        touch(activity.findViewById(R.id.brSetWallpaper_MF));
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, nextStarted().getAction());
    }

    @Test
    public void menuItemsActOnTheirOwnTouchOnly() {
        MainActivity activity = MainActivityTest.start();

        touch(activity.findViewById(R.id.ievSettings_MF));
        // Settings opens SettingsActivity directly.
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());

        touch(activity.findViewById(R.id.ievMoreWallpaper_MF));
        // More wallpapers opens the developer's store page.
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", nextStarted().getDataString());

        touch(activity.findViewById(R.id.ievShare_MF));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a system chooser.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with this app's store details query.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=seven.eleven.universe"));

        touch(activity.findViewById(R.id.ievRateThisApp_MF));
        assertEquals("https://play.google.com/store/apps/details?id=seven.eleven.universe", nextStarted().getDataString());

        // A click on one item after the touch-up of another does nothing.
        activity.findViewById(R.id.ievShare_MF).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing started: performClick sends no touch events, so the share item reported no
        // touch-up of its own.
        assertNull(nextStarted());
    }

    @Test
    public void socialButtonsOpenTheirLinksAfterTheirAds() {
        MainActivity activity = MainActivityTest.start();
        ViewGroup social = activity.findViewById(R.id.social_SA);

        List<String> links = new ArrayList<>();
        for (int i = 0; i < social.getChildCount(); i++) {
            // Reloads the AdMob interstitial before each button, so every click starts from a
            // loaded ad.
            activity.initAdMob();
            social.getChildAt(i).performClick();
            // Each click must have started an activity by the time it returns.
            links.add(nextStarted().getDataString());
            // Facebook and Twitter go through the AdMob interstitial.
            assertEquals(i >= 2, activity.mInterstitialAd.isLoaded());
        }
        // Links in button order, tag 0 through 4.
        assertEquals(List.of("https://plus.google.com/communities/000000000000000000000",
                "https://twitter.com/example_dev",
                "https://plus.google.com/+ExampleDeveloper/posts",
                "https://vk.com/example_wallpapers",
                "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"), links);
    }

    @Test
    public void adColonyFooterTurnsOnWhenAVideoIsAvailableAndPlaysIt() {
        // The flag is static and outlives a single test, so it is reset before the activity
        // starts.
        Variables.isEnableAdColony = false;
        MainActivity activity = MainActivityTest.start();
        // Off as the page inflates it, on once AdColony has reported the video available.
        View inflated = activity.getLayoutInflater().inflate(R.layout.fragment_main, null);
        // A fresh inflation shows SquareLayout's hidden default.
        assertEquals(View.GONE, inflated.findViewById(R.id.slFooter_MF).getVisibility());
        View footer = activity.findViewById(R.id.slFooter_MF);
        // By the time start returns, the flag is on and the live footer is visible.
        assertTrue(Variables.isEnableAdColony);
        assertEquals(View.VISIBLE, footer.getVisibility());

        footer.performClick();
        // A click on the footer plays the AdColony video: first started, then the attempt
        // finished, in that order.
        assertEquals(List.of("onAdColonyAdStarted", "onAdColonyAdAttemptFinished"), PagesTest.adColonyPlays());
    }
}
