/*
 * Robolectric tests of the settings screen. Changes to the frame-rate bar and the two check boxes
 * must reach PreferenceManager at once, so a second SettingsActivity opened without closing the
 * first shows them. The wallpaper's settings entry must forward to SettingsActivity with
 * show_ad_colony set, which plays one AdColony video, while a plain intent plays none. open builds
 * an activity and idles the main looper, and shown joins the three controls into one string for
 * comparison.
 */
package seven.eleven.universe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import seven.eleven.universe.R;
import seven.eleven.universe.utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SettingsActivity open(Intent _intent) {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, _intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String shown(SettingsActivity _activity) {
        // Frame-rate text, double-tap box and span box, separated by spaces; the defaults read "30
        // true false".
        return ((TextView) _activity.findViewById(R.id.tvFps_SA)).getText() + " "
                + ((CheckBox) _activity.findViewById(R.id.cbOpenDoubleTap_SA)).isChecked() + " "
                + ((CheckBox) _activity.findViewById(R.id.cbSpanVideo_SA)).isChecked();
    }

    @Test
    public void settingsAreSavedAtOnceAndShownAgain() {
        SettingsActivity first = open(null);
        assertEquals("30 true false", shown(first));

        ((SeekBar) first.findViewById(R.id.sbFps_SA)).setProgress(23);
        first.findViewById(R.id.cbOpenDoubleTap_SA).performClick();
        first.findViewById(R.id.cbSpanVideo_SA).performClick();

        // The first activity is still open and nothing saved it explicitly, so these values can
        // only come from preferences written during the changes.
        assertEquals("24 false true", shown(open(null)));
        assertEquals(24, PreferenceManager.readVideoFrameFPS(first));
        assertFalse(PreferenceManager.readOpenDoubleTab(first));
        assertTrue(PreferenceManager.readSpanVideo(first));
    }

    @Test
    public void wallpaperSettingsOpenSettingsThatPlayTheAdColonyVideo() {
        VideoWallpaperSettings wallpaperSettings = Robolectric.buildActivity(VideoWallpaperSettings.class).setup().get();
        // VideoWallpaperSettings only forwards: it has started SettingsActivity and finished
        // itself by the end of setup.
        assertTrue(wallpaperSettings.isFinishing());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("show_ad_colony", false));

        open(started);
        assertEquals(List.of("onAdColonyAdStarted", "onAdColonyAdAttemptFinished"), PagesTest.adColonyPlays());

        // Opened from the Menu, it plays none.
        open(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        // Still two lines from the earlier open, so the intent without the flag added no play.
        assertEquals(2, PagesTest.adColonyPlays().size());
    }
}
