/*
 * Collects a recovery question and answer after a password is set and stores them under the
 * preference keys of the current lock type, pattern or passcode, which is read once from
 * preferences at creation. Confirm writes the values, marks the password as set and continues to
 * LoadingActivity. Back wipes recovery data for both lock types and returns to
 * PasswordSetActivity. Screen views and activity start and stop are reported to Google Analytics.
 */
package applock.com.hdpsolution.khoaungdung;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import applock.com.hdpsolution.khoaungdung.Custom.FlatButton;
import applock.com.hdpsolution.khoaungdung.Utils.AppLockLogEvents;
import applock.com.hdpsolution.khoaungdung.ads.MyBaseActivityWithAds;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

public class PasswordRecoverSetActivity extends MyBaseActivityWithAds {

    TextView tvOne;
    FlatButton confirmButton;
    EditText answer;
    Context context;
    MaterialSpinner spinner;
    /**
     * Zero means no question chosen, since index 0 of the spinner is the prompt item; it stays 0
     * until the user picks an entry.
     */
    int questionNumber = 0;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ImageView imgView2;
    int lockType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as the application context and used by onStart and onStop for GoogleAnalytics,
        // which the lifecycle calls only after onCreate has set it.
        context = getApplicationContext();
        // Obtain the shared Tracker instance.
        AppLockApplication application = (AppLockApplication) getApplication();
        Tracker mTracker = application.getTracker(AppLockApplication.TrackerName.APP_TRACKER);
        mTracker.setScreenName(AppLockConstants.PASSWORD_RECOVER_SET_SCREEN);
        mTracker.send(new HitBuilders.AppViewBuilder().build());

        setContentView(R.layout.activity_recover_set_password);
        imgView2 = (ImageView) findViewById(R.id.imageView2);
        tvOne = (TextView) findViewById(R.id.tvOne);
        confirmButton = (FlatButton) findViewById(R.id.confirmButton);
        answer = (EditText) findViewById(R.id.answer);
        spinner = (MaterialSpinner) findViewById(R.id.spinner);
        YoYo.with(Techniques.ZoomInDown).duration(1200).repeat(0).playOn(imgView2);
        YoYo.with(Techniques.ZoomInLeft).duration(1000).repeat(0).playOn(tvOne);
        YoYo.with(Techniques.ZoomInLeft).duration(1000).repeat(0).playOn(spinner);
        YoYo.with(Techniques.ZoomInLeft).duration(1000).repeat(0).playOn(confirmButton);
        YoYo.with(Techniques.ZoomInLeft).duration(1000).repeat(0).playOn(answer);

        sharedPreferences = getSharedPreferences(AppLockConstants.MyPREFERENCES, Context.MODE_PRIVATE);
        // Read only here, so a lock type changed while this screen is open is not seen; absent
        // values fall back to TYPE_9_VIEW.
        lockType = sharedPreferences.getInt(AppLockConstants.TYPE_LOCK, AppLockConstants.TYPE_9_VIEW);
        editor = sharedPreferences.edit();
        // The list index is what gets stored as the question number: the prompt sits at 0, so real
        // questions are 1 to 5, e.g. the teacher question is stored as 2.
        List<String> dataset = new ArrayList<>();
        dataset.add(getString(R.string.key_select_quest));
        dataset.add(getString(R.string.key_ques_pet_name));
        dataset.add(getString(R.string.key_ques_teacher));
        dataset.add(getString(R.string.key_ques_actor));
        dataset.add(getString(R.string.key_ques_actress));
        dataset.add(getString(R.string.key_ques_footballer));

        spinner.setItems(dataset);
        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                questionNumber = position;
            }
        });


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only with a real question and a non-empty answer; otherwise a toast is
                // shown and the screen stays.
                if (questionNumber != 0 && !answer.getText().toString().isEmpty()) {
                    // A lock type other than 0 or 1 stores nothing here but still proceeds to
                    // LoadingActivity.
                    if (lockType == AppLockConstants.TYPE_9_VIEW) {
                        // Each apply queues an asynchronous write of all values put so far on this
                        // editor, so the three values end up stored together.
                        editor.putBoolean(AppLockConstants.IS_PASSWORD_SET, true);
                        editor.apply();
                        editor.putString(AppLockConstants.ANSWER, answer.getText().toString());
                        editor.apply();
                        editor.putInt(AppLockConstants.QUESTION_NUMBER, questionNumber);
                        editor.apply();
                    } else if (lockType == AppLockConstants.TYPE_PASSCODE) {
                        editor.putBoolean(AppLockConstants.IS_PASSWORD_PASSCODE_SET, true);
                        editor.apply();
                        editor.putString(AppLockConstants.ANSWER_PASSCODE, answer.getText().toString());
                        editor.apply();
                        editor.putInt(AppLockConstants.QUESTION_NUMBER_PASSCODE, questionNumber);
                        editor.apply();
                    }
                    Intent i = new Intent(PasswordRecoverSetActivity.this, LoadingActivity.class);
                    startActivity(i);
                    // Finishing removes this screen from the back stack, so back from
                    // LoadingActivity does not return here.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.key_requied), Toast.LENGTH_SHORT).show();
                }
                // Logged on every click, whether or not the input passed validation.
                AppLockLogEvents.logEvents(AppLockConstants.PASSWORD_RECOVER_SET_SCREEN, "Confirm", "confirm", "");
            }
        });

    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; the remaining lines still run before it is torn down.
        super.onBackPressed();
        editor = sharedPreferences.edit();
        // Blanks the answers and resets the question numbers to 0 for both lock types, whichever
        // type is active, in one batched apply.
        editor.putString(AppLockConstants.ANSWER, "");
        editor.putString(AppLockConstants.ANSWER_PASSCODE, "");
        editor.putInt(AppLockConstants.QUESTION_NUMBER, 0);
        editor.putInt(AppLockConstants.QUESTION_NUMBER_PASSCODE, 0);
        editor.apply();
        Intent i = new Intent(this, PasswordSetActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Pairs with reportActivityStop in onStop so GoogleAnalytics can track the span during
        // which this activity is visible.
        GoogleAnalytics.getInstance(context).reportActivityStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        GoogleAnalytics.getInstance(context).reportActivityStop(this);
        super.onStop();
    }
}
