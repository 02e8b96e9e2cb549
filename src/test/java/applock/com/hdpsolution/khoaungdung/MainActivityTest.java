/*
 * Exercises the app list against packages installed into Robolectric's package manager. Three
 * apps, one flagged as system, are listed, toggled, filtered from the menu and searched, and the
 * theme and settings menu items are checked to open their screens. names drains every looper
 * before reading the RecyclerView, so loading and adapter updates are reflected. The last test
 * sets the usage-stats app-op and the overlay permission to check which settings screens the first
 * start opens.
 */
package applock.com.hdpsolution.khoaungdung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.Switch;
import android.widget.TextView;

import applock.com.hdpsolution.khoaungdung.Utils.SharedPreference;
import applock.com.hdpsolution.khoaungdung.prefer.PreferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void install(String pkg, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private MainActivity start() {
        // Installed as b, then a, then c, so the expected order Maps, Notes, System UI shows the
        // list is sorted rather than kept in install order.
        install("com.b.notes", "Notes", 0);
        install("com.a.maps", "Maps", 0);
        install("com.c.sysui", "System UI", ApplicationInfo.FLAG_SYSTEM);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private RecyclerView list(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.my_recycler_view);
    }

    private List<String> names(MainActivity activity) {
        // All loopers are idled, not only the main one, since the list may be filled from work
        // posted elsewhere. The main looper is then idled again for anything those tasks posted
        // back.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = list(activity);
        List<String> names = new ArrayList<>();
        // Only the laid-out children are read, so each list compared here is the rows currently
        // shown.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.applicationName)).getText().toString());
        }
        return names;
    }

    private List<String> filter(MainActivity activity, int menuId) {
        shadowOf(activity).clickMenuItem(menuId);
        return names(activity);
    }

    // job 10: the list, the lock switch, the menu filters, themes and settings
    @Test
    public void listSwitchAndFilters() {
        MainActivity activity = start();
        assertEquals(Arrays.asList("Maps", "Notes", "System UI"), names(activity));

        // Child 0 is Maps, the first row in the order asserted just above.
        Switch maps = (Switch) list(activity).getChildAt(0).findViewById(R.id.switchView);
        maps.performClick();
        assertEquals(Arrays.asList("com.a.maps"), new SharedPreference().getLocked(context));
        maps.performClick();
        assertEquals(new ArrayList<String>(), new SharedPreference().getLocked(context));
        // A third click locks Maps again, so the filters below have exactly one locked app.
        maps.performClick();

        assertEquals(Arrays.asList("Maps"), filter(activity, R.id.action_locked));
        assertEquals(Arrays.asList("Notes", "System UI"), filter(activity, R.id.action_unlocked));
        // FLAG_SYSTEM on com.c.sysui puts it alone under system apps and leaves the other two
        // under other apps.
        assertEquals(Arrays.asList("System UI"), filter(activity, R.id.action_system_apps));
        assertEquals(Arrays.asList("Maps", "Notes"), filter(activity, R.id.action_other_apps));
        assertEquals(Arrays.asList("Maps", "Notes", "System UI"), filter(activity, R.id.action_all_apps));

        // Earlier starts are cleared so the lookups below see only what the two menu items start.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).clickMenuItem(R.id.action_themes);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(PreferActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // job 10: the search narrows the list, ignoring case; an empty query shows all again
    @Test
    public void searchNarrowsList() {
        MainActivity activity = start();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbarMain);
        // The search field is the action view of the toolbar's search item; setQuery with submit
        // false is enough to filter the list.
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("mAP", false);
        assertEquals(Arrays.asList("Maps"), names(activity));
        search.setQuery("", false);
        assertEquals(Arrays.asList("Maps", "Notes", "System UI"), names(activity));
    }

    private MainActivity startWithUsageAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // The mode is set under the usage-stats app-op for this app's own uid and package.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), mode);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // job 10: without usage access and overlay permission the first start opens their settings
    @Test
    public void firstStartAsksForPermissions() {
        MainActivity activity = startWithUsageAccess(AppOpsManager.MODE_IGNORED);
        // the newest start comes first
        Intent overlay = shadowOf(activity).getNextStartedActivity();
        // The overlay request carries this app's package as its data, so it opens this app's own
        // permission page.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:" + context.getPackageName(), overlay.getDataString());
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // With both permissions granted, the second start asks for nothing.
        ShadowSettings.setCanDrawOverlays(true);
        activity = startWithUsageAccess(AppOpsManager.MODE_ALLOWED);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
