/*
 * Robolectric tests for SplashActivity. They cover its first-run list of installed apps, the
 * lock-type chooser sheet opened from SplashActivity or from MainActivity's circle, and the route
 * the splash takes after its delay. Fake packages go into Robolectric's package manager before the
 * list is built. Clicks on rows and sheet items are then checked against the "MyPreferences" keys
 * and the next started activity.
 */
package applock.com.hdpsolution.khoaungdung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import applock.com.hdpsolution.khoaungdung.Utils.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    // Job 2: user apps only, sorted, under a header; the checkbox locks and unlocks.
    @Test
    public void setupListShowsUserAppsAndLocksThem() {
        // Two user apps and one flagged FLAG_SYSTEM; the list must hold a header and the two user
        // apps, so 3 items.
        install("com.example.zeta", "Zeta", 0);
        install("com.example.alpha", "alpha", 0);
        install("com.example.sys", "System", ApplicationInfo.FLAG_SYSTEM);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        RecyclerView list = (RecyclerView) splash.findViewById(R.id.recycleSplash);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(splash.getString(R.string.key_choose_apps), text(row(list, 0), R.id.tvSplash));
        // "alpha" comes before "Zeta", so the order ignores case: a plain String comparison would
        // put "Zeta" first, since 'Z' is 90 and 'a' is 97.
        assertEquals("alpha", text(row(list, 1), R.id.applicationName));
        assertEquals("Zeta", text(row(list, 2), R.id.applicationName));

        // Each click on Zeta's checkbox toggles its package in SharedPreference's locked list: the
        // first click adds it and the second leaves the list empty.
        CheckBox box = (CheckBox) row(list, 2).findViewById(R.id.checkboxSplash);
        assertFalse(box.isChecked());
        box.performClick();
        assertTrue(new SharedPreference().getLocked(splash).contains("com.example.zeta"));
        box.performClick();
        assertTrue(new SharedPreference().getLocked(splash).isEmpty());
    }

    // Job 3: SplashActivity's sheet stores the lock type and opens PasswordSetActivity.
    @Test
    public void splashSheetChoosesLockType() {
        // Each call passes the sheet row, then the lockType and styleType that row must store.
        chooseFromSplash(R.id.layout_set_lock9view, 0, 9);
        chooseFromSplash(R.id.layout_set_passcode, 1, 31);
    }

    // Job 3: AllAppFragment's circle in MainActivity does the same.
    @Test
    public void mainCircleChoosesLockType() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // MainActivity starts permission screens when it opens. The loop condition removes each of
        // them, so the later check sees the start of PasswordSetActivity.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission screens MainActivity asks for
        }
        // The circle is clicked again for the second choice, because choosing a row closes the
        // sheet.
        chooseType(main, main.findViewById(R.id.circleSetPass), R.id.layout_set_lock9view, 0, 9);
        chooseType(main, main.findViewById(R.id.circleSetPass), R.id.layout_set_passcode, 1, 31);
    }

    // Job 7: with a lock set, the splash opens PasswordActivity after the animation, else LoadingActivity.
    @Test
    public void splashWithLockRoutesByFlags() {
        TestSupport.prefs().edit().putString("password", "1235").putBoolean("is_password_set", true).commit();
        assertSplashOpens(PasswordActivity.class);
        // clear() runs before the puts of the same editor, so keys from the previous step cannot
        // change the route.
        TestSupport.prefs().edit().clear().putString("password_pass_code", "1234")
                .putBoolean("is_password_passcode_set", true).commit();
        assertSplashOpens(PasswordActivity.class);
        // A stored pattern without "is_password_set" is not enough: the splash goes to
        // LoadingActivity.
        TestSupport.prefs().edit().clear().putString("password", "1235").commit();
        assertSplashOpens(LoadingActivity.class);
    }

    private static void assertSplashOpens(Class<?> next) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing starts at setup; the start comes from work delayed by at most 3000 ms of
        // main-looper time, after which the splash finishes.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(next.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static void chooseFromSplash(int row, int lockType, int styleType) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        chooseType(splash, splash.findViewById(R.id.btnSettingPass), row, lockType, styleType);
        // From the splash, choosing a type also finishes the splash; for MainActivity this is not
        // checked.
        assertTrue(splash.isFinishing());
    }

    private static void chooseType(Activity activity, View button, int row, int lockType, int styleType) {
        button.performClick();
        // The sheet is still the latest dialog after the click, and it must be dismissed.
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(lockType, TestSupport.prefs().getInt("lockType", -1));
        assertEquals(styleType, TestSupport.prefs().getInt("styleType", -1));
        assertEquals(PasswordSetActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void install(String packageName, String label, int flags) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.flags = flags;
        // nonLocalizedLabel is the name the list shows; flags 0 makes a user app and FLAG_SYSTEM a
        // system one.
        app.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = app;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static View row(RecyclerView list, int position) {
        // Null for a row that is not laid out, which would fail the test on itemView.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
