/*
 * Each wallpaper engine opens the bundled raw video with MediaMetadataRetriever and drives a
 * Handler loop. nextFrame extracts the frame at the current time, draws it, and posts itself again
 * after one frame interval. Visibility starts and stops this loop and reloads the three settings,
 * while surface size and home-screen offset changes only redraw the last frame. A GestureDetector
 * turns a double tap into a launch of MainActivity when that setting is on.
 */
package seven.eleven.universe.wallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.IOException;

import seven.eleven.universe.R;
import seven.eleven.universe.activity.MainActivity;
import seven.eleven.universe.utils.PreferenceManager;

/**
 * The app's live wallpaper: plays the app's video, frame by frame, at the saved frame rate.
 */
public class VideoLiveWallpaper extends WallpaperService {

    private static final String TAG = VideoLiveWallpaper.class.getSimpleName();

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {

        private final Handler mHandler = new Handler();
        /**
         * One retriever per engine, opened in the constructor and released in onDestroy.
         */
        private final MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
        private final GestureDetector mGestureDetector;
        private final long mDurationUs;
        private final Runnable mDrawRunnable = new Runnable() {
            @Override
            public void run() {
                nextFrame();
            }
        };
        /**
         * The frame drawn last.
         */
        Bitmap mFrame;
        /**
         * Counts frames drawn since the last wrap; it survives hiding, so playback resumes where
         * it stopped.
         */
        private int mFrameIndex;
        private int mFps;
        private boolean mSpanVideo;
        private boolean mOpenDoubleTap;
        private int mWidth;
        private int mHeight;
        /**
         * The home screen's x offset from 0 to 1; it only has an effect when spanning.
         */
        private float mOffsetX;

        VideoEngine() {
            mRetriever.setDataSource(VideoLiveWallpaper.this,
                    Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video));
            // The metadata gives milliseconds, and the factor of 1000 turns them into the
            // microseconds that getFrameAtTime takes.
            mDurationUs = Long.parseLong(mRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
            mGestureDetector = new GestureDetector(VideoLiveWallpaper.this,
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDoubleTap(MotionEvent _event) {
                            if (mOpenDoubleTap) {
                                Intent intent = new Intent(VideoLiveWallpaper.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // A service has no task of its own, so the activity can only start
                                // with FLAG_ACTIVITY_NEW_TASK.
                                startActivity(intent);
                            }
                            // The tap is consumed whether or not the app was opened.
                            return true;
                        }
                    });
        }

        @Override
        public void onCreate(SurfaceHolder _surfaceHolder) {
            super.onCreate(_surfaceHolder);
            // Without this, onTouchEvent gets no touches and the double tap never fires.
            setTouchEventsEnabled(true);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Stops the frame loop before the retriever is released, so no posted frame uses it
            // afterwards.
            mHandler.removeCallbacks(mDrawRunnable);
            try {
                mRetriever.release();
            } catch (IOException e) {
                Log.e(TAG, "release", e);
            }
        }

        @Override
        public void onVisibilityChanged(boolean _visible) {
            // Removing first keeps a single chain of posted frames however often visibility flips;
            // while hidden, nothing is posted again.
            mHandler.removeCallbacks(mDrawRunnable);
            if (_visible) {
                // Read on each showing, so changes made in SettingsActivity take effect.
                mFps = PreferenceManager.readVideoFrameFPS(VideoLiveWallpaper.this);
                mSpanVideo = PreferenceManager.readSpanVideo(VideoLiveWallpaper.this);
                mOpenDoubleTap = PreferenceManager.readOpenDoubleTab(VideoLiveWallpaper.this);
                nextFrame();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder _holder, int _format, int _width, int _height) {
            super.onSurfaceChanged(_holder, _format, _width, _height);
            mWidth = _width;
            mHeight = _height;
            // Redraws the last frame at the new size; before the first frame, draw does nothing.
            drawOnSurface();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder _holder) {
            super.onSurfaceDestroyed(_holder);
            mHandler.removeCallbacks(mDrawRunnable);
        }

        @Override
        public void onOffsetsChanged(float _xOffset, float _yOffset, float _xOffsetStep,
                float _yOffsetStep, int _xPixelOffset, int _yPixelOffset) {
            // Only the x offset is kept; the redraw slides the spanned frame without fetching a
            // new one.
            mOffsetX = _xOffset;
            drawOnSurface();
        }

        @Override
        public void onTouchEvent(MotionEvent _event) {
            mGestureDetector.onTouchEvent(_event);
        }

        /**
         * Draws frame k, taken at k / fps seconds of the clip, starting again at its end, and
         * schedules the next.
         */
        private void nextFrame() {
            // Long arithmetic keeps the index times a million from overflowing. Example: index 45
            // at 30 fps gives 1,500,000 µs; for a 10 s clip, index 300 reaches 10,000,000 and
            // wraps to 0.
            long timeUs = mFrameIndex * 1000000L / mFps;
            if (timeUs >= mDurationUs) {
                mFrameIndex = 0;
                timeUs = 0;
            }
            mFrame = mRetriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST);
            mFrameIndex++;
            drawOnSurface();
            // Integer delay: 30 fps waits 33 ms, so playback runs slightly fast; mFps must be at
            // least 1.
            mHandler.postDelayed(mDrawRunnable, 1000 / mFps);
        }

        private void drawOnSurface() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            // lockCanvas gives null when the surface is not ready, and then nothing is drawn.
            if (canvas != null) {
                try {
                    draw(canvas);
                } finally {
                    // Posting in finally keeps the surface from staying locked if drawing throws.
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }

        /**
         * Fills the screen with the frame; spanned, the frame is twice the screen's width and
         * slides with the home screen's x offset.
         */
        void draw(Canvas _canvas) {
            if (mFrame == null) {
                return;
            }
            int frameWidth = mSpanVideo ? mWidth * 2 : mWidth;
            // Example: a 1080 px wide screen spanned gives a 2160 px frame, and offset 0.5 puts
            // left at -540, showing the frame's middle. Unspanned, the extra width is 0 and left
            // stays 0.
            int left = (int) (-mOffsetX * (frameWidth - mWidth));
            // A null source rect scales the whole bitmap into the destination without keeping its
            // aspect ratio.
            _canvas.drawBitmap(mFrame, null, new Rect(left, 0, left + frameWidth, mHeight), null);
        }
    }
}
