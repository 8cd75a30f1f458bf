/*
 * When a broadcast arrives, schedules a daily repeating wake-up alarm that sends a broadcast to
 * OnAlarmReceiver, first set for 21:28:00 today in the device time zone. Scheduling again with an
 * equal PendingIntent replaces the earlier alarm instead of adding a second one.
 */
package seven.eleven.universe.push_services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class OnBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context _context, Intent _intent) {
        AlarmManager mgr=(AlarmManager)_context.getSystemService(Context.ALARM_SERVICE);
        Intent i=new Intent(_context, OnAlarmReceiver.class);
        PendingIntent pi=PendingIntent.getBroadcast(_context, 0, i, 0);

        // The calendar starts at the current time and only its hour, minute and second are
        // overwritten. If 21:28 has already passed, the first trigger lies in the past and fires
        // at once.
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, 21);//set the alarm time
        calendar.set(Calendar.MINUTE, 28);
        calendar.set(Calendar.SECOND, 0);

        mgr.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);

    }
}
