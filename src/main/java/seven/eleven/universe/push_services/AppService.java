/*
 * Runs as a wakeful background service that shows a reminder notification once at least a day has
 * passed since the last recorded launch. doWakefulWork asks Utils.isAboveOneDay, which compares
 * the current time with the time Utils.runApp stored. If no launch time has been stored, nothing
 * is shown. pushNotification builds a notification that opens MainActivity when tapped, and posts
 * it under a fixed id, so each new post replaces the previous one.
 */
package seven.eleven.universe.push_services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import seven.eleven.universe.R;
import seven.eleven.universe.activity.MainActivity;
import seven.eleven.universe.utils.Utils;

public class AppService extends WakefulIntentService {

    public AppService() {
        super("AppService");
    }

    @Override
    protected void doWakefulWork(Intent intent) {

        // This check runs on every start of the service, so while the app stays unopened the
        // notification is posted again on each run.
        if(Utils.isAboveOneDay(this)){
            pushNotification();
        }
    }

    private void pushNotification(){

        String message = getResources().getString(R.string.local_push_message);
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder;
        // Below API 21 the older icon is used. From API 21 a separate icon is set, along with an
        // accent color from R.color.tab_background, which setColor applies on those versions.
        if (Build.VERSION.SDK_INT < 21)
        {
            mBuilder = new NotificationCompat.Builder(this).
                    setSmallIcon(R.drawable.icon_push).
                    setDefaults(Notification.DEFAULT_ALL).
                    setContentTitle(getString(R.string.app_name)).
                    setAutoCancel(true).
                    setStyle(new NotificationCompat.BigTextStyle().bigText(message)).
                    setContentText(message);

        } else
            {
                mBuilder = new NotificationCompat.Builder(this).
                        setSmallIcon(R.drawable.push_icon_lollipop).
                        setDefaults(Notification.DEFAULT_ALL).
                        setContentTitle(getString(R.string.app_name)).
                        setAutoCancel(true).
                        setColor(getResources().getColor(R.color.tab_background)).
                        setStyle(new NotificationCompat.BigTextStyle().bigText(message)).
                        setContentText(message);
            }

        Intent intent = new Intent(this, MainActivity.class);
        // With request code 0 and flags 0, repeated calls get back the same PendingIntent for this
        // intent.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        mBuilder.setContentIntent(resultPendingIntent);
        // Because the id is fixed at 1, a later post replaces the earlier notification instead of
        // adding another.
        mNotifyMgr.notify(1, mBuilder.build());
    }

    /**
     * Returns the same icon as the version split in pushNotification: the lollipop icon from API
     * 21 on, the older icon below it.
     */
    private int getNotificationIcon() {

        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.push_icon_lollipop : R.drawable.icon_push;
    }
}
