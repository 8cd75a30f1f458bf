/*
 * Binds three settings controls to PreferenceManager. onCreate reads the saved values into the
 * views and only then registers this activity as their listener, so each later change is written
 * back at once. The wallpaper engine reads these values again each time it becomes visible. With
 * the show_ad_colony extra, a one-shot AdColony init callback fires the ad listener's click as
 * soon as the SDK reports itself ready.
 */
package seven.eleven.universe.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import seven.eleven.universe.R;
import seven.eleven.universe.events.IOnAdColonyInit;
import seven.eleven.universe.utils.PreferenceManager;

/**
 * The wallpaper's settings: frame rate, open the app on a double tap, span the video across home
 * screens. Each change is saved at once. Opened with show_ad_colony, it plays the AdColony video
 * once one is available.
 */
public final class SettingsActivity extends BaseAdActivity implements SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {

    private TextView mFpsView;
    private CheckBox mOpenDoubleTapView;
    private CheckBox mSpanVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        mFpsView = (TextView) findViewById(R.id.tvFps_SA);
        mOpenDoubleTapView = (CheckBox) findViewById(R.id.cbOpenDoubleTap_SA);
        mSpanVideoView = (CheckBox) findViewById(R.id.cbSpanVideo_SA);
        SeekBar fpsSeekBar = (SeekBar) findViewById(R.id.sbFps_SA);

        // The bar runs from 0 to 59 for 1 to 60 frames a second.
        int fps = PreferenceManager.readVideoFrameFPS(this);
        // Example: a saved rate of 30 puts the thumb at 29.
        fpsSeekBar.setProgress(fps - 1);
        mFpsView.setText(String.valueOf(fps));
        mOpenDoubleTapView.setChecked(PreferenceManager.readOpenDoubleTab(this));
        mSpanVideoView.setChecked(PreferenceManager.readSpanVideo(this));

        // Listeners are attached only after the saved values are in place, so restoring them does
        // not write them straight back.
        fpsSeekBar.setOnSeekBarChangeListener(this);
        mOpenDoubleTapView.setOnCheckedChangeListener(this);
        mSpanVideoView.setOnCheckedChangeListener(this);

        if (getIntent().getBooleanExtra("show_ad_colony", false)) {
            setIOnAdColonyInit(new IOnAdColonyInit() {
                @Override
                public void onInit() {
                    // Played once.
                    setIOnAdColonyInit(null);
                    getAdColonyListener().onClick(mFpsView);
                }
            });
        }
    }

    @Override
    public void onProgressChanged(SeekBar _seekBar, int _progress, boolean _fromUser) {
        // Called for every step while dragging and for changes made in code, so each intermediate
        // rate is saved; progress 0 stores 1.
        PreferenceManager.saveVideoFrameFPS(this, _progress + 1);
        mFpsView.setText(String.valueOf(_progress + 1));
    }

    @Override
    public void onStartTrackingTouch(SeekBar _seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar _seekBar) {
    }

    @Override
    public void onCheckedChanged(CompoundButton _button, boolean _isChecked) {
        if (_button == mOpenDoubleTapView) {
            PreferenceManager.saveOpenDoubleTab(this, _isChecked);
        } else {
            PreferenceManager.saveSpanVideo(this, _isChecked);
        }
    }

    /**
     * Ad callbacks required by BaseAdActivity; this screen reacts to none of them.
     */
    @Override
    public void onPresented() {
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onDismissed(boolean _clicked) {
    }
}
