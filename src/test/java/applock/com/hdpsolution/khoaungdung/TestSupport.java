package applock.com.hdpsolution.khoaungdung;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.takwolf.android.lock9.Lock9View;

import org.robolectric.RuntimeEnvironment;

/**
 * What the tests do as a user would: draw a pattern with a finger, pick a spinner item, and read
 * the app's "MyPreferences".
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
    }

    /** Draws nodes such as "1235" (1 to 9, left to right, top to bottom) with one finger. */
    public static void draw(Lock9View view, String nodes) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= nodes.length(); i++) {
            int node = nodes.charAt(Math.min(i, nodes.length() - 1)) - '1';
            float x = (node % 3 + 0.5f) * view.getWidth() / 3;
            float y = (node / 3 + 0.5f) * view.getHeight() / 3;
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == nodes.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Picks item index of the spinner's items as a tap in its drop-down does. */
    public static void pick(MaterialSpinner spinner, int index) {
        // the drop-down leaves out the item shown, so the items after it move up one row
        int row = index > spinner.getSelectedIndex() ? index - 1 : index;
        spinner.getListView().performItemClick(null, row, row);
    }
}
