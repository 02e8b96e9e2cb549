/*
 * Shows the settings screen: the activity sets up a toolbar with an up arrow and puts a preference
 * fragment into the layout's frame. The inner fragment loads the preference XML, reads the
 * lock-new-apps flag through the activity's pullPrefer, and gives each entry a click handler. A
 * click on the checkbox writes the flag back through pushPrefer into the same private preference
 * file. The other entries open an email chooser with device details, show the app version, or call
 * the shared rate and more-apps helpers. The fragment is an inner class, so it reads and writes
 * the activity's fields directly.
 */
package applock.com.hdpsolution.khoaungdung.prefer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import applock.com.hdpsolution.khoaungdung.AppLockConstants;
import applock.com.hdpsolution.khoaungdung.R;

public class PreferActivity extends AppCompatActivity {
    /**
     * Read once from preferences when the fragment is created; clicks save the new value but do
     * not update this field.
     */
    private boolean isLockNewApp;
    /**
     * Private file "MyPreferences", set in onCreate before the fragment's onCreate calls
     * pullPrefer on it.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private String appVersion;

    private CheckBoxPreference cbLockNewInstall;
    private Preference preferFeedback,preferVersion,preferMore,preferRate;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The fragment is made anew below. Its saved state is not handed back, since an inner
        // fragment cannot be re-created from it after a rotation.
        super.onCreate(null);
        setContentView(R.layout.activity_prefer_setting);
        preferences = getSharedPreferences("MyPreferences",
                Context.MODE_PRIVATE);
        initToolbar();
        // replace clears whatever was in the frame. The commit runs after onCreate returns, and by
        // then preferences has been set.
        getFragmentManager().beginTransaction().replace(R.id.framelayout,
                new MainPreferFragment()).commit();
    }

    private void initToolbar(){
        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbarPrefer);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow acts the same as the back key rather than going to a parent
                // activity.
                onBackPressed();
            }
        });
    }

    /**
     * A non-static inner class that uses the enclosing activity's preferences, fields and methods,
     * so it only works inside a PreferActivity.
     */
    public class MainPreferFragment extends PreferenceFragment{

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_user_setting);
            // Must run before initView, which sets the checkbox from the flag read here.
            pullPrefer();
            initView();
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        private void initView(){
            cbLockNewInstall= (CheckBoxPreference) findPreference
                    (getResources().getString(R.string.key_on_or_off));
            // With no saved value the flag defaults to true, so the box starts checked.
            if (isLockNewApp){
                cbLockNewInstall.setChecked(true);
            }else {
                cbLockNewInstall.setChecked(false);
            }
            cbLockNewInstall.setOnPreferenceClickListener(new Preference
                    .OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The checkbox toggles itself before this listener runs, so isChecked gives
                    // the new state and the stored flag follows it. Returning true marks the click
                    // as handled.
                    if (cbLockNewInstall.isChecked()){
                        pushPrefer(true);
                    }else {
                        pushPrefer(false);
                    }
                    return true;
                }
            });

            preferFeedback= findPreference(getString(R.string.key_feedback));
            preferFeedback.setOnPreferenceClickListener(new Preference
                    .OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    sendFeedback(PreferActivity.this);
                    return true;
                }
            });

            preferVersion= findPreference(getString(R.string.key_version));
            // If the package lookup fails, placeholder text is used so the summary and the toast
            // still show something.
            try {
                appVersion=getPackageManager().getPackageInfo(getPackageName(),0)
                        .versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                appVersion=getString(R.string.key_summary_version)+" X.XX.XX";
            }
            preferVersion.setSummary(getString(R.string.key_summary_version)+" "
                    +appVersion);
            preferVersion.setOnPreferenceClickListener(new Preference
                    .OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Toast.makeText(PreferActivity.this,
                            getString(R.string.key_summary_version)+" "
                            +appVersion,Toast.LENGTH_SHORT).show();
                    return true;
                }
            });

            preferRate=findPreference(getString(R.string.key_vote));
            preferRate.setOnPreferenceClickListener(new Preference
                    .OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    AppLockConstants.rate(PreferActivity.this);
                    return true;
                }
            });

            preferMore = findPreference(getString(R.string.key_more));
            preferMore.setOnPreferenceClickListener(new Preference
                    .OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    AppLockConstants.moreApp(PreferActivity.this);
                    return true;
                }
            });

        }
    }

    private void pullPrefer(){
        // The key must match the one pushPrefer writes. A missing key reads as true.
        isLockNewApp=preferences.getBoolean
                ("setting_on_off_lock_new_app",true);
    }

    private void pushPrefer(boolean lockNewApp){
        editor=preferences.edit();
        editor.putBoolean("setting_on_off_lock_new_app", lockNewApp);
        // apply saves in the background, so the click handler is not held up by disk writes.
        editor.apply();
    }

    /**
     * Builds a send intent with a device-info footer as its body and lets the user pick a mail app
     * from a chooser.
     */
    public void sendFeedback(Context context) {
        // Stays null if the version lookup fails, and then the message goes out with no body text.
        String body = null;
        try {
            body = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // The version name read above is placed in a footer with the OS version, brand, model
            // and manufacturer.
            body = "\n\n-----------------------------\n"+
                    getResources().getString(R.string.key_dont_remove)+"\n Device OS: Android \n Device OS version: " +
                    Build.VERSION.RELEASE + "\n App Version: " + body + "\n Device Brand: " +
                    Build.BRAND + "\n Device Model: " + Build.MODEL + "\n Device Manufacturer: " +
                    Build.MANUFACTURER + "\n ----------------------------- \n";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.key_querry));
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.key_send_mail)));
    }
}
