package applock.com.hdpsolution.khoaungdung.Utils;

import android.util.Log;

/**
 * Logs a user event. No analytics backend is reachable, so the event only goes to the log.
 */
public class AppLockLogEvents {

    private static final String TAG = "AppLockLogEvents";

    public static void logEvents(String screen, String label, String action, String pkg) {
        Log.i(TAG, "screen=" + screen + " label=" + label + " action=" + action + " package=" + pkg);
    }
}
