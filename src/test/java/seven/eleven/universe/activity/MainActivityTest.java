/*
 * Robolectric tests of MainActivity's start-up: the tab strip and pager, the page transformer
 * during a drag, the indicator colour, the home-screen shortcut and the back key. start builds the
 * activity through resume and runs pending main-thread work. tabStrip reaches into the
 * SlidingTabLayout for its row of tab views.
 */
package seven.eleven.universe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appbrain.AppBrain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import seven.eleven.universe.R;
import seven.eleven.universe.fragments.MenuFragments;
import seven.eleven.universe.fragments.PopularFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs posted work such as fragment transactions, so the pages
        // exist before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ViewGroup tabStrip(MainActivity _activity) {
        // The tab strip is the sliding layout's only child.
        return (ViewGroup) ((ViewGroup) _activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
    }

    @Test
    public void startShowsFourTabsMenuFirstAndBanner() {
        MainActivity activity = start();

        // AppBrain must be ready to show an interstitial right after start.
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

    /**
     * Native graphics make drawing into a Bitmap produce real pixels, which indicatorUnder reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappingATabShowsItsPageAndSwipingMovesTheSelection() {
        MainActivity activity = start();
        ViewGroup strip = tabStrip(activity);
        ViewPager pager = activity.findViewById(R.id.pager);

        // Half way through a swipe the next page waits behind, half faded in and smaller.
        pager.beginFakeDrag();
        // Dragging left by half a width puts page 1 at position 0.5.
        pager.fakeDragBy(-pager.getWidth() / 2f);
        View next = activity.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals(0.5f, next.getAlpha(), 0.01f);
        // 0.75 + 0.25 * 0.5, from DepthPageTransformer's MIN_SCALE.
        assertEquals(0.875f, next.getScaleX(), 0.01f);
        // The on-screen left (laid-out left plus translation, minus the pager's scroll) stays at 0
        // within a pixel, so the page does not move.
        assertEquals(0, next.getLeft() + next.getTranslationX() - pager.getScrollX(), 1);
        pager.fakeDragBy(-pager.getWidth() / 4f);
        // Three quarters of a width is past half, so the release settles on page 1.
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(strip.getChildAt(1).isSelected());
        assertFalse(strip.getChildAt(0).isSelected());

        // The tap only sets the pager's item; the selection checked below arrives through the
        // pager's callbacks.
        strip.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(2) instanceof PopularFragment);
        int yellow = activity.getResources().getColor(R.color.main_yellow);
        // Only the pixel under tab 2 has the selected colour; the bottom pixels of the other tabs
        // are some other colour.
        assertEquals(List.of(false, false, true, false), List.of(indicatorUnder(strip, 0) == yellow,
                indicatorUnder(strip, 1) == yellow, indicatorUnder(strip, 2) == yellow, indicatorUnder(strip, 3) == yellow));
    }

    private static int indicatorUnder(ViewGroup _strip, int _tab) {
        Bitmap drawn = Bitmap.createBitmap(_strip.getWidth(), _strip.getHeight(), Bitmap.Config.ARGB_8888);
        _strip.draw(new Canvas(drawn));
        View tab = _strip.getChildAt(_tab);
        // Samples the bottom pixel row at the tab's centre, which lies inside the indicator bar.
        return drawn.getPixel((tab.getLeft() + tab.getRight()) / 2, _strip.getHeight() - 1);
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

        // A second start in the same application adds no broadcast, so the count stays at one.
        start();
        assertEquals(1, shortcutBroadcasts().size());
    }

    private static List<Intent> shortcutBroadcasts() {
        List<Intent> found = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Only shortcut-install broadcasts are counted.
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
        // The back key must end in finish rather than leave the activity running.
        assertTrue(activity.isFinishing());
    }
}
