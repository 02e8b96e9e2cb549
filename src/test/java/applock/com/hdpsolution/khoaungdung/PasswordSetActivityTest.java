/*
 * Tests the screen that sets a new pattern or passcode. start writes lockType and styleType to
 * preferences and builds the screen. The tests then draw patterns or press keypad cells and check
 * the prompt text, the Retry and Confirm states, what Confirm stores and where it leads. A pattern
 * must be drawn twice alike before Confirm turns on, and a passcode needs four digits. Back wipes
 * both stored values.
 */
package applock.com.hdpsolution.khoaungdung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.solrivex.mobile.view.passcode.PasscodeIndicator;
import com.takwolf.android.lock9.Lock9View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PasswordSetActivityTest {

    private PasswordSetActivity start(int lockType, int styleType) {
        TestSupport.prefs().edit().putInt("lockType", lockType).putInt("styleType", styleType).commit();
        PasswordSetActivity activity = Robolectric.buildActivity(PasswordSetActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(PasswordSetActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // job 4: a matching second drawing enables Confirm, which stores the pattern; a different one starts over
    @Test
    public void setPattern() {
        PasswordSetActivity a = start(0, 9);
        Lock9View lock = (Lock9View) a.findViewById(R.id.lock_9_view);
        TestSupport.draw(lock, "1235");
        // After the first drawing, the prompt asks for the same pattern again and Retry becomes
        // available.
        assertEquals(a.getString(R.string.ket_re_draw_pattern), text(a, R.id.textView));
        assertTrue(a.findViewById(R.id.retryButton).isEnabled());
        assertFalse(a.findViewById(R.id.confirmButton).isEnabled());

        TestSupport.draw(lock, "1478");
        // A second drawing that differs shows a toast and returns to the first step, so the next
        // drawing counts as a new first one.
        assertEquals(a.getString(R.string.key_both_not_matches), ShadowToast.getTextOfLatestToast());
        assertEquals(a.getString(R.string.draw_pattern), text(a, R.id.textView));
        assertFalse(a.findViewById(R.id.confirmButton).isEnabled());

        // Two matching drawings after the reset are needed before Confirm turns on.
        TestSupport.draw(lock, "1478");
        TestSupport.draw(lock, "1478");
        assertTrue(a.findViewById(R.id.confirmButton).isEnabled());
        a.findViewById(R.id.confirmButton).performClick();
        assertEquals("1478", TestSupport.prefs().getString("password", null));
        // Confirm writes the pattern under password and lockType 0 before moving on to set up
        // recovery.
        assertEquals(0, TestSupport.prefs().getInt("lockType", -1));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PasswordRecoverSetActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    // job 4: Retry starts over; Back clears what was stored
    @Test
    public void retryAndBack() {
        // Both stored values are preset so the Back check below can see them cleared.
        TestSupport.prefs().edit().putString("password", "1235").putString("password_pass_code", "1234").commit();
        PasswordSetActivity a = start(0, 9);
        Lock9View lock = (Lock9View) a.findViewById(R.id.lock_9_view);
        TestSupport.draw(lock, "1235");
        a.findViewById(R.id.retryButton).performClick();
        assertEquals(a.getString(R.string.draw_pattern), text(a, R.id.textView));
        // Retry disables itself until a first drawing exists again.
        assertFalse(a.findViewById(R.id.retryButton).isEnabled());
        TestSupport.draw(lock, "159");
        TestSupport.draw(lock, "159");
        assertTrue(a.findViewById(R.id.confirmButton).isEnabled());

        a.onBackPressed();
        // Back writes empty strings rather than removing the keys.
        assertEquals("", TestSupport.prefs().getString("password", null));
        assertEquals("", TestSupport.prefs().getString("password_pass_code", null));
        assertTrue(a.isFinishing());
    }

    private static void key(GridView keypad, int cell) {
        keypad.getChildAt(cell).findViewById(R.id.btn).performClick();
    }

    // job 5: the keypad fills the indicator, "X" takes one digit back, a full passcode enables Confirm
    @Test
    public void setPasscode() {
        PasswordSetActivity a = start(1, 31);
        GridView keypad = (GridView) a.findViewById(R.id.passcode_view);
        PasscodeIndicator indicator = (PasscodeIndicator) a.findViewById(R.id.indicator);
        assertEquals(12, keypad.getChildCount());
        for (int cell : new int[] {0, 1, 2}) key(keypad, cell);
        assertEquals(3, PasscodeLibraryTest.filled(indicator));
        key(keypad, 11);
        assertEquals(2, PasscodeLibraryTest.filled(indicator));
        assertFalse(a.findViewById(R.id.confirmButton).isEnabled());
        // Cells 10 and 8 fill the last two places, and four filled dots turn Confirm on.
        key(keypad, 10);
        key(keypad, 8);
        assertEquals(4, PasscodeLibraryTest.filled(indicator));
        assertTrue(a.findViewById(R.id.confirmButton).isEnabled());

        a.findViewById(R.id.retryButton).performClick();
        assertEquals(0, PasscodeLibraryTest.filled(indicator));
        assertFalse(a.findViewById(R.id.confirmButton).isEnabled());
        // A key pressed straight after Retry leaves the dots at zero, so a second of looper time
        // passes before entry resumes.
        key(keypad, 0);
        assertEquals(0, PasscodeLibraryTest.filled(indicator));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Traced: 4, 3, 2, then delete leaves 4, 3; then 2 and 1 complete 4321, and the last key
        // (6) is not added because four digits are already in.
        for (int cell : new int[] {3, 2, 1, 11, 1, 0, 5}) key(keypad, cell);
        a.findViewById(R.id.confirmButton).performClick();
        assertEquals("4321", TestSupport.prefs().getString("password_pass_code", null));
        assertEquals(1, TestSupport.prefs().getInt("lockType", -1));
        // The pattern key stays unset because only the passcode was chosen.
        assertNull(TestSupport.prefs().getString("password", null));
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("PasswordSetActivity")) {
            // No log line from this screen may end in a non-digit followed by a digit, so entered
            // digits must not be logged.
            assertFalse("a digit is logged: " + log.msg, log.msg.matches(".*\\D[0-9]"));
        }
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PasswordRecoverSetActivity.class.getName(), next.getComponent().getClassName());
    }
}
