/*
 * Lets the user create a new unlock secret, either a pattern drawn twice on a Lock9View or a
 * numeric passcode typed on a PasscodeView, choosing between them from the lockType stored in the
 * shared preferences named MyPreferences. Input callbacks keep the candidate in enteredPassword
 * and enable the confirm and retry buttons once the input is complete: the pattern drawn twice and
 * matching, or the passcode filling the indicator. Confirm saves the secret under the key for that
 * lock type and opens PasswordRecoverSetActivity, retry resets the entry state, and back clears
 * both stored secrets. The recovery screen opens this activity after a correct pattern answer.
 */
package applock.com.hdpsolution.khoaungdung;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import applock.com.hdpsolution.khoaungdung.Adapter.adapterpasscode.CustomPasscodeAdapter;
import applock.com.hdpsolution.khoaungdung.Custom.FlatButton;
import applock.com.hdpsolution.khoaungdung.Utils.AppLockLogEvents;
import applock.com.hdpsolution.khoaungdung.ads.MyBaseActivityWithAds;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solrivex.mobile.view.passcode.PasscodeIndicator;
import com.solrivex.mobile.view.passcode.PasscodeView;
import com.solrivex.mobile.view.passcode.models.PasscodeItem;
import com.takwolf.android.lock9.Lock9View;

import java.util.ArrayList;

public class PasswordSetActivity extends MyBaseActivityWithAds {

    Lock9View lock9View;
    FlatButton confirmButton;
    TextView textView;
    FlatButton retryButton;


    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Candidate secret that confirm saves: in pattern mode the first drawing, in passcode mode a
     * copy of inputedPasscode kept in step with every key press and retry.
     */
    String enteredPassword;
    /**
     * Pattern mode is a two-step state machine: the first drawing flips these to false/true, and
     * the second drawing either leaves them (match) or resets them to true/false (mismatch); retry
     * also resets them to true/false.
     */
    boolean isEnteringFirstTime=true;
    boolean isEnteringSecondTime=false;

    private LinearLayout layoutRootPasscode;
    private static final String TAG = PasswordSetActivity.class.getSimpleName();
    /**
     * Digits typed so far in passcode mode; its length drives the indicator level and is capped at
     * the indicator length.
     */
    private StringBuilder inputedPasscode = new StringBuilder();
    private PasscodeIndicator passcodeIndicator;
    private ArrayList<Integer> images = new ArrayList<>();
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set cua qc trong activity khi false -> cai qc nay se an di
        isHienThiQcBanner = false;
        context = getApplicationContext();

        sharedPreferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);

        // styleType picks the pattern layout skin, and in passcode mode only STYLE_PASSCODE_NORMAL
        // builds a layout; when unset, the keys default to the pattern lock and style 0.
        int styleType;
        styleType = sharedPreferences.getInt("styleType", 0);
        int lockType = sharedPreferences.getInt("lockType", AppLockConstants.TYPE_9_VIEW);

        if (lockType == AppLockConstants.TYPE_9_VIEW) {
            int layoutID = getPatternLayout(styleType);

            setContentView(layoutID);

            lock9View = (Lock9View) findViewById(R.id.lock_9_view);

            // The callback reads retryButton, confirmButton and textView, which are only looked up
            // further down; this works because drawing happens only after onCreate has returned
            // and those fields are set.
            lock9View.setCallBack(new Lock9View.CallBack() {
                @Override
                public void onFinish(String password) {

                    // Any finished drawing makes retry available, including the first, so the user
                    // can restart before drawing the confirmation.
                    retryButton.setEnabled(true);

                    if (isEnteringFirstTime) {

                        enteredPassword = password;
                        isEnteringFirstTime = false;
                        isEnteringSecondTime = true;
                        textView.setText(getString(R.string.ket_re_draw_pattern));

                    } else if (isEnteringSecondTime) {

                        // The second drawing is checked against the first; on a match only confirm
                        // is enabled and the state stays on the second step, so a further drawing
                        // is again checked against the first.
                        if (enteredPassword.matches(password)) {
                            confirmButton.setEnabled(true);
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.key_both_not_matches), Toast.LENGTH_SHORT).show();
                            // On a mismatch the state returns to the first drawing and retry is
                            // disabled, so the next drawing becomes the new candidate.
                            isEnteringFirstTime = true;
                            isEnteringSecondTime = false;
                            textView.setText(getString(R.string.draw_pattern));
                            retryButton.setEnabled(false);
                        }


                    }
                }
            });

        } else {
            if (styleType == AppLockConstants.STYLE_PASSCODE_NORMAL) {
                setContentView(R.layout.activity_passcode_set);

                PasscodeView passcodeView = (PasscodeView) findViewById(R.id.passcode_view);
                passcodeIndicator = (PasscodeIndicator) findViewById(R.id.indicator);
                passcodeIndicator.setIndicatorLevel(0);

                layoutRootPasscode = (LinearLayout) findViewById(R.id.layout_root_passcode);

                //set data
                setData(0);

                //set adapter
                CustomPasscodeAdapter customPasscodeAdapter = new CustomPasscodeAdapter(this, images, bitmaps);
                passcodeView.setAdapter(customPasscodeAdapter);
                customPasscodeAdapter.setOnClickListener(new CustomPasscodeAdapter.OnClickListener() {
                    @Override
                    public void onClick(View view, String value, int position, PasscodeItem item) {
                        Log.e(TAG, "getView: " + view.getId());

                        //on animation not click
                        if (!passcodeIndicator.isAnimationInProgress()) {

                            //click to remove
                            if (item.getType() == 1) {
                                // Type 1 is the delete key: drop the last digit if there is one,
                                // lower the indicator and disable both buttons because the
                                // passcode is no longer full.
                                int length = inputedPasscode.length();
                                if (length > 0) {
                                    inputedPasscode.delete(length - 1, length);
                                    enteredPassword=inputedPasscode.toString();
                                }
                                passcodeIndicator.decrementIndicatorLevel();
                                confirmButton.setEnabled(false);
                                retryButton.setEnabled(false);
                            } else if (item.getType() == 0) {
                                // Type 0 is a digit key; digits past the indicator length are
                                // ignored, so with an indicator length of 4 a fifth press changes
                                // nothing.
                                if (inputedPasscode.length() < passcodeIndicator.getIndicatorLength()) {
                                    inputedPasscode.append(value);
                                    passcodeIndicator.setIndicatorLevel(inputedPasscode.length());
                                    enteredPassword=inputedPasscode.toString();
                                    confirmButton.setEnabled(false);
                                    retryButton.setEnabled(false);
                                }
                            }


                            //check input is ok
                            if (inputedPasscode.length() == passcodeIndicator.getIndicatorLength()) {
                                confirmButton.setEnabled(true);
                                retryButton.setEnabled(true);
                                enteredPassword=inputedPasscode.toString();

                            }
                        }
                    }



                });
            }
        }



        // Looked up after the lock-type branch because the chosen layout must be inflated first to
        // supply these ids.
        confirmButton = (FlatButton) findViewById(R.id.confirmButton);
        retryButton = (FlatButton) findViewById(R.id.retryButton);
        textView = (TextView) findViewById(R.id.textView);
// By default both the button should be disabled
        confirmButton.setEnabled(false);
        retryButton.setEnabled(false);


        sharedPreferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        // The confirm handler uses this editor; nothing is written until confirm or back.
        editor = sharedPreferences.edit();
// call Analytics
        Tracker t = ((AppLockApplication) getApplication())
                .getTracker(AppLockApplication.TrackerName.APP_TRACKER);
        t.setScreenName("first_time_password_set_screen");
        t.send(new HitBuilders.AppViewBuilder().build());
        /*
        The function of confirm button
         */
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each lock type saves its secret under its own key, records itself as the active
                // lockType and clears the other type's set flag; a lockType matching neither only
                // applies an empty edit.
                if (lockType == AppLockConstants.TYPE_9_VIEW) {
                    editor.putString("password", enteredPassword);
                    editor.putInt("lockType", AppLockConstants.TYPE_9_VIEW);
                    editor.putBoolean("is_password_passcode_set", false);
                } else if (lockType == AppLockConstants.TYPE_PASSCODE) {
                    editor.putString("password_pass_code", enteredPassword);
                    editor.putInt("lockType", AppLockConstants.TYPE_PASSCODE);
                    editor.putBoolean("is_password_set", false);
                }

                // apply writes in the background before moving on to the recovery question setup;
                // finish removes this screen so that going back from there does not return here.
                editor.apply();
                Intent i = new Intent(PasswordSetActivity.this, PasswordRecoverSetActivity.class);
                startActivity(i);
                finish();

                AppLockLogEvents.logEvents(
                        "first_time_password_set_screen",
                        getString(R.string.key_confirm_pass),
                        "confirm_password",
                        ""
                );


            }
        });

        /*
         On retry button onclick
         */
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pattern retry only resets the two-step state and the prompt; passcode retry
                // empties the typed digits, plays the indicator's wrongPasscode effect and leaves
                // enteredPassword empty.
                if (lockType == AppLockConstants.TYPE_9_VIEW) {
                    isEnteringFirstTime = true;
                    isEnteringSecondTime = false;

                    textView.setText(getString(R.string.draw_pattern));
                }
                else {
                    inputedPasscode.delete(0, inputedPasscode.length());
                    passcodeIndicator.wrongPasscode();
                    enteredPassword=inputedPasscode.toString();
                }
                confirmButton.setEnabled(false);
                retryButton.setEnabled(false);

                AppLockLogEvents.logEvents(
                        "first_time_password_set_screen",
                        getString(R.string.key_retry_pass),
                        "retry_password",
                        ""
                );

            }
        });


    }

    /**
     * Maps a pattern style to its layout by chained comparisons; any value matching none of the
     * listed styles falls back to activity_password_set.
     */
    static int getPatternLayout(int styleType) {
        int layoutID = R.layout.activity_password_set;

        if (styleType == AppLockConstants.STYLE_ROBOT)
            layoutID = R.layout.activity_password_set_style_robo;
        else if (styleType == AppLockConstants.STYLE_SMILE)
            layoutID = R.layout.activity_password_set_style_smile;
        else if (styleType == AppLockConstants.STYLE_LOLLIPOP)
            layoutID = R.layout.activity_password_set_style_lollipop;
        else if (styleType == AppLockConstants.STYLE_GIFT)
            layoutID = R.layout.activity_password_set_style_gift;
        else if (styleType == AppLockConstants.STYLE_MOON)
            layoutID = R.layout.activity_password_set_style_moon;
        else if (styleType == AppLockConstants.STYLE_SUN)
            layoutID = R.layout.activity_password_set_style_sun;
        else if (styleType == AppLockConstants.STYLE_SPRING)
            layoutID = R.layout.activity_password_set_style_spring;
        else if (styleType == AppLockConstants.STYLE_WINTER)
            layoutID = R.layout.activity_password_set_style_winter;
        return layoutID;
    }

    /**
     * Gives the passcode adapter eleven entries (i runs from 0 through 10), each the same resource
     * id, which the caller passes as 0, and sets bitmaps to null; it must run before the adapter
     * is built, because the adapter receives these lists.
     */
    private void setData(int idRes) {
        images.clear();
        //fake image
        for (int i = 0; i <= 10; i++) {
            images.add(idRes);
        }
        //fake bitmap
        bitmaps = null;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    Context context;

    /**
     * context is the application context assigned in onCreate, which always runs before onStart,
     * so the Analytics call has a value to use.
     */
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

    /**
     * Leaving by back clears both stored secrets, pattern and passcode, so abandoning setup leaves
     * no secret under either key; the set flags are not touched here.
     */
    @Override
    public void onBackPressed() {
        editor = sharedPreferences.edit();
        editor.putString("password", "");
        editor.putString("password_pass_code", "");
        editor.apply();
        super.onBackPressed();
    }

}
