/*
 * Checks the passcode keypad and dot indicator as inflated from activity_passcode_set inside a
 * plain activity given the app theme. filled counts the dots whose GradientDrawable has a color
 * set, which the tests treat as the active state. The indicator test walks its level past both
 * ends and then through the wrong-passcode shake.
 */
package applock.com.hdpsolution.khoaungdung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.solrivex.mobile.view.passcode.PasscodeIndicator;
import com.solrivex.mobile.view.passcode.PasscodeView;
import com.solrivex.mobile.view.passcode.adapters.PasscodeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PasscodeLibraryTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is applied before setContentView so the layout's themed attributes resolve.
        activity.setTheme(R.style.AppTheme);
        activity.setContentView(R.layout.activity_passcode_set);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Counts the dots that show the active (solid) background. */
    static int filled(PasscodeIndicator indicator) {
        int n = 0;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // A null color state list marks an unfilled dot, so a dot counts as filled whenever
            // any color is set.
            if (((GradientDrawable) indicator.getChildAt(i).getBackground()).getColor() != null) n++;
        }
        return n;
    }

    // job 16: the default keypad reads 1-9, blank, 0, blank
    @Test
    public void defaultKeypad() {
        PasscodeView view = (PasscodeView) activity.findViewById(R.id.passcode_view);
        assertTrue(view.getAdapter() instanceof PasscodeAdapter);
        assertEquals(12, view.getChildCount());
        // Each character stands for one grid cell in order; a space stands for a hidden cell with
        // empty text.
        String keys = "123456789 0 ";
        for (int i = 0; i < 12; i++) {
            Button key = (Button) view.getChildAt(i);
            boolean blank = keys.charAt(i) == ' ';
            assertEquals(blank ? "" : keys.substring(i, i + 1), key.getText().toString());
            assertEquals(blank ? View.INVISIBLE : View.VISIBLE, key.getVisibility());
        }
    }

    // job 16: the indicator's levels and the shake of a wrong passcode
    @Test
    public void indicator() {
        PasscodeIndicator indicator = (PasscodeIndicator) activity.findViewById(R.id.indicator);
        assertEquals(4, indicator.getIndicatorLength());
        assertEquals(4, indicator.getChildCount());
        assertEquals(0, filled(indicator));
        indicator.decrementIndicatorLevel();
        // Decrementing at level 0 stays at 0 rather than going negative.
        assertEquals(0, filled(indicator));
        indicator.setIndicatorLevel(1);
        assertEquals(1, filled(indicator));
        indicator.setIndicatorLevel(9);
        // A level above the length of 4 is capped at 4.
        assertEquals(4, filled(indicator));
        indicator.decrementIndicatorLevel();
        assertEquals(3, filled(indicator));

        indicator.wrongPasscode();
        // A wrong passcode empties the dots at once, while the shake keeps running until about a
        // second of looper time has passed.
        assertEquals(0, filled(indicator));
        assertTrue(indicator.isAnimationInProgress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(indicator.isAnimationInProgress());
    }
}
