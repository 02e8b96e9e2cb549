/*
 * Checks the settings screen, a PreferenceFragment hosted in the framelayout container. start
 * builds the activity, and show re-reads the activity and fragment after the main looper drains;
 * show is also needed after recreate. tap clicks a list row by position and returns the next
 * activity started, so the tests can check the checkbox's stored value and each row's intent.
 */
package applock.com.hdpsolution.khoaungdung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import applock.com.hdpsolution.khoaungdung.prefer.PreferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PreferActivityTest {

    private PreferActivity activity;
    private PreferenceFragment fragment;

    private ActivityController<PreferActivity> controller;

    private void start() {
        controller = Robolectric.buildActivity(PreferActivity.class).setup();
        show();
    }

    private void show() {
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.framelayout);
    }

    /** Taps row of the settings list: 0 new apps, 1 feedback, 2 version, 3 rate, 4 more apps. */
    private Intent tap(int row) {
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        // Passing the row as both position and id reaches the list's item click handling without a
        // real row view.
        list.performItemClick(null, row, row);
        return shadowOf(activity).getNextStartedActivity();
    }

    private CheckBoxPreference newApps() {
        return (CheckBoxPreference) fragment.findPreference(activity.getString(R.string.key_on_or_off));
    }

    // job 12: the new-apps checkbox is stored and shown again; it starts on
    @Test
    public void newAppsCheckboxIsStored() {
        start();
        assertTrue(newApps().isChecked());
        tap(0);
        // The default of true makes this assertion fail if the key was never written.
        assertFalse(TestSupport.prefs().getBoolean("setting_on_off_lock_new_app", true));
        // A second start reads the stored false back into the checkbox.
        start();
        assertFalse(newApps().isChecked());
        tap(0);
        assertTrue(TestSupport.prefs().getBoolean("setting_on_off_lock_new_app", false));
        // a rotation builds the screen again
        controller.recreate();
        // recreate makes a new activity and fragment, so the references are refreshed before the
        // check.
        show();
        assertTrue(newApps().isChecked());
    }

    // job 12: feedback, rate and more apps start their intents; the version shows
    @Test
    public void linksAndVersion() {
        start();
        Intent chooser = tap(1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());

        Intent rate = tap(3);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate row points at this app's own store page.
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());

        Intent more = tap(4);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/dev?id="));

        // The version row's text is read from the preference's summary, not from the list view.
        assertEquals("Version 1.0",
                fragment.findPreference(activity.getString(R.string.key_version)).getSummary().toString());
    }
}
