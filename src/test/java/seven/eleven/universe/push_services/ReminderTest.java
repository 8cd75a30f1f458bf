/*
 * Robolectric tests of the daily reminder. Boot, and then starting MainActivity, must leave
 * exactly one repeating alarm at 21:28 aimed at OnAlarmReceiver. When fired, the receiver starts
 * AppService while holding a wake lock; the service works on its own thread and posts notification
 * 1 only if the app was last left long enough ago. fireAlarm writes that last-left time under
 * Constants.RUN_APP_KEY in the package-named shared preferences, fires the receiver, runs the
 * service and waits for the lock to be released before it reads the notification.
 */
package seven.eleven.universe.push_services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Calendar;
import java.util.List;

import seven.eleven.universe.R;
import seven.eleven.universe.activity.MainActivity;
import seven.eleven.universe.global.Constants;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private final Application mApplication = RuntimeEnvironment.getApplication();

    @Test
    public void bootAndStartLeaveOneDailyAlarmAt2128() {
        AlarmManager alarmManager = (AlarmManager) mApplication.getSystemService(Context.ALARM_SERVICE);
        mApplication.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // Boot alone already schedules the alarm.
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());

        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        // Starting the app after boot must replace the alarm rather than add a second one.
        assertEquals(1, alarms.size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Hour and minute are read in the default time zone; the day is not checked.
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(28, at.get(Calendar.MINUTE));
        assertEquals(OnAlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    /** Fires the alarm, runs the service it starts, and returns the notification it posted. */
    private Notification fireAlarm(long _lastLeftMillisAgo) throws InterruptedException {
        // A negative age skips the write; on the first call of a test the key is then absent, as
        // for an app never run.
        if (_lastLeftMillisAgo >= 0) {
            // Stores the moment the app was left, now minus the age; commit writes it before the
            // broadcast goes out.
            mApplication.getSharedPreferences(mApplication.getPackageName(), Context.MODE_PRIVATE).edit()
                    .putLong(Constants.RUN_APP_KEY, System.currentTimeMillis() - _lastLeftMillisAgo).commit();
        }
        NotificationManager notificationManager = (NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears notifications from an earlier call, so getNotification(1) reflects only this
        // firing.
        notificationManager.cancelAll();

        mApplication.sendBroadcast(new Intent(mApplication, OnAlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        Intent work = shadowOf(mApplication).getNextStartedService();
        assertEquals(AppService.class.getName(), work.getComponent().getClassName());
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // The lock must already be held when the work is handed to the service.
        assertTrue(lock.isHeld());
        // Flags 0 and start id 1.
        Robolectric.buildService(AppService.class, work).create().startCommand(0, 1);

        // The work runs on the service's own thread, and lets the lock go when it ends.
        for (int i = 0; i < 500 && lock.isHeld(); i++) {
            Thread.sleep(10);
        }
        assertFalse(lock.isHeld());
        // Null when the service posted nothing under id 1.
        return shadowOf(notificationManager).getNotification(1);
    }

    @Test
    public void alarmRemindsOnlyWhenTheAppWasLeftADayAgo() throws InterruptedException {
        // No record at all, then left 2 hours ago: neither may remind.
        assertNull(fireAlarm(-1));
        assertNull(fireAlarm(2 * 3600 * 1000L));

        // Left 30 hours ago, more than a day, so a reminder is expected.
        Notification notification = fireAlarm(30 * 3600 * 1000L);
        assertEquals(mApplication.getString(R.string.app_name),
                shadowOf(notification).getContentTitle().toString());
        assertEquals(mApplication.getString(R.string.local_push_message),
                shadowOf(notification).getContentText().toString());
        // Tapping the reminder must open MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
