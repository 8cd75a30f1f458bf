/*
 * Robolectric tests of the main screen's three pages of tiles. Each app tile must start an
 * ACTION_VIEW intent with its store address, and each page's More button leads elsewhere: the
 * developer's store page, a StartApp interstitial, or an AdColony video. openedLinks clicks views
 * and drains the main looper so that the started intents can be read back one per click.
 * adColonyPlays reads the AdColony callbacks back from the log lines under BaseAdActivity.TAG, and
 * SettingsActivityTest reuses it. A separate test checks that StartAppNativeAdManager reuses freed
 * slot numbers without mixing up their listeners.
 */
package seven.eleven.universe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import seven.eleven.universe.R;
import seven.eleven.universe.utils.StartAppNativeAdManager;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Common prefix of every expected address; the tests append details?id= or developer?id= and
     * the package or developer name.
     */
    private static final String STORE = "https://play.google.com/store/apps/";

    /** Clicks each view and returns the address each one opened. */
    static List<String> openedLinks(MainActivity _activity, int... _ids) {
        List<String> links = new ArrayList<>();
        for (int id : _ids) {
            _activity.findViewById(id).performClick();
            // Idling runs whatever the click posted, so the intent has been started before it is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes the oldest started intent off the queue, so one read
            // per click pairs each link with its view; a click that started nothing gives null and
            // the next line throws.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            links.add(intent.getDataString());
        }
        return links;
    }

    @Test
    public void topNewTilesOpenStorePagesAndShowTheNativeAd() {
        MainActivity activity = MainActivityTest.start();

        assertEquals(List.of(STORE + "details?id=com.example.studio.battlerobots",
                STORE + "details?id=com.example.studio.flaingelephants",
                STORE + "details?id=com.example.studio.airobusflight",
                STORE + "developer?id=Example+Studio"),
                openedLinks(activity, R.id.ivDog_FTA, R.id.ivDolphin_FTA, R.id.ivFantasyIsland_FTA, R.id.brMore_FTA));

        // The native ad's second child is expected to hold its title, which StartAppNativeAd sets
        // to "Sponsored app " plus a number, so the prefix shows an ad was loaded and bound.
        ViewGroup nativeAd = activity.findViewById(R.id.nativeAdView_FTA);
        assertTrue(((TextView) nativeAd.getChildAt(1)).getText().toString().startsWith("Sponsored app"));
    }

    @Test
    public void nativeAdSlotsStayWithTheirListenersWhenOthersLeave() {
        StartAppNativeAdManager manager = StartAppNativeAdManager.getInstance();
        Context context = MainActivityTest.start();
        final List<String> told = new ArrayList<>();
        int a = manager.registerNativeAd(context, () -> told.add("a"));
        int b = manager.registerNativeAd(context, () -> told.add("b"));
        // a is freed before c registers, so c is expected to get a's number back.
        manager.unregisterNativeAd(context, a);
        int c = manager.registerNativeAd(context, () -> told.add("c"));
        // Runs the load callbacks that the registrations posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a, c);
        // c reuses a's number yet must show a different ad from b.
        assertNotEquals(manager.getNativeAdDetails(b).getTitle(), manager.getNativeAdDetails(c).getTitle());

        // From here on, no listener may be told anything once every slot has been given up, not
        // even by work still posted on the looper.
        told.clear();
        manager.unregisterNativeAd(context, b);
        manager.unregisterNativeAd(context, c);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), told);
    }

    @Test
    public void popularTilesOpenStorePagesAndMoreShowsAStartAppAd() {
        MainActivity activity = MainActivityTest.start();

        assertEquals(List.of(STORE + "details?id=com.example.partner.livewallpaper.oceandream",
                STORE + "details?id=com.example.studio.paintinwater",
                STORE + "details?id=com.example.partner.livewallpaper.metropolitan"),
                openedLinks(activity, R.id.ivEngine_FP, R.id.ivTRex_FP, R.id.ivTransformer_FP));

        final List<StartAppAd> shown = new ArrayList<>();
        // Swaps in an interstitial that records each showAd call before its normal
        // display-and-hide report.
        activity.mStartAppAd = new StartAppAd(activity) {
            @Override
            public void showAd(AdDisplayListener _listener) {
                shown.add(this);
                super.showAd(_listener);
            }
        };
        activity.findViewById(R.id.brMore_FP).performClick();
        assertEquals(1, shown.size());
        // More must show the ad rather than open the store; the queue is otherwise empty because
        // openedLinks already took the three tile intents.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void recommendedTilesOpenStorePagesAndMorePlaysTheAdColonyVideo() {
        MainActivity activity = MainActivityTest.start();

        assertEquals(List.of(STORE + "details?id=com.example.studio.flightmoonlwp",
                STORE + "details?id=com.example.studio.dnamicroscopic",
                STORE + "details?id=com.example.studio.universe"),
                openedLinks(activity, R.id.ivFish_FR, R.id.ivFantasyIsland_FR, R.id.ivRobotScull_FR));

        activity.findViewById(R.id.brMore_FR).performClick();
        // Exactly one play: one start and one finish logged for the single click.
        assertEquals(List.of("onAdColonyAdStarted", "onAdColonyAdAttemptFinished"), adColonyPlays());
    }

    /** What the activities logged of AdColony video ads. */
    static List<String> adColonyPlays() {
        List<String> plays = new ArrayList<>();
        // ShadowLog keeps every line of the tag; only the two play callbacks are picked out by
        // message prefix, so other lines are ignored.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(BaseAdActivity.TAG)) {
            if (item.msg.startsWith("onAdColonyAdStarted") || item.msg.startsWith("onAdColonyAdAttemptFinished")) {
                plays.add(item.msg);
            }
        }
        return plays;
    }
}
