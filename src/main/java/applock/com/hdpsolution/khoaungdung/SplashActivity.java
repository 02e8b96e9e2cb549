/*
 * Launch screen that starts the app-checking service, schedules a repeating broadcast to
 * AlarmReceiver, then picks one of two screens based on the stored passwords. When neither a
 * pattern nor a passcode string is stored, it shows a list of installed non-system apps under a
 * header item, plus a button that opens a bottom sheet for choosing a lock type. Choosing one
 * records the type and a default style in SharedPreferences and opens PasswordSetActivity.
 * Otherwise it plays entry and exit animations and, after three seconds, moves on to
 * PasswordActivity or LoadingActivity according to the stored set flags. Leaving through either
 * path finishes this activity.
 */
package applock.com.hdpsolution.khoaungdung;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import applock.com.hdpsolution.khoaungdung.Adapter.adaptersplash.AdapterSplash;
import applock.com.hdpsolution.khoaungdung.Data.AppInfo;
import applock.com.hdpsolution.khoaungdung.services.AlarmReceiver;
import applock.com.hdpsolution.khoaungdung.services.AppCheckServices;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView imgSplash;
    TextView tvSplash, tvCompanyName;
    Context context;

    /**
     * Delay in milliseconds before the animated splash hands off; it is longer than the 2000 ms
     * timer that starts the exit animations, so those run before the switch.
     */
    private static final int SPLASH_TIME_OUT = 3000;
    boolean isPasswordSet;
    boolean isPasswordPasscodeSet;
    boolean isLockMySelf;
    String correctPass9View, correctPasscode;
    /*----*/
    Button btnSetpass;
    /**
     * Rows for the setup list: a header marker string first, then the AppInfo entries, so the
     * adapter receives mixed element types.
     */
    List<Object> objects = new ArrayList<>();
    RecyclerView recyclerView;
    AdapterSplash adapterSplash;
    Dialog bottomSheet;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Held as a field so onDestroy can drop the pending hand-off posted in onCreate.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Typeface typeface = Typeface.createFromAsset(getAssets(), "myfont.ttf");
        context = getApplicationContext();
        // The service is started on every launch, before any layout is chosen and whether or not a
        // password exists.
        Intent mServiceIntent = new Intent(context, AppCheckServices.class);
        mServiceIntent.setPackage(context.getPackageName());
        context.startService(mServiceIntent);
        try {
            Intent intent = new Intent(context, AlarmReceiver.class);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Request code 999 with the same intent identifies a single PendingIntent, so
            // cancelling it first and then setting it again keeps one repeating alarm instead of
            // adding one per launch.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 999, intent, 0);
            // repeat every 6 hours
            int time = 21600000;
            if (alarmManager != null) {
                alarmManager.cancel(pendingIntent);
            }
            // The first trigger time is now, so the receiver fires at once and then every
            // interval; RTC_WAKEUP wakes the device for it. Any exception here is printed and
            // startup continues.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), time, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sharedPreferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        isPasswordSet = sharedPreferences.getBoolean("is_password_set", false);
        isPasswordPasscodeSet = sharedPreferences.getBoolean("is_password_passcode_set", false);
        // Defaults apply when a key is absent: both set flags are false, lock-myself is on, and
        // both stored passwords are empty.
        isLockMySelf = sharedPreferences.getBoolean("setting_on_off_lock_myself", true);
        correctPass9View = sharedPreferences.getString("password", "");
        correctPasscode = sharedPreferences.getString("password_pass_code", "");

        // The layout is chosen from the stored password strings, but the later hand-off is chosen
        // from the set flags. For example, with a non-empty pattern string and both flags false,
        // this takes the splash path and then goes to LoadingActivity.
        if (TextUtils.isEmpty(correctPass9View) && TextUtils.isEmpty(correctPasscode)) {
            setContentView(R.layout.activity_splash_2);
            btnSetpass = (Button) findViewById(R.id.btnSettingPass);
            recyclerView = (RecyclerView) findViewById(R.id.recycleSplash);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            // initData must fill objects before the adapter is built from it.
            initData();
            adapterSplash = new AdapterSplash(objects, context);
            recyclerView.setAdapter(adapterSplash);
            adapterSplash.notifyDataSetChanged();
            btnSetpass.setOnClickListener(this);
        } else {
            setContentView(R.layout.layout_spalsh_screen);
            imgSplash = (ImageView) findViewById(R.id.imgSplash);
            tvSplash = (TextView) findViewById(R.id.tvSplash);
            tvCompanyName = (TextView) findViewById(R.id.tvCompanyName);
            tvCompanyName.setTypeface(typeface);
            tvSplash.setTypeface(typeface);
            YoYo.with(Techniques.DropOut)
                    .duration(1200)
                    .repeat(0)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .playOn(imgSplash);
            YoYo.with(Techniques.ZoomInLeft)
                    .duration(1000)
                    .repeat(0)
                    .playOn(tvSplash);
            YoYo.with(Techniques.ZoomInRight)
                    .duration(1000)
                    .repeat(0)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .playOn(tvCompanyName);
            // Two seconds in, the exit animations start; ticks do nothing, so only onFinish
            // matters.
            new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    YoYo.with(Techniques.ZoomOutRight)
                            .duration(1000)
                            .repeat(0)
                            .playOn(tvSplash);
                    YoYo.with(Techniques.ZoomOutLeft)
                            .duration(1000)
                            .repeat(0)
                            .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                            .playOn(tvCompanyName);
                    YoYo.with(Techniques.ZoomOutUp)
                            .duration(1200)
                            .repeat(0)
                            .playOn(imgSplash);
                }
            }.start();

            // After SPLASH_TIME_OUT the user goes to PasswordActivity if either lock type is
            // flagged as set, otherwise to LoadingActivity. This activity then finishes so Back
            // does not return to it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent i;
                    if (isPasswordSet || isPasswordPasscodeSet) {
                        i = new Intent(SplashActivity.this, PasswordActivity.class);
                        startActivity(i);
                    } else {
                        i = new Intent(SplashActivity.this, LoadingActivity.class);
                        startActivity(i);
                    }
                    finish();
                }
            }, SPLASH_TIME_OUT);


            // Screen views are reported only on the splash path, not on the setup path.
            Tracker t = ((AppLockApplication) getApplication()).getTracker(
                    AppLockApplication.TrackerName.APP_TRACKER);
            // Set screen name.
            t.setScreenName("splash_screen");
            // Send a screen view.
            t.send(new HitBuilders.AppViewBuilder().build());
        }
    }

    /**
     * Clears the list, adds the header marker string, then appends the sorted installed apps;
     * clearing first keeps a repeated call from duplicating rows.
     */
    private void initData() {
        objects.clear();
        objects.add("ItemFirst");
        getAllAppInfo(this, objects);
    }

    /**
     * Walks every installed package and builds an AppInfo with its label, version and icon,
     * keeping it only if it is neither this app nor flagged FLAG_SYSTEM. Packages whose info can
     * no longer be found are logged and skipped. The kept apps are sorted by AppInfo's own
     * ordering and appended after whatever the list already holds. A null or empty package list
     * adds nothing.
     */
    public void getAllAppInfo(Context context, List<Object> objects) {
        PackageManager packageManager = context.getPackageManager();
        List<AppInfo> installedApps = new ArrayList<>();
        final List<PackageInfo> apps = packageManager.getInstalledPackages(0);
        String packageName = context.getPackageName();
        if (!(apps == null || apps.isEmpty())) {//check list app > 0
            for (int i = 0; i < apps.size(); i++) {
                PackageInfo p = apps.get(i);
                try {
                    // A second lookup by package name reads the flags; if the package was removed
                    // in the meantime, NameNotFoundException skips it.
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(p.packageName, 0);
                    AppInfo app = new AppInfo();
                    app.setName(p.applicationInfo.loadLabel(packageManager).toString());
                    app.setPackageName(p.packageName);
                    app.setVersionName(p.versionName);
                    app.setVersionCode(p.versionCode);
                    app.setIcon(p.applicationInfo.loadIcon(packageManager));
                    if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        app.setSystemApp(true);
                    } else {
                        app.setSystemApp(false);
                    }
                    if (!packageName.equals(app.getPackageName()) && !app.isSystemApp()) {
                        installedApps.add(app);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            Collections.sort(installedApps);
            objects.addAll(installedApps);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Analytics activity tracking brackets the visible lifetime: the start is reported here
        // and the stop in onStop.
        GoogleAnalytics.getInstance(context).reportActivityStart(this);
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Back during the splash: the next screen is not opened.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        GoogleAnalytics.getInstance(context).reportActivityStop(this);
        super.onStop();
    }

    //-----<<<< SET PASSWORD
    private void showBottomSheetSettingPass() {
        // Inflated without a parent because the Dialog takes it as its content. The dialog has no
        // title and a transparent background, spans the full width and sits at the bottom; Back or
        // an outside tap cancels it. Both option rows send their taps to this activity's onClick.
        final View view = getLayoutInflater().inflate(R.layout.bottom_sheet_set_password, null);
        LinearLayout layoutLock9View = (LinearLayout) view.findViewById(R.id.layout_set_lock9view);
        LinearLayout layoutPasscode = (LinearLayout) view.findViewById(R.id.layout_set_passcode);
        bottomSheet = new Dialog(this, R.style.Style_bottom_sheet);
        bottomSheet.setCancelable(true);
        bottomSheet.setCanceledOnTouchOutside(true);
        bottomSheet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomSheet.getWindow().setGravity(Gravity.BOTTOM);
        bottomSheet.setContentView(view);
        bottomSheet.show();
        layoutLock9View.setOnClickListener(this);
        layoutPasscode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves the setup button and both bottom-sheet rows, telling them apart by
        // view id.
        int id = v.getId();
        switch (id) {
            case R.id.btnSettingPass:
                showBottomSheetSettingPass();
                break;
            case R.id.layout_set_lock9view:
                // setPassword starts the next screen and calls finish, and the sheet is dismissed
                // afterwards; the null and showing checks cover a sheet that was never built or is
                // already closed.
                setPassword(AppLockConstants.TYPE_9_VIEW);
                if (bottomSheet != null) {
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                }
                break;
            case R.id.layout_set_passcode:
                setPassword(AppLockConstants.TYPE_PASSCODE);
                if (bottomSheet != null) {
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the chosen lockType with its matching default style (nine-dot normal or passcode
     * normal), applies the edit asynchronously, then opens PasswordSetActivity and finishes. An
     * unknown lockType writes nothing but still opens the next screen.
     */
    private void setPassword(int lockType) {
        boolean isPasswordSet = false;
        if (lockType == AppLockConstants.TYPE_9_VIEW) {//lock 9 view
            isPasswordSet = sharedPreferences.getBoolean("is_password_set", false);
            editor = sharedPreferences.edit();
            editor.putInt("lockType", AppLockConstants.TYPE_9_VIEW);
            editor.putInt("styleType", AppLockConstants.STYLE_NORMAL);
            editor.apply();
        } else {//passcode
            if (lockType == AppLockConstants.TYPE_PASSCODE) {
                isPasswordSet = sharedPreferences.getBoolean("is_password_passcode_set", false);
                editor = sharedPreferences.edit();
                editor.putInt("lockType", AppLockConstants.TYPE_PASSCODE);
                editor.putInt("styleType", AppLockConstants.STYLE_PASSCODE_NORMAL);
                editor.apply();
            }
        }
        if (isPasswordSet) {
            Intent i = new Intent(SplashActivity.this, PasswordSetActivity.class);
            startActivity(i);
        } else {
            Intent i = new Intent(SplashActivity.this, PasswordSetActivity.class);
            startActivity(i);
        }
        finish();
    }
    //-----<<<< SET PASSWORD
}
