/*
 * Forwards to SettingsActivity with the boolean extra show_ad_colony set to true, calling finish
 * first so this activity does not remain behind it.
 */
package seven.eleven.universe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Closes itself and opens {@link seven.eleven.universe.activity.SettingsActivity} instead.
 */
public final class VideoWallpaperSettings extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        finish();
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.putExtra("show_ad_colony", true);
        this.startActivity(intent);

    }

}
