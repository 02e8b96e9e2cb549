/*
 * Robolectric tests for what keeps AppCheckServices running: the boot and connectivity broadcasts,
 * SplashActivity's start, and a repeating alarm whose broadcast starts the service again. Helpers
 * send a broadcast and idle the main looper, then read the started services and scheduled alarms
 * from Robolectric's shadows. One further test checks that ManageSpaceActivity finishes as soon as
 * it is set up.
 */
package applock.com.hdpsolution.khoaungdung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import applock.com.hdpsolution.khoaungdung.services.AlarmReceiver;
import applock.com.hdpsolution.khoaungdung.services.AppCheckServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class RestartTest {

    /**
     * A fresh Robolectric application per test, so alarms and started services from one test do
     * not reach another.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    // Job 14: boot starts the service and sets the 6-hour alarm, whose broadcast starts it again.
    @Test
    public void bootStartsServiceAndAlarmRestartsIt() throws Exception {
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertServiceStarted();
        ShadowAlarmManager.ScheduledAlarm alarm = assertSixHourAlarm();
        // Sends the alarm's PendingIntent as the alarm would fire; idling lets AlarmReceiver run.
        // Because assertServiceStarted removes the start it checks, the second check needs a new
        // start.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertServiceStarted();
    }

    // Job 14: a connectivity change starts the service.
    @Test
    public void connectivityChangeStartsService() {
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
        assertServiceStarted();
    }

    // Job 14: SplashActivity starts the service and keeps one 6-hour alarm over two starts.
    @Test
    public void splashSetsOneSixHourAlarm() {
        // Starting the splash twice must still leave exactly one alarm, which assertSixHourAlarm
        // checks; only one service start is checked.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertServiceStarted();
        assertSixHourAlarm();
    }

    // Job 15: ManageSpaceActivity closes at once.
    @Test
    public void manageSpaceCloses() {
        assertTrue(Robolectric.buildActivity(ManageSpaceActivity.class).setup().get().isFinishing());
    }

    private void broadcast(String action) {
        // Reaches the receivers declared in the manifest; idling delivers the broadcast on the
        // main looper.
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertServiceStarted() {
        // Removes the start from Robolectric's list; with no start it is null and the test fails
        // on getComponent().
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AppCheckServices.class.getName(), started.getComponent().getClassName());
        // The intent must name both the service class and this app's package.
        assertEquals(app.getPackageName(), started.getPackage());
    }

    private ShadowAlarmManager.ScheduledAlarm assertSixHourAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // 21600000 ms = 6 × 60 × 60 × 1000, that is six hours, as a repeating wake-up alarm in
        // wall-clock time.
        assertEquals(21600000L, alarm.getIntervalMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // getNextScheduledAlarm removes the alarm it returns, so after taking the one alarm, none
        // may be left.
        assertNull(alarms.getNextScheduledAlarm());
        return alarm;
    }
}
