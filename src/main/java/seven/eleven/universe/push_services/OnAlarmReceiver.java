/*
 * Turns the alarm broadcast into a start of AppService through WakefulIntentService, which takes
 * the wake lock before the service starts.
 */
package seven.eleven.universe.push_services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the daily alarm to AppService, keeping the device awake until it is done.
 */
public class OnAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context _context, Intent _intent) {
        WakefulIntentService.sendWakefulWork(_context, AppService.class);
    }
}
