package applock.com.hdpsolution.khoaungdung;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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

public class PasswordRecoveryActivity extends MyBaseActivityWithAds {
    ImageView imgView2;
    TextView tvOne;
    FlatButton confirmButton;
    EditText answer;
    MaterialSpinner questionsSpinner;
    int questionNumber = 0;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private int lockType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(R.layout.activity_recovery_password);
        // call Analytics
        Tracker t = ((AppLockApplication) getApplication())
                .getTracker(AppLockApplication.TrackerName.APP_TRACKER);
        t.setScreenName("password_recovery_screen");
        t.send(new HitBuilders.AppViewBuilder().build());

        imgView2 = (ImageView) findViewById(R.id.imageView2);
        tvOne = (TextView) findViewById(R.id.tvOne);
        confirmButton = (FlatButton) findViewById(R.id.confirmButton);
        answer = (EditText) findViewById(R.id.answer);
        questionsSpinner = (MaterialSpinner) findViewById(R.id.questionsSpinner);

        /*
        All the animation part
         */
        YoYo.with(Techniques.ZoomInDown).repeat(0).duration(1000).playOn(imgView2);

        YoYo.with(Techniques.ZoomInLeft).duration(1000).repeat(0).playOn(tvOne);

        YoYo.with(Techniques.ZoomInLeft).duration(1000).repeat(0).playOn(questionsSpinner);
        YoYo.with(Techniques.ZoomInLeft).duration(1000).repeat(0).playOn(answer);
        YoYo.with(Techniques.ZoomInLeft).duration(1000).repeat(0).playOn(confirmButton);


// We use SharedPreferences to store all the data which is defined by the user.
        sharedPreferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        // get the lock type from MyPreferences (0 = pattern lock)
        lockType = sharedPreferences.getInt("lockType", AppLockConstants.TYPE_9_VIEW);
        /**
         * its an editor for shared preferences
         */
        editor = sharedPreferences.edit();
        /**
         * questions list display in spinners
         */
        List<String> list = new ArrayList<String>();
        list.add(getString(R.string.key_select_quest));//"Select a question"
        list.add(getString(R.string.key_ques_pet_name));//"What is your Pet name?"
        list.add(getString(R.string.key_ques_teacher));// "Who was your childhood's favorite school teacher?"
        list.add(getString(R.string.key_ques_actor));//"Who is your favorite actor?"
        list.add(getString(R.string.key_ques_actress));//"Who is your favorite actress?"
        list.add(getString(R.string.key_ques_footballer));//"Who is your favorite footballer?"

        questionsSpinner.setItems(list);
        /**
         * its an ItemselectListener for track the number of selected item in Spinner.
         */
        questionsSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                questionNumber = position;


            }
        });

        /** onclick of CofirmButton
         *
         */
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (lockType == AppLockConstants.TYPE_9_VIEW) {
                    // is it a Pattern lock

                    if ((questionNumber != 0) && (!answer.getText().toString().isEmpty())) {
                        // if question is selected and answer is not empty
                        if ((sharedPreferences.getInt("question_number", 0) == questionNumber) && (sharedPreferences.getString("answer", "").equals(answer.getText().toString()))) {
                            editor.putBoolean("is_password_set", false);
                            editor.commit();
                            editor.putString("password", "");
                            editor.commit();
                            Intent i = new Intent(PasswordRecoveryActivity.this, PasswordSetActivity.class);
                            startActivity(i);
                            finish();



                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.key_false), Toast.LENGTH_SHORT).show();
                        }
                    } else
                        Toast.makeText(getApplicationContext(), getString(R.string.key_requied), Toast.LENGTH_SHORT).show();

                    AppLockLogEvents.logEvents(
                            "password_recover_set_screen",
                            "Recover",
                            "recover",
                            ""
                    );
                }
                // else if lock type pass code
                else {
                    if ((questionNumber != 0) && (!answer.getText().toString().isEmpty()) && sharedPreferences.getInt("question_number_passcode", 0) == questionNumber && sharedPreferences.getString("answer_passcode", "").equals(answer.getText().toString())) {
                        // shows a dialog with the stored passcode
                        // showAlertDialog is defined below
                        String password = sharedPreferences.getString("password_pass_code", "");
                        showAlertDialog(password);

                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.key_false), Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });

    }


    /**
     * user define method that creates the alert dialog and initialise with the message(password) has been passed in the parameter.
     *
     * @param password the password shown in the dialog
     */
    private void showAlertDialog(String password) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.key_your_pass_is) + "\n" + password);

        builder.setCancelable(false);
        builder.setNegativeButton(getString(R.string.key_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
// Methods for Google Analytics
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
