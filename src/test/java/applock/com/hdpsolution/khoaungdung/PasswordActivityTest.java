/*
 * Tests the unlock screen in both lock types. start stores a pattern, a passcode, lockType and
 * styleType in preferences, clears the shared unlockedApp, and opens the screen with or without a
 * locked-package extra. Opened without a package, the screen acts as the app's own entry and moves
 * on to LoadingActivity. Opened over a package, success records that package in unlockedApp and
 * starts nothing.
 */
package applock.com.hdpsolution.khoaungdung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.solrivex.mobile.view.passcode.PasscodeIndicator;
import com.takwolf.android.lock9.Lock9View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import applock.com.hdpsolution.khoaungdung.services.AppCheckServices;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    /** The lock screen over lockedApp (null: opened from SplashActivity). */
    private static PasswordActivity start(int lockType, int styleType, String lockedApp) {
        TestSupport.prefs().edit().putInt("lockType", lockType).putInt("styleType", styleType)
                .putString("password", "1235").putString("password_pass_code", "4321").commit();
        AppCheckServices.unlockedApp = null;
        // A null package is put as a null extra, which the screen reads back as null: the
        // from-splash case.
        Intent intent = new Intent().putExtra(AppCheckServices.EXTRA_LOCKED_PACKAGE, lockedApp);
        PasswordActivity a = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String next(PasswordActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    // job 8: a wrong pattern shows a message, the right one opens LoadingActivity; "forgot password"
    @Test
    public void patternFromSplash() {
        PasswordActivity a = start(0, 2, null);
        assertEquals(View.GONE, a.findViewById(R.id.confirmButton).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.retryButton).getVisibility());
        a.findViewById(R.id.forgetPassword).performClick();
        assertEquals(PasswordRecoveryActivity.class.getName(), next(a));

        Lock9View lock = (Lock9View) a.findViewById(R.id.lock_9_view);
        TestSupport.draw(lock, "1478");
        assertEquals(a.getString(R.string.key_wrong_password), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        TestSupport.draw(lock, "1235");
        assertEquals(LoadingActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
        // Unlocking the app itself records no package.
        assertNull(AppCheckServices.unlockedApp);
    }

    // job 8: over a locked app, a wrong passcode empties the dots, the right one leaves that app open
    @Test
    public void passcodeOverLockedApp() {
        PasswordActivity a = start(1, 31, "com.example.mail");
        GridView keypad = (GridView) a.findViewById(R.id.passcode_view);
        PasscodeIndicator indicator = (PasscodeIndicator) a.findViewById(R.id.indicator);
        // Cells 3, 2, 1, 1 are the digits 4, 3, 2, 2, one digit off the stored 4321, so the fourth
        // key ends a wrong attempt and the dots empty.
        for (int cell : new int[] {3, 2, 1, 1}) key(keypad, cell);
        assertEquals(0, PasscodeLibraryTest.filled(indicator));
        assertFalse(a.isFinishing());
        // One second of looper time lets the shake end before the next keys are pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        key(keypad, 3);
        // Cell 11 removes the digit just entered, so the dots are empty again.
        key(keypad, 11);
        assertEquals(0, PasscodeLibraryTest.filled(indicator));
        // Cells 3, 2, 1, 0 give 4321, the stored passcode.
        for (int cell : new int[] {3, 2, 1, 0}) key(keypad, cell);
        assertTrue(a.isFinishing());
        assertEquals("com.example.mail", AppCheckServices.unlockedApp);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private static void key(GridView keypad, int cell) {
        // The click goes to the inner btn view of the cell.
        keypad.getChildAt(cell).findViewById(R.id.btn).performClick();
    }

    // job 8: Back over a locked app goes home; from SplashActivity it only closes the screen
    @Test
    public void back() {
        PasswordActivity a = start(0, 9, "com.example.mail");
        a.onBackPressed();
        // Back over a locked app sends the user to the home screen instead of uncovering that app.
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(a.isFinishing());
        assertNull(AppCheckServices.unlockedApp);

        a = start(0, 9, null);
        a.onBackPressed();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }
}
