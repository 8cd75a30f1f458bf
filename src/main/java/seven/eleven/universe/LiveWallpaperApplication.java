/*
 * Initializes the AppBrain SDK once at application start, before any activity runs.
 */
package seven.eleven.universe;

import android.app.Application;

import com.appbrain.AppBrain;

public class LiveWallpaperApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppBrain.initApp(this);
    }


}
