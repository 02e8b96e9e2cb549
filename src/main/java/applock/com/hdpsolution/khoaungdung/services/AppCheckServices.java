package applock.com.hdpsolution.khoaungdung.services;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import applock.com.hdpsolution.khoaungdung.PasswordActivity;
import applock.com.hdpsolution.khoaungdung.Utils.SharedPreference;

import java.util.List;

/**
 * Checks about once a second which app is in the foreground and opens PasswordActivity over it
 * when it is one of the locked apps. While running it also locks newly installed apps when the
 * "setting_on_off_lock_new_app" setting is on.
 */
public class AppCheckServices extends Service {

    public static final String EXTRA_LOCKED_PACKAGE = "locked_package_name";
    private static final int CHECK_INTERVAL = 1000;

    /**
     * Set by PasswordActivity after a right entry. That app stays open until another app comes to
     * the foreground.
     */
    public static String unlockedApp;

    private Handler handler;
    private String lastApp;

    private Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            checkForegroundApp();
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    private BroadcastReceiver packageAddedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An update of an installed app also sends ACTION_PACKAGE_ADDED, with EXTRA_REPLACING.
            if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                return;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            if (sharedPreferences.getBoolean("setting_on_off_lock_new_app", true)) {
                new SharedPreference().addLocked(context, intent.getData().getSchemeSpecificPart());
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The receivers and the alarm start the service again and again; only the first start
        // begins the check.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(checkRunnable, CHECK_INTERVAL);

            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            registerReceiver(packageAddedReceiver, filter);
        }
        return START_STICKY;
    }

    private void checkForegroundApp() {
        String foregroundApp = getForegroundApp();
        if (foregroundApp == null || foregroundApp.equals(lastApp)) {
            return;
        }
        lastApp = foregroundApp;
        // This app's own screens, the lock screen among them, are never locked.
        if (foregroundApp.equals(getPackageName())) {
            return;
        }
        if (foregroundApp.equals(unlockedApp)) {
            return;
        }
        // Another app came to the foreground, so the last unlock ends.
        unlockedApp = null;

        List<String> locked = new SharedPreference().getLocked(this);
        if (locked != null && locked.contains(foregroundApp)) {
            Intent intent = new Intent(this, PasswordActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_LOCKED_PACKAGE, foregroundApp);
            startActivity(intent);
        }
    }

    /**
     * The package of the newest move-to-foreground event of the last 10 seconds, or null if there
     * is none.
     */
    private String getForegroundApp() {
        UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        long time = System.currentTimeMillis();
        UsageEvents usageEvents = usageStatsManager.queryEvents(time - 10000, time);
        UsageEvents.Event event = new UsageEvents.Event();
        String foregroundApp = null;
        // Events come oldest first, so the last match is the newest.
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                foregroundApp = event.getPackageName();
            }
        }
        return foregroundApp;
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(checkRunnable);
            unregisterReceiver(packageAddedReceiver);
            handler = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
