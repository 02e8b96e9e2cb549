/*
 * Robolectric tests that drive the recovery-question screens as a user would.
 * PasswordRecoverSetActivity stores a question and answer, and PasswordRecoveryActivity checks
 * them to recover a lock. Each test seeds "lockType" (0 for the pattern, 1 for the passcode) and
 * any stored lock through start(). It then calls answer() to pick a question, type text and press
 * Confirm, and checks the toast, the stored preference keys and the next started activity. The
 * pattern and the passcode keep separate keys ("answer"/"question_number" against
 * "answer_passcode"/"question_number_passcode"), so each test also checks that the other set stays
 * untouched.
 */
package applock.com.hdpsolution.khoaungdung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecoveryTest {

    /**
     * "lockType" is committed before the activity is built, so it is already stored when setup()
     * runs onCreate, onStart and onResume. Idling the main looper then runs any work those steps
     * posted.
     */
    private static <T extends Activity> T start(Class<T> screen, int lockType) {
        TestSupport.prefs().edit().putInt("lockType", lockType).commit();
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Picks question (0 = none), types answer and presses Confirm. */
    private static void answer(Activity a, int spinnerId, int question, String answer) {
        // The spinner id differs by screen: "spinner" on the set screen and "questionsSpinner" on
        // the recovery screen.
        MaterialSpinner spinner = (MaterialSpinner) a.findViewById(spinnerId);
        // TestSupport.pick maps an index to a drop-down row that leaves out the item shown, so the
        // item already shown cannot be tapped and is left as it is.
        if (spinner.getSelectedIndex() != question) TestSupport.pick(spinner, question);
        ((EditText) a.findViewById(R.id.answer)).setText(answer);
        a.findViewById(R.id.confirmButton).performClick();
        // Runs what the click posted, such as toasts and activity starts, before the caller
        // asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric removes the intent it returns here, so a second call looks at a later start.
     * With no start at all it returns null, and the test fails on getComponent().
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    // job 6: a question and an answer are both needed; for a pattern they go to the pattern keys
    @Test
    public void setPatternQuestion() {
        PasswordRecoverSetActivity a = start(PasswordRecoverSetActivity.class, 0);
        String required = a.getString(R.string.key_requied);
        // Question 0 means none, so an answer alone is refused with the key_requied toast.
        answer(a, R.id.spinner, 0, "Rex");
        assertEquals(required, ShadowToast.getTextOfLatestToast());
        // The toast is cleared so the next check cannot pass on the toast left from the previous
        // step.
        ShadowToast.reset();
        answer(a, R.id.spinner, 2, "");
        assertEquals(required, ShadowToast.getTextOfLatestToast());
        // Neither refused try wrote anything or opened a screen.
        assertFalse(TestSupport.prefs().contains("is_password_set"));
        assertFalse(TestSupport.prefs().contains("answer"));
        assertNull(shadowOf(a).getNextStartedActivity());

        answer(a, R.id.spinner, 2, "Rex");
        SharedPreferences p = TestSupport.prefs();
        assertTrue(p.getBoolean("is_password_set", false));
        assertEquals("Rex", p.getString("answer", null));
        assertEquals(2, p.getInt("question_number", 0));
        // With lockType 0, only the pattern keys are written.
        assertFalse(p.contains("answer_passcode"));
        assertEquals(LoadingActivity.class.getName(), next(a));
        // The set screen opens LoadingActivity and closes itself.
        assertTrue(a.isFinishing());
    }

    // job 6: for a passcode they go to the passcode keys
    @Test
    public void setPasscodeQuestion() {
        // lockType 1 sends the same input to the passcode keys, here question 5 with "Pele".
        PasswordRecoverSetActivity a = start(PasswordRecoverSetActivity.class, 1);
        answer(a, R.id.spinner, 5, "Pele");
        SharedPreferences p = TestSupport.prefs();
        assertTrue(p.getBoolean("is_password_passcode_set", false));
        assertEquals("Pele", p.getString("answer_passcode", null));
        assertEquals(5, p.getInt("question_number_passcode", 0));
        assertFalse(p.contains("answer"));
        assertEquals(LoadingActivity.class.getName(), next(a));
    }

    // job 9: for a pattern, a wrong question or answer is refused; the right ones clear the pattern
    @Test
    public void recoverPattern() {
        // Seeds a pattern "1235" guarded by question 2 with the answer "Rex".
        TestSupport.prefs().edit().putString("password", "1235").putBoolean("is_password_set", true)
                .putInt("question_number", 2).putString("answer", "Rex").commit();
        PasswordRecoveryActivity a = start(PasswordRecoveryActivity.class, 0);
        String wrong = a.getString(R.string.key_false);
        // Right question with the wrong answer, then the wrong question (3) with the right answer:
        // both give the key_false toast and keep the password "1235".
        answer(a, R.id.questionsSpinner, 2, "Max");
        assertEquals(wrong, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        answer(a, R.id.questionsSpinner, 3, "Rex");
        assertEquals(wrong, ShadowToast.getTextOfLatestToast());
        assertEquals("1235", TestSupport.prefs().getString("password", null));
        assertNull(shadowOf(a).getNextStartedActivity());

        // The right pair empties "password" (to "", not removed), clears "is_password_set" and
        // opens PasswordSetActivity.
        answer(a, R.id.questionsSpinner, 2, "Rex");
        assertEquals("", TestSupport.prefs().getString("password", null));
        assertFalse(TestSupport.prefs().getBoolean("is_password_set", true));
        assertEquals(PasswordSetActivity.class.getName(), next(a));
    }

    // job 9: for a passcode, no answer or a wrong one is refused; the right one shows the passcode
    @Test
    public void recoverPasscode() {
        // Seeds the passcode "4321" with question 0 and an empty answer. Submitting that same
        // empty pair must still show no dialog.
        TestSupport.prefs().edit().putString("password_pass_code", "4321")
                .putInt("question_number_passcode", 0).putString("answer_passcode", "").commit();
        PasswordRecoveryActivity a = start(PasswordRecoveryActivity.class, 1);
        answer(a, R.id.questionsSpinner, 0, "");
        assertNull(ShadowDialog.getLatestDialog());

        // The stored pair is changed while the screen is open, and the later checks match the new
        // values. The test therefore relies on the screen reading the preferences at Confirm time,
        // not only at start.
        TestSupport.prefs().edit().putInt("question_number_passcode", 1).putString("answer_passcode", "Rex").commit();
        answer(a, R.id.questionsSpinner, 1, "Max");
        assertEquals(a.getString(R.string.key_false), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        answer(a, R.id.questionsSpinner, 1, "Rex");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The message is passed as the assertion text so that a failure shows it. The passcode
        // must follow a newline at its end, and it stays stored afterwards.
        assertTrue(message, message.endsWith("\n4321"));
        assertEquals("4321", TestSupport.prefs().getString("password_pass_code", null));
    }
}
