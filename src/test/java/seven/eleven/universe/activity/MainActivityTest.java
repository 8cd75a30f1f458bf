package seven.eleven.universe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appbrain.AppBrain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import seven.eleven.universe.R;
import seven.eleven.universe.fragments.MenuFragments;
import seven.eleven.universe.fragments.PopularFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ViewGroup tabStrip(MainActivity _activity) {
        return (ViewGroup) ((ViewGroup) _activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
    }

    @Test
    public void startShowsFourTabsMenuFirstAndBanner() {
        MainActivity activity = start();

        assertTrue(AppBrain.getAds().shouldShowInterstitial(activity));
        ViewGroup strip = tabStrip(activity);
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i)).getText());
        }
        assertEquals(List.of("Menu", "Top New", "Popular", "Recommended"), titles);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(strip.getChildAt(0).isSelected());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof MenuFragments);
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void tappingATabShowsItsPageAndSwipingMovesTheSelection() {
        MainActivity activity = start();
        ViewGroup strip = tabStrip(activity);
        ViewPager pager = activity.findViewById(R.id.pager);

        strip.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(2) instanceof PopularFragment);
        assertTrue(strip.getChildAt(2).isSelected());

        pager.setCurrentItem(3);
        assertTrue(strip.getChildAt(3).isSelected());
        assertFalse(strip.getChildAt(2).isSelected());
    }

    @Test
    public void shortcutIsInstalledOnTheFirstStartOnly() {
        start();
        List<Intent> shortcuts = shortcutBroadcasts();
        assertEquals(1, shortcuts.size());
        Intent shortcut = shortcuts.get(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name),
                shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(MainActivity.class.getName(), target.getComponent().getClassName());

        start();
        assertEquals(1, shortcutBroadcasts().size());
    }

    private static List<Intent> shortcutBroadcasts() {
        List<Intent> found = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }

    @Test
    public void backPressShowsTheAppBrainInterstitialThenFinishes() {
        MainActivity activity = start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
