/*
 * Robolectric tests for applying a theme from SettingActivity's lists. applyGift stores a
 * lockType, builds the screen and taps Apply on the "Gift" row. When the chosen theme's lock kind
 * is the one in use, styleType changes at once. Otherwise dialogs ask for a new lock and a
 * recovery question and answer, and only their last confirm writes the lock, the answer, styleType
 * and the new lockType. The tests step through those dialogs, finding each one as the latest
 * dialog, and check which preference keys exist after every refused or accepted input.
 */
package applock.com.hdpsolution.khoaungdung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.takwolf.android.lock9.Lock9View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Compared literally with toast text, so it must follow the app's English string for this
     * message.
     */
    private static final String REQUIRED = "Please choose a question and enter an answer";

    /** Starts the themes screen with lockType stored and taps Apply on row 1 (Gift) of the list. */
    private void applyGift(int lockType, int listId) {
        TestSupport.prefs().edit().putInt("lockType", lockType).commit();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // The row is only found when setup() has laid the list out; otherwise this is null and the
        // next line throws.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        // Guards that row 1 of the list really is the "Gift" theme before Apply is tapped.
        assertEquals("Gift", ((TextView) row.itemView.findViewById(R.id.tv_style_name)).getText().toString());
        row.itemView.findViewById(R.id.btnApply).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    // job 11: a pattern theme applies at once when the pattern is the lock in use
    @Test
    public void patternThemeAppliesAtOnce() {
        // Pattern lock in use (0) and a pattern theme: no dialog appears, styleType becomes 3 and
        // lockType stays 0.
        applyGift(0, R.id.recycleStyle);
        assertNull(dialog());
        assertEquals(3, TestSupport.prefs().getInt("styleType", -1));
        assertEquals(0, TestSupport.prefs().getInt("lockType", -1));
    }

    // job 11: with the passcode in use a pattern theme needs a pattern drawn twice and a recovery answer
    @Test
    public void patternThemeNeedsPatternAndAnswer() {
        applyGift(1, R.id.recycleStyle);
        Dialog set = dialog();
        Lock9View lock9View = (Lock9View) set.findViewById(R.id.lock_9_view);
        // "1235" then "1478" do not match, so Confirm stays disabled. The next "1235" also leaves
        // it disabled, so after a mismatch a drawing counts as a new first one, and only the
        // matching "1235" after it enables Confirm.
        TestSupport.draw(lock9View, "1235");
        TestSupport.draw(lock9View, "1478");
        assertFalse(set.findViewById(R.id.confirmButton).isEnabled());
        TestSupport.draw(lock9View, "1235");
        assertFalse(set.findViewById(R.id.confirmButton).isEnabled());
        TestSupport.draw(lock9View, "1235");
        set.findViewById(R.id.confirmButton).performClick();
        idle();
        assertFalse(set.isShowing());
        // Closing the pattern dialog does not yet switch lockType from 1.
        assertEquals(1, TestSupport.prefs().getInt("lockType", -1));

        Dialog recovery = dialog();
        EditText answer = (EditText) recovery.findViewById(R.id.answer);
        answer.setText("Rex");
        recovery.findViewById(R.id.btnFlatOK).performClick();
        // An answer without a question gives the REQUIRED toast, and the pattern is still not
        // saved.
        assertEquals(REQUIRED, ShadowToast.getTextOfLatestToast());
        assertFalse(TestSupport.prefs().contains("password"));

        // A question with an empty answer is also refused without writing "password".
        TestSupport.pick((MaterialSpinner) recovery.findViewById(R.id.spinner), 1);
        answer.setText("");
        recovery.findViewById(R.id.btnFlatOK).performClick();
        assertFalse(TestSupport.prefs().contains("password"));

        answer.setText("Rex");
        recovery.findViewById(R.id.btnFlatOK).performClick();
        idle();
        assertFalse(recovery.isShowing());
        // Only this confirm stores the pattern, the answer and question 1, styleType 3, and
        // lockType 0.
        assertEquals("1235", TestSupport.prefs().getString("password", null));
        assertEquals("Rex", TestSupport.prefs().getString("answer", null));
        assertEquals(1, TestSupport.prefs().getInt("question_number", -1));
        assertEquals(3, TestSupport.prefs().getInt("styleType", -1));
        assertEquals(0, TestSupport.prefs().getInt("lockType", -1));
    }

    // job 11: a passcode theme, after the alert, needs a four-character passcode, a question and an answer
    @Test
    public void passcodeThemeNeedsPasscodeQuestionAndAnswer() {
        // Pattern in use and a passcode theme: an alert comes first, and its negative button leads
        // on to the passcode popup, which is then the latest dialog.
        applyGift(0, R.id.recyclePasscodeTheme);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Dialog popup = dialog();
        EditText pass = (EditText) popup.findViewById(R.id.edtPassPassCode);
        ((EditText) popup.findViewById(R.id.edtPassQues)).setText("Rex");
        pass.setText("1234");
        popup.findViewById(R.id.confirmButtonPasscode).performClick();
        // Answer and passcode are given but no question is chosen, so the REQUIRED toast appears.
        assertEquals(REQUIRED, ShadowToast.getTextOfLatestToast());

        ((Spinner) popup.findViewById(R.id.questionsSpinnerPasscode)).setSelection(2);
        idle();
        // A three-character passcode keeps the popup open and stores nothing.
        pass.setText("123");
        popup.findViewById(R.id.confirmButtonPasscode).performClick();
        assertTrue(popup.isShowing());
        assertFalse(TestSupport.prefs().contains("password_pass_code"));

        pass.setText("1234");
        popup.findViewById(R.id.confirmButtonPasscode).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals("1234", TestSupport.prefs().getString("password_pass_code", null));
        assertEquals("Rex", TestSupport.prefs().getString("answer_passcode", null));
        assertEquals(2, TestSupport.prefs().getInt("question_number_passcode", -1));
        // The four-character passcode saves the passcode keys, styleType 26 and lockType 1.
        assertEquals(26, TestSupport.prefs().getInt("styleType", -1));
        assertEquals(1, TestSupport.prefs().getInt("lockType", -1));
    }
}
