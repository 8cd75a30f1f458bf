/*
 * Robolectric tests of the video live wallpaper engine, run with native graphics so that bitmaps
 * hold real pixels. The engine must draw the bundled clip frame by frame at the saved frame rate,
 * loop it and stop when hidden. When that setting is on, it spans a frame across home-screen
 * pages; when the double-tap setting is on, it opens MainActivity on a double tap. serveTheClip
 * gives the shadow MediaMetadataRetriever a 300 ms clip of three solid frames. startEngine brings
 * an engine to a visible 100 x 100 surface, and drawn renders one frame to a bitmap and samples
 * one pixel.
 */
package seven.eleven.universe.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import seven.eleven.universe.R;
import seven.eleven.universe.activity.MainActivity;
import seven.eleven.universe.utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoLiveWallpaperTest {

    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    private Application mApplication;

    @Before
    public void serveTheClip() {
        mApplication = RuntimeEnvironment.getApplication();
        DataSource clip = DataSource.toDataSource(mApplication,
                Uri.parse("android.resource://seven.eleven.universe/" + R.raw.video));
        // Three frames of 100 ms: red, green, blue.
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "300");
        for (int i = 0; i < COLORS.length; i++) {
            Bitmap frame = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            frame.eraseColor(COLORS[i]);
            // Frame times are in microseconds: 0, 100000 and 200000 are 0, 100 and 200 ms.
            ShadowMediaMetadataRetriever.addFrame(clip, i * 100000L, frame);
        }
    }

    private VideoLiveWallpaper.VideoEngine startEngine() {
        VideoLiveWallpaper service = Robolectric.setupService(VideoLiveWallpaper.class);
        VideoLiveWallpaper.VideoEngine engine = (VideoLiveWallpaper.VideoEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // Format 0, width 100, height 100, the same size as the bitmap that drawn paints on.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 100, 100);
        engine.onVisibilityChanged(true);
        return engine;
    }

    private static void idleFor(int _millis) {
        // Moves the main looper's clock forward, running the frame callbacks that fall due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(_millis));
    }

    @Test
    public void visibleWallpaperDrawsTheClipAtTheSavedFrameRateAndStopsWhenHidden() {
        // 10 frames a second is one frame every 100 ms, so each step below lands on the next clip
        // frame.
        PreferenceManager.saveVideoFrameFPS(mApplication, 10);
        VideoLiveWallpaper.VideoEngine engine = startEngine();

        // Frames at 0, 100 and 200 ms, then the clip starts again.
        int[] expected = {Color.RED, Color.GREEN, Color.BLUE, Color.RED};
        // Each step samples the current frame, then lets 100 ms pass; after blue at 200 ms the
        // clip wraps at 300 ms back to red.
        for (int color : expected) {
            assertEquals(color, drawn(engine, 50));
            idleFor(100);
        }
        // Drawn at 400 ms: green. Hidden, it stays.
        engine.onVisibilityChanged(false);
        // 500 ms later the frame is unchanged, so hiding stopped the frame timer.
        idleFor(500);
        assertEquals(Color.GREEN, drawn(engine, 50));
    }

    @Test
    public void spannedFrameMovesWithTheOffsetAndAFullScreenFrameStays() {
        PreferenceManager.saveSpanVideo(mApplication, true);
        VideoLiveWallpaper.VideoEngine engine = startEngine();
        // With span on, the frame covers two pages (step 0.5): at offset 0 the red left part fills
        // the screen, so x=75 is red.
        engine.mFrame = halves();
        engine.onOffsetsChanged(0, 0, 0.5f, 0, 0, 0);
        assertEquals(Color.RED, drawn(engine, 75));
        engine.onOffsetsChanged(1, 0, 0.5f, 0, 0, 0);
        // At offset 1 the blue right part fills the screen, so x=25 is blue.
        assertEquals(Color.BLUE, drawn(engine, 25));

        PreferenceManager.saveSpanVideo(mApplication, false);
        // Becoming visible again makes the engine pick up the changed setting; the frame is set
        // after this call.
        engine.onVisibilityChanged(true);
        engine.mFrame = halves();
        // Without span the whole frame fills the screen: red on the left half, blue on the right.
        assertEquals(Color.RED, drawn(engine, 25));
        assertEquals(Color.BLUE, drawn(engine, 75));
    }

    @Test
    public void doubleTapOpensTheAppOnlyWhenThatIsOn() {
        VideoLiveWallpaper.VideoEngine engine = startEngine();
        doubleTap(engine);
        Intent started = shadowOf(mApplication).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        PreferenceManager.saveOpenDoubleTab(mApplication, false);
        // As in the span test, becoming visible again makes the engine pick up the changed
        // setting.
        engine.onVisibilityChanged(true);
        doubleTap(engine);
        // With the setting off, the same taps start nothing.
        assertNull(shadowOf(mApplication).getNextStartedActivity());
    }

    private static void doubleTap(VideoLiveWallpaper.VideoEngine _engine) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Events come at 0, 50, 100 and 150 ms, and the second tap's down time is 100 ms, so
            // the second tap follows the first by 100 ms, well inside a double-tap window.
            long downTime = i < 2 ? 0 : 100;
            _engine.onTouchEvent(MotionEvent.obtain(downTime, i * 50, actions[i], 40, 40, 0));
        }
    }

    /** A frame red on its left half and blue on its right. */
    private static Bitmap halves() {
        Bitmap frame = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        // Columns 5 to 9 turn blue, while 0 to 4 stay red.
        for (int x = 5; x < 10; x++) {
            for (int y = 0; y < 10; y++) {
                frame.setPixel(x, y, Color.BLUE);
            }
        }
        return frame;
    }

    /** The colour the engine draws at (_x, 50) of a 100 x 100 screen. */
    private static int drawn(VideoLiveWallpaper.VideoEngine _engine, int _x) {
        Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A fresh screen for each call, so the sampled pixel shows only this draw.
        _engine.draw(new Canvas(screen));
        return screen.getPixel(_x, 50);
    }
}
