package applock.com.hdpsolution.khoaungdung;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import applock.com.hdpsolution.khoaungdung.Adapter.adapterpasscode.CustomPasscodeAdapter;
import applock.com.hdpsolution.khoaungdung.Custom.FlatButton;
import applock.com.hdpsolution.khoaungdung.ads.MyBaseActivityWithAds;
import applock.com.hdpsolution.khoaungdung.services.AppCheckServices;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solrivex.mobile.view.passcode.PasscodeIndicator;
import com.solrivex.mobile.view.passcode.PasscodeView;
import com.solrivex.mobile.view.passcode.models.PasscodeItem;
import com.takwolf.android.lock9.Lock9View;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lock screen. Checks the stored pattern ("password") or passcode ("password_pass_code") in the
 * chosen style. Opened from SplashActivity it goes on to LoadingActivity; opened by
 * AppCheckServices over a locked app it just closes, leaving that app open.
 */
public class PasswordActivity extends MyBaseActivityWithAds {

    Lock9View lock9View;
    FlatButton confirmButton;
    FlatButton retryButton;
    FlatButton forgetPassword;

    SharedPreferences sharedPreferences;
    String correctPassword, correctPasscode;
    /**
     * The package of the locked app this screen covers, null when opened from SplashActivity.
     */
    String lockedApp;

    private LinearLayout layoutRootPasscode;
    private StringBuilder inputedPasscode = new StringBuilder();
    private PasscodeIndicator passcodeIndicator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isHienThiQcBanner = false;
        context = getApplicationContext();
        lockedApp = getIntent().getStringExtra(AppCheckServices.EXTRA_LOCKED_PACKAGE);

        sharedPreferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        int styleType = sharedPreferences.getInt("styleType", 0);
        int lockType = sharedPreferences.getInt("lockType", AppLockConstants.TYPE_9_VIEW);
        correctPassword = sharedPreferences.getString("password", "");
        correctPasscode = sharedPreferences.getString("password_pass_code", "");

        if (lockType == AppLockConstants.TYPE_9_VIEW) {
            setContentView(PasswordSetActivity.getPatternLayout(styleType));

            lock9View = (Lock9View) findViewById(R.id.lock_9_view);
            lock9View.setCallBack(new Lock9View.CallBack() {
                @Override
                public void onFinish(String password) {
                    if (password.equals(correctPassword)) {
                        unlocked();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.key_wrong_password), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            setContentView(R.layout.activity_passcode_set);

            PasscodeView passcodeView = (PasscodeView) findViewById(R.id.passcode_view);
            passcodeIndicator = (PasscodeIndicator) findViewById(R.id.indicator);
            passcodeIndicator.setIndicatorLevel(0);

            layoutRootPasscode = (LinearLayout) findViewById(R.id.layout_root_passcode);
            setPasscodeStyle(styleType);

            CustomPasscodeAdapter customPasscodeAdapter = new CustomPasscodeAdapter(this,
                    new ArrayList<>(Collections.nCopies(11, 0)), null);
            passcodeView.setAdapter(customPasscodeAdapter);
            customPasscodeAdapter.setOnClickListener(new CustomPasscodeAdapter.OnClickListener() {
                @Override
                public void onClick(View view, String value, int position, PasscodeItem item) {
                    if (!passcodeIndicator.isAnimationInProgress()) {
                        //click to remove
                        if (item.getType() == 1) {
                            int length = inputedPasscode.length();
                            if (length > 0) {
                                inputedPasscode.delete(length - 1, length);
                                passcodeIndicator.decrementIndicatorLevel();
                            }
                        } else if (item.getType() == 0) {
                            if (inputedPasscode.length() < passcodeIndicator.getIndicatorLength()) {
                                inputedPasscode.append(value);
                                passcodeIndicator.setIndicatorLevel(inputedPasscode.length());
                            }
                        }

                        //check input when the indicator is full
                        if (inputedPasscode.length() == passcodeIndicator.getIndicatorLength()) {
                            if (inputedPasscode.toString().equals(correctPasscode)) {
                                unlocked();
                            } else {
                                inputedPasscode.delete(0, inputedPasscode.length());
                                passcodeIndicator.wrongPasscode();
                            }
                        }
                    }
                }
            });
        }

        // the lock screen checks only: no confirm or retry
        confirmButton = (FlatButton) findViewById(R.id.confirmButton);
        retryButton = (FlatButton) findViewById(R.id.retryButton);
        confirmButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);

        forgetPassword = (FlatButton) findViewById(R.id.forgetPassword);
        forgetPassword.setVisibility(View.VISIBLE);
        forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PasswordActivity.this, PasswordRecoveryActivity.class);
                startActivity(i);
            }
        });

        // call Analytics
        Tracker t = ((AppLockApplication) getApplication())
                .getTracker(AppLockApplication.TrackerName.APP_TRACKER);
        t.setScreenName(AppLockConstants.PASSWORD_CHECK_SCREEN);
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    /**
     * A background colour per passcode style; the normal style (31) keeps the layout's own.
     */
    private void setPasscodeStyle(int styleType) {
        if (styleType == AppLockConstants.STYLE_PASSCODE_ROBOT)
            layoutRootPasscode.setBackgroundColor(Color.parseColor("#455A64"));
        else if (styleType == AppLockConstants.STYLE_PASSCODE_SMILE)
            layoutRootPasscode.setBackgroundColor(Color.parseColor("#F9A825"));
        else if (styleType == AppLockConstants.STYLE_PASSCODE_LOLLIPOP)
            layoutRootPasscode.setBackgroundColor(Color.parseColor("#D81B60"));
        else if (styleType == AppLockConstants.STYLE_PASSCODE_GIFT)
            layoutRootPasscode.setBackgroundColor(Color.parseColor("#C62828"));
        else if (styleType == AppLockConstants.STYLE_PASSCODE_MOON)
            layoutRootPasscode.setBackgroundColor(Color.parseColor("#283593"));
        else if (styleType == AppLockConstants.STYLE_PASSCODE_SUN)
            layoutRootPasscode.setBackgroundColor(Color.parseColor("#EF6C00"));
        else if (styleType == AppLockConstants.STYLE_PASSCODE_SPRING)
            layoutRootPasscode.setBackgroundColor(Color.parseColor("#2E7D32"));
        else if (styleType == AppLockConstants.STYLE_PASSCODE_WINTER)
            layoutRootPasscode.setBackgroundColor(Color.parseColor("#0277BD"));
    }

    private void unlocked() {
        if (lockedApp != null) {
            // opened over a locked app: that app stays open until another app comes
            AppCheckServices.unlockedApp = lockedApp;
        } else {
            Intent i = new Intent(PasswordActivity.this, LoadingActivity.class);
            startActivity(i);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (lockedApp != null) {
            // do not go back into the locked app
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    Context context;

    @Override
    protected void onStart() {
        GoogleAnalytics.getInstance(context).reportActivityStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        GoogleAnalytics.getInstance(context).reportActivityStop(this);
        super.onStop();
    }
}
