/*
 * Drives the foreground-app watcher under Robolectric. Each test starts the service fresh and
 * feeds it fake usage events or package-added broadcasts. It then checks which lock-screen
 * activity the service starts or which packages end up locked. The static unlockedApp is shared
 * across tests, so it is cleared around each one.
 */
package applock.com.hdpsolution.khoaungdung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import applock.com.hdpsolution.khoaungdung.Utils.SharedPreference;
import applock.com.hdpsolution.khoaungdung.services.AppCheckServices;

import com.takwolf.android.lock9.Lock9View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppCheckServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startService() {
        // Cleared before the start so that an unlock left by an earlier test cannot let a locked
        // app through.
        AppCheckServices.unlockedApp = null;
        // The service is created and then started with flags 0 and start id 1, the way a system
        // start would arrive.
        Robolectric.buildService(AppCheckServices.class).create().startCommand(0, 1);
    }

    @After
    public void resetUnlock() {
        AppCheckServices.unlockedApp = null;
    }

    /** The app comes to the foreground; returns the activity the service then starts, if any. */
    private Intent foreground(String pkg) {
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // 1 ms back: the service's query leaves out events of its own millisecond
        shadowOf(usm).addEvent(pkg, System.currentTimeMillis() - 1, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // Advancing 1100 ms of simulated time runs any main-looper work the service scheduled
        // within that window. The method then returns only the next activity started, or null if
        // none was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return shadowOf(app).getNextStartedActivity();
    }

    // job 13: a locked app opens the lock screen; after the right entry it stays open until another app came
    @Test
    public void locksLockedAppsUntilUnlocked() {
        new SharedPreference().addLocked(app, "com.locked");
        // The test app's own package is locked as well, yet bringing it forward starts nothing, so
        // the lock screen does not lock itself.
        new SharedPreference().addLocked(app, app.getPackageName());
        TestSupport.prefs().edit().putString("password", "1235").commit();
        assertNull(foreground("com.free"));

        Intent lock = foreground("com.locked");
        assertEquals(PasswordActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("com.locked", lock.getStringExtra(AppCheckServices.EXTRA_LOCKED_PACKAGE));
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        PasswordActivity screen = Robolectric.buildActivity(PasswordActivity.class, lock).setup().get();
        assertNull(foreground(app.getPackageName()));
        TestSupport.draw((Lock9View) screen.findViewById(R.id.lock_9_view), "1235");
        assertTrue(screen.isFinishing());
        // After the right pattern, com.locked may come forward again without a lock screen.
        assertNull(foreground("com.locked"));

        // Another app coming to the front ends the unlock, so the next visit to com.locked is
        // locked again.
        assertNull(foreground("com.free"));
        assertEquals("com.locked", foreground("com.locked").getStringExtra(AppCheckServices.EXTRA_LOCKED_PACKAGE));
    }

    private void install(String pkg, boolean replacing) {
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
        // EXTRA_REPLACING marks an update of an already installed package rather than a fresh
        // install.
        added.putExtra(Intent.EXTRA_REPLACING, replacing);
        app.sendBroadcast(added);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // job 13: a new package is locked while the setting is on (the default), not when off, nor on replacement
    @Test
    public void locksNewlyInstalledApps() {
        install("com.first", false);
        install("com.update", true);
        TestSupport.prefs().edit().putBoolean("setting_on_off_lock_new_app", false).commit();
        install("com.second", false);
        // Only com.first is locked: com.update was a replacement, and com.second arrived after the
        // setting was turned off.
        assertEquals(Arrays.asList("com.first"), new SharedPreference().getLocked(app));
    }
}
