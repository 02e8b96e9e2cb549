/*
 * Holds the shared-preference file name, preference keys, analytics screen names, intent actions,
 * request codes and numeric lock-type and style identifiers used across the app, plus static
 * helpers. The overlay check asks Settings directly and falls back to reading the app-op through
 * reflection when that method is absent. The rate and moreApp helpers open Play Store pages from
 * any Context.
 */
package applock.com.hdpsolution.khoaungdung;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import java.lang.reflect.Method;

public class AppLockConstants {

    /**
     * Name of the private SharedPreferences file; password, recovery question and lock-type values
     * are read and written there under the keys below.
     */
    public static final String MyPREFERENCES = "MyPreferences";
    public static final String IS_RATED = "is_rated";
    public static final String IS_SHOW_NOTE = "is_show_note";
    public static final String NUM_OF_TIMES_APP_OPENED = "num_of_times_app_opened";
    /**
     * Screen names serve both as the tracker screen name and as the event category passed to
     * AppLockLogEvents.
     */
    public static final String PASSWORD_CHECK_SCREEN = "password_check_screen";
    public static final String PASSWORD_RECOVERY_SCREEN = "password_recovery_screen";
    public static final String PASSWORD_RECOVER_SET_SCREEN = "password_recover_set_screen";
    public static final String FIRST_TIME_PASSWORD_SET_SCREEN = "first_time_password_set_screen";
    public static final String NEW_APP_INSTALL_DIALOG_BOX = "new_app_install_dialog_box";
    public static final String APP_LOCK = "app_lock";
    public static final String ALL_APPS = "all_apps";
    public static final String OTHER_APP = "other_apps";
    public static final String SYSTEM_APP = "sys_apps";
    public static final String LOCKED = "locked";
    public static final String UNLOCKED = "unlocked";
    public static final String SYSTEM = "system";
    public static final String OTHER = "other";
    public static final String SPLASH_SCREEN = "splash_screen";
    public static final String MAIN_SCREEN = "main_screen";
    /**
     * Recovery data is kept per lock type: the plain keys belong to the pattern lock and the
     * _PASSCODE keys to the passcode lock, so each type's values are written separately.
     */
    public static final String IS_PASSWORD_SET = "is_password_set";
    public static final String IS_PASSWORD_PASSCODE_SET = "is_password_passcode_set";
    public static final String PASSWORD_PASSCODE = "password_pass_code";
    public static final String QUESTION_NUMBER = "question_number";
    public static final String QUESTION_NUMBER_PASSCODE = "question_number_passcode";
    public static final String PASSWORD = "password";
    public static final String ANSWER = "answer";
    public static final String ANSWER_PASSCODE = "answer_passcode";
    public static final String SETTING_ON_OFF_LOCK_MYSELF = "setting_on_off_lock_myself";
    public static final String SETTING_ON_OFF_LOCK_NEW_APP = "setting_on_off_lock_new_app";
    private static final String MARKET_DETAILS_ID = "market://details?id=";
    public static final String ACTION_SHOW_BOTTOM_SHEET = "com.hdpsolution.action.show_bottom_sheet";
    public static final String ACTION_CHANGE_PASS_LOCKTYPE = "com.hdpsolution.action.set_pass_lock_9_view";
    private static final String PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id=";
    public static final int REQUEST_SETTING_PASS_LOCK_9_VIEW = 1010;
    public static final int REQUEST_SETTING_PASS_PASSCODE = 2020;
    public static final String STYLE_TYPE = "styleType";
    /**
     * Key under which the chosen lock type is stored as TYPE_9_VIEW or TYPE_PASSCODE; the recovery
     * screen falls back to TYPE_9_VIEW when it is absent.
     */
    public static final String TYPE_LOCK = "lockType";
    public static final int TYPE_PASSCODE = 1;
    public static final int TYPE_9_VIEW = 0;
    public static final int STYLE_ROBOT = 0;
    public static final int STYLE_SMILE = 1;
    public static final int STYLE_LOLLIPOP = 2;
    public static final int STYLE_GIFT = 3;
    public static final int STYLE_MOON = 4;
    public static final int STYLE_SPRING = 6;
    public static final int STYLE_WINTER = 7;
    public static final int STYLE_SUN = 8;
    public static final int STYLE_NORMAL = 9;

    /**
     * Passcode styles use the range 23 to 31, apart from the pattern styles 0 to 9, so no pattern
     * style shares a value with a passcode style.
     */
    public static final int STYLE_PASSCODE_ROBOT = 23;
    public static final int STYLE_PASSCODE_SMILE = 24;
    public static final int STYLE_PASSCODE_LOLLIPOP = 25;
    public static final int STYLE_PASSCODE_GIFT = 26;
    public static final int STYLE_PASSCODE_MOON = 27;
    public static final int STYLE_PASSCODE_SUN = 28;
    public static final int STYLE_PASSCODE_SPRING = 29;
    public static final int STYLE_PASSCODE_WINTER = 30;
    public static final int STYLE_PASSCODE_NORMAL = 31;
    @SuppressLint("NewApi")
    public static boolean canDrawOverlayViews(Context con) {
        // Before API 21, overlay permission is treated as granted without any check.
        if (Build.VERSION.SDK_INT < 21) return true;
        try {
            // On versions where Settings.canDrawOverlays does not exist, the call throws
            // NoSuchMethodError, which sends control to the reflection path.
            return Settings.canDrawOverlays(con);
        } catch (NoSuchMethodError e) {
            return canDrawOverlaysUsingReflection(con);
        }
    }


    /**
     * Reads this app's system-alert-window app-op through checkOp(int, int, String), found by
     * reflection; any exception, such as a missing method or a failed invoke, ends in false.
     */
    public static boolean canDrawOverlaysUsingReflection(Context context) {
        try {

            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Class clazz = AppOpsManager.class;
            Method dispatchMethod = clazz.getMethod("checkOp", new Class[]{int.class, int.class, String.class});
            //AppOpsManager.OP_SYSTEM_ALERT_WINDOW = 24
            int mode = (Integer) dispatchMethod.invoke(manager, new Object[]{24, Binder.getCallingUid(), context.getApplicationContext().getPackageName()});

            // Only MODE_ALLOWED counts; modes such as MODE_IGNORED or MODE_DEFAULT give false.
            return AppOpsManager.MODE_ALLOWED == mode;

        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Opens this app's store page, first through the market: scheme handled by a store app, then,
     * if no activity handles that, through the web URL.
     */
    public static void rate(Context context) {

        String packageName = context.getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the launch work from a non-Activity Context such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(MARKET_DETAILS_ID + packageName));
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(PLAY_STORE_LINK + packageName));
            context.startActivity(intent);
        }

    }

    public static void moreApp(Context context) {
        try {

            Intent intentAboutUs = new Intent(Intent.ACTION_VIEW);
            intentAboutUs.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
            context.startActivity(intentAboutUs);
        } catch (Exception ignored) {
            // Any failure to open the developer page, including the case where no app can handle
            // the URL, shows a short toast instead of propagating.
            Toast.makeText(context, context.getString(R.string.key_try_it), Toast.LENGTH_SHORT).show();
        }
    }


}
