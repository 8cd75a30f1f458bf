/*
 * Collects static helpers for unit conversion, on-screen view positions, launch-time tracking,
 * sharing and home-screen shortcuts. runApp and isAboveOneDay share one timestamp in the
 * package-named preferences file that PreferenceManager also uses. runApp stamps the current time,
 * and isAboveOneDay, which AppService calls, measures the time elapsed since that stamp.
 */
package seven.eleven.universe.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import seven.eleven.universe.R;
import seven.eleven.universe.activity.MainActivity;
import seven.eleven.universe.global.Constants;

public abstract class Utils {

    /**
     * Scales by the display density and truncates toward zero. For example, 10 dp at density 1.5
     * gives 15 px, while 3 dp at 1.5 gives 4.5, returned as 4.
     */
    public static int dpToPx(float _valueInDp, Resources _resource) {

        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _valueInDp, _resource.getDisplayMetrics());
        return (int) px;
    }

    /**
     * Adds getTop up the parent chain until it reaches the view whose id is android.R.id.content,
     * giving the offset inside the window content area. The view must sit inside that content
     * view, because every parent up to it is cast to View.
     */
    public static int getRelativeTop(View myView) {
        if (myView.getId() == android.R.id.content)
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }

    /**
     * Walks the same chain as getRelativeTop, adding getLeft instead.
     */
    public static int getRelativeLeft(View myView) {
        if (myView.getId() == android.R.id.content)
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }

    public static void runApp(Context _context){

        SharedPreferences sharedPrefs = _context.getSharedPreferences(_context.getPackageName(), Context.MODE_PRIVATE);

        // Records the launch time that isAboveOneDay measures against.
        long now = System.currentTimeMillis();
        sharedPrefs.edit().putLong(Constants.RUN_APP_KEY, now).apply();
    }

    public static boolean isAboveOneDay(Context _context){

        SharedPreferences sharedPrefs = _context.getSharedPreferences(_context.getPackageName(), Context.MODE_PRIVATE);

        long now = System.currentTimeMillis();
        // A value of -1 means no launch has been recorded, so no notification is due yet.
        long start = sharedPrefs.getLong(Constants.RUN_APP_KEY, -1);
        if(start == -1)
            return false;

        // Integer division truncates at each step, so the result is the number of whole days
        // elapsed: 23 h 59 min gives 0 and 24 h gives 1. If the clock was set back before start,
        // the difference is negative and the method returns false.
        long secs = (now - start) / 1000;
        long mins = secs / 60;
        long hours = mins / 60;
        long days = hours / 24;

        return days >= 1;
    }


    /**
     * Opens a chooser to share the app name as the subject and a store link as the text. Any
     * exception from building or starting the intent is caught and ignored, so the caller never
     * sees one.
     */
    public static void share(Activity activity){
        try {
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
            String sAux = "Look, the best of the best live wallpaper in Google play:";
            sAux += "https://play.google.com/store/apps/details?id=seven.eleven.universe";

            i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
            activity.startActivity(Intent.createChooser(i, "choose one"));
        } catch(Exception e) {
        }
    }

    public static void addShortcut(Activity _activity) {
        //Adding shortcut for MainActivity
        //on Home screen
        Intent shortcutIntent = new Intent(_activity, MainActivity.class);

        // With ACTION_MAIN on the inner intent, the shortcut starts MainActivity the way a
        // launcher entry does.
        shortcutIntent.setAction(Intent.ACTION_MAIN);

        Intent addIntent = new Intent();
        addIntent
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, _activity.getString(R.string.app_name));
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(_activity,
                        R.drawable.ic_launcher));

        addIntent
                .setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        // This is sent as a broadcast, so nothing comes back to report success. A launcher that
        // does not handle this action ignores it.
        _activity.sendBroadcast(addIntent);
    }
}
