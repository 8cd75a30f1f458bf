/*
 * A single process-wide partial wake lock is taken by sendWakefulWork before the service is
 * started. onHandleIntent releases it after the subclass work, including when that work throws.
 */
package seven.eleven.universe.push_services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * An IntentService that keeps the device awake from sendWakefulWork until doWakefulWork has
 * ended, well or not.
 */
public abstract class WakefulIntentService extends IntentService {

    /**
     * Created lazily by getLock and shared by every sender and by the running service.
     */
    private static PowerManager.WakeLock sWakeLock;

    public WakefulIntentService(String _name) {
        super(_name);
    }

    protected abstract void doWakefulWork(Intent intent);

    private static synchronized PowerManager.WakeLock getLock(Context _context) {
        if (sWakeLock == null) {
            PowerManager powerManager = (PowerManager) _context.getSystemService(Context.POWER_SERVICE);
            sWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    WakefulIntentService.class.getName());
        }
        return sWakeLock;
    }

    public static void sendWakefulWork(Context _context, Class<?> _service) {
        // The application context keeps the lock from holding on to an activity; acquiring it
        // before startService leaves no gap in which the CPU could sleep.
        getLock(_context.getApplicationContext()).acquire();
        _context.startService(new Intent(_context, _service));
    }

    @Override
    protected final void onHandleIntent(Intent _intent) {
        try {
            doWakefulWork(_intent);
        } finally {
            PowerManager.WakeLock lock = getLock(getApplicationContext());
            // Released only when held, since releasing an unheld lock throws.
            if (lock.isHeld()) {
                lock.release();
            }
        }
    }
}
