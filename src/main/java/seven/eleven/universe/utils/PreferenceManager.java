/*
 * Reads and writes user settings in the app's private SharedPreferences file named after the
 * package, the same file Utils uses for the launch time. Each save and read pair uses one key from
 * Constants. Saves go through apply, so they are written to disk in the background, while a read
 * made right after still sees the new value. Each read returns a fixed default when nothing has
 * been saved under its key.
 */
package seven.eleven.universe.utils;

import android.content.Context;
import android.content.SharedPreferences;

import seven.eleven.universe.global.Constants;

public abstract class PreferenceManager {

    public static void saveVideoFrameFPS(Context _context, int _fps) {

        SharedPreferences sharedPrefs = _context.getSharedPreferences(_context.getPackageName(), Context.MODE_PRIVATE);
        sharedPrefs.edit().putInt(Constants.SETTINGS_KEY_VIDEO_FPS, _fps).apply();
    }

    public static int readVideoFrameFPS(Context _context) {

        SharedPreferences sharedPrefs = _context.getSharedPreferences(_context.getPackageName(), Context.MODE_PRIVATE);
        // Returns 30 when no frame rate has been stored.
        return sharedPrefs.getInt(Constants.SETTINGS_KEY_VIDEO_FPS, 30);
    }

    public static void saveOpenDoubleTab(Context _context, boolean _open2Tab) {

        SharedPreferences sharedPrefs = _context.getSharedPreferences(_context.getPackageName(), Context.MODE_PRIVATE);
        sharedPrefs.edit().putBoolean(Constants.SETTINGS_KEY_OPEN_2_TAB, _open2Tab).apply();
    }

    public static boolean readOpenDoubleTab(Context _context) {

        SharedPreferences sharedPrefs = _context.getSharedPreferences(_context.getPackageName(), Context.MODE_PRIVATE);
        // Opening with a double tap is on until it is saved as false.
        return sharedPrefs.getBoolean(Constants.SETTINGS_KEY_OPEN_2_TAB, true);
    }

    public static void saveSpanVideo(Context _context, boolean _spanVideo) {

        SharedPreferences sharedPrefs = _context.getSharedPreferences(_context.getPackageName(), Context.MODE_PRIVATE);
        sharedPrefs.edit().putBoolean(Constants.SETTINGS_KEY_SPAN_VIDEO, _spanVideo).apply();
    }

    public static boolean readSpanVideo(Context _context) {

        SharedPreferences sharedPrefs = _context.getSharedPreferences(_context.getPackageName(), Context.MODE_PRIVATE);
        // Spanning is off until it is saved as true.
        return sharedPrefs.getBoolean(Constants.SETTINGS_KEY_SPAN_VIDEO, false);
    }


    /**
     * Takes no value and always stores false. After one call, isInstallShortCut returns false from
     * then on, so the key works as a one-time marker.
     */
    public static void saveInstallShortCut(Context _context) {

        SharedPreferences sharedPrefs = _context.getSharedPreferences(_context.getPackageName(), Context.MODE_PRIVATE);
        sharedPrefs.edit().putBoolean(Constants.INSTALL_SHORT_CUT, false).apply();
    }

    public static boolean isInstallShortCut(Context _context) {

        SharedPreferences sharedPrefs = _context.getSharedPreferences(_context.getPackageName(), Context.MODE_PRIVATE);
        // Returns true until saveInstallShortCut has run once, which lets a caller act only the
        // first time.
        return sharedPrefs.getBoolean(Constants.INSTALL_SHORT_CUT,true);
    }


}
