/*
 * Checks the first-run guide: its page count, the help pictures that enlarge in a dialog, and the
 * delayed hand-off to SplashActivity that the circle on the last page starts. Time is moved by
 * idling the main looper, so the delay can be probed on both sides. The is_show_note flag in
 * shared preferences marks the guide as seen.
 */
package applock.com.hdpsolution.khoaungdung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import applock.com.hdpsolution.khoaungdung.helpuser.NoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    // Job 1: four pages, help pictures open in a dialog, page four's circle ends the guide.
    @Test
    public void guideShowsFourPagesAndEndsOnPageFour() {
        Activity note = Robolectric.buildActivity(NoteActivity.class).setup().get();
        ViewPager pager = (ViewPager) note.findViewById(R.id.viewPagerNote);
        assertEquals(4, pager.getAdapter().getCount());

        // Page fragments are built through looper work, so each page change is drained before its
        // views are looked up.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertPictureOpensDialog(note, R.id.imgShowFragTwo);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertPictureOpensDialog(note, R.id.imgShowFragThree);

        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        note.findViewById(R.id.circleTVHelpOne).performClick();
        // At 1000 ms the flag is still unset, and by 2100 ms it is set, so the guide ends between
        // one and about two seconds after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(TestSupport.prefs().getBoolean("is_show_note", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(TestSupport.prefs().getBoolean("is_show_note", false));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(note).getNextStartedActivity().getComponent().getClassName());
        assertTrue(note.isFinishing());
    }

    // Job 1: leaving the guide, or tapping the circle again, before the countdown ends
    @Test
    public void guideLeftOrCircleTappedTwiceBeforeTheEnd() {
        ActivityController<NoteActivity> left = Robolectric.buildActivity(NoteActivity.class).setup();
        tapCircle(left.get());
        // The activity is destroyed before the delay ends; no start at 2100 ms shows the pending
        // hand-off was dropped with it.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        NoteActivity note = Robolectric.buildActivity(NoteActivity.class).setup().get();
        tapCircle(note);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A second tap 500 ms in must not queue a second hand-off: after 3100 ms in all, exactly
        // one SplashActivity start is found.
        note.findViewById(R.id.circleTVHelpOne).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(note).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(note).getNextStartedActivity());
    }

    private static void tapCircle(Activity note) {
        ((ViewPager) note.findViewById(R.id.viewPagerNote)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        note.findViewById(R.id.circleTVHelpOne).performClick();
    }

    // Job 1: once the guide was seen, a start goes straight to SplashActivity.
    @Test
    public void laterStartSkipsGuide() {
        // With the flag already set, the guide forwards and finishes during setup, before any
        // interaction.
        TestSupport.prefs().edit().putBoolean("is_show_note", true).commit();
        Activity note = Robolectric.buildActivity(NoteActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(note).getNextStartedActivity().getComponent().getClassName());
        assertTrue(note.isFinishing());
    }

    private static void assertPictureOpensDialog(Activity note, int id) {
        note.findViewById(id).performClick();
        // getLatestDialog returns the dialog most recently shown, here the one the tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tapping the enlarged picture itself dismisses the dialog.
        dialog.findViewById(R.id.imgShowImage).performClick();
        assertFalse(dialog.isShowing());
    }
}
