/*
 * Lets the user pick a visual style for the nine-dot pattern lock. If the pattern lock is not
 * already the active lock, it first walks the user through setting a pattern. onCreate reads the
 * saved style from the "MyPreferences" store. onCreateView fills the style list (initData) before
 * wiring the RecyclerView (initView), so the adapter is built on a populated list. A tap on a
 * style either applies it at once through changeTheme, or opens the pattern dialog. That dialog's
 * confirm button leads to the recovery-question dialog, whose OK button saves the lock data and
 * then calls changeTheme.
 */
package applock.com.hdpsolution.khoaungdung.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import applock.com.hdpsolution.khoaungdung.Adapter.AdapterSettingTheme;
import applock.com.hdpsolution.khoaungdung.AppLockConstants;
import applock.com.hdpsolution.khoaungdung.Custom.FlatButton;
import applock.com.hdpsolution.khoaungdung.Data.ItemStyle;
import applock.com.hdpsolution.khoaungdung.R;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.takwolf.android.lock9.Lock9View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentSettingNineView extends Fragment {

    private View view;
    private Lock9View lock9View;
    private TextView textView;

    private FlatButton retryFlat;
    private FlatButton confirmFlat;


    /**
     * Two-step pattern entry state. true/false means the dialog waits for the first draw, and
     * false/true means it waits for the confirming draw. Both are reset each time the dialog is
     * built.
     */
    private boolean isEnteringFirstTime = true;
    private boolean isEnteringSecondTime;

    /**
     * Pattern string from the first draw. The second draw is compared against it, and it is saved
     * under "password" once recovery is set.
     */
    private String enteredPassword;
    private Dialog dialogSet;
    private Dialog dialogRecovery;
    private SharedPreferences preference;
    private SharedPreferences.Editor editor;

    private MaterialSpinner spinner;
    /**
     * Index into the recovery spinner list. Index 0 is the "select a question" prompt, so 0 means
     * no question was chosen.
     */
    private int questionNumber;
    private EditText edtAnswer;
    private FlatButton btnFlatOK;

    private AdapterSettingTheme adtSettingTheme;
    /**
     * Shared by the adapter and changeTheme. It is mutated in place, so notifyDataSetChanged is
     * enough to redraw the selection.
     */
    private List<ItemStyle> itemStyles = new ArrayList<>();

    private int lockType;

    public static FragmentSettingNineView newInstance() {
        return new FragmentSettingNineView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preference = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // Read here, before onCreateView, so that initData can mark the saved style as selected.
        // It defaults to STYLE_NORMAL when nothing has been stored.
        styleType = preference.getInt("styleType", AppLockConstants.STYLE_NORMAL);
        restartIntent = getActivity().getIntent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_nineview_setting, container, false);
        // Data is filled before the adapter is created in initView, so the list is already
        // populated when the RecyclerView first binds.
        initData();
        initView();
        return view;
    }

    private void initView() {

        RecyclerView recycleStyle = (RecyclerView) view.findViewById(R.id.recycleStyle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycleStyle.setLayoutManager(layoutManager);
        adtSettingTheme = new AdapterSettingTheme(itemStyles, getContext());
        recycleStyle.setAdapter(adtSettingTheme);
        adtSettingTheme.notifyDataSetChanged();
        adtSettingTheme.setOnClickItemStyle(new AdapterSettingTheme.OnClickItemStyle() {
            @Override
            public void onClickItemStyle(ItemStyle itemStyle, int position) {
                Log.e("ContentValues", "onClickItemStyle: " + position + " - " + itemStyle.getStyleType());
                // Re-read on every tap because FragmentSettingPassCode writes the same "lockType"
                // key. A missing key gives -1.
                lockType = preference.getInt("lockType", -1);
                // Set before any dialog opens, so the style that was tapped is the one later saved
                // by the recovery OK button and changeTheme.
                styleType = itemStyle.getStyleType();
                isSelectedType = itemStyle.isStyleSelected();

                // Example: lockType -1 (never set) or passcode opens the pattern dialog. In that
                // case the style is only applied after a pattern and a recovery answer are saved.
                if (lockType == AppLockConstants.TYPE_9_VIEW) {
                    changeTheme();
                } else {
                    initDialogSetPassLockNineView();
                    dialogSet.show();
                }
            }
        });

    }

    private void initDialogSetPassLockNineView() {
        // Resets entry state so a reopened dialog starts at the first draw, not at a leftover
        // confirmation step.
        isEnteringFirstTime = true;
        isEnteringSecondTime = false;
        dialogSet = new Dialog(getActivity());
        dialogSet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not close this dialog.
        dialogSet.setCancelable(false);
        dialogSet.setCanceledOnTouchOutside(false);
        dialogSet.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialogSet.setContentView(R.layout.layout_dialog_set_pass_lock_9_view);

        lock9View = (Lock9View) dialogSet.findViewById(R.id.lock_9_view);
        textView = (TextView) dialogSet.findViewById(R.id.textView);
        retryFlat = (FlatButton) dialogSet.findViewById(R.id.retryButton);
        confirmFlat = (FlatButton) dialogSet.findViewById(R.id.confirmButton);


        // Retry enables after any draw. Confirm enables only after a second draw that matches the
        // first.
        confirmFlat.setEnabled(false);
        retryFlat.setEnabled(false);


        lock9View.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String password) {
                retryFlat.setEnabled(true);

                // The first draw stores the pattern and switches the prompt to the re-draw text.
                if (isEnteringFirstTime) {
                    enteredPassword = password;
                    isEnteringFirstTime = false;
                    isEnteringSecondTime = true;
                    textView.setText(getString(R.string.ket_re_draw_pattern));
                } else if (isEnteringSecondTime) {
                    // On a mismatch the flow returns to first-draw state and retry is disabled
                    // again, so the user must draw twice more.
                    if (enteredPassword.matches(password)) {
                        confirmFlat.setEnabled(true);
                    } else {
                        Toast.makeText(getContext(), getString(R.string.key_both_not_matches), Toast.LENGTH_SHORT).show();
                        isEnteringFirstTime = true;
                        isEnteringSecondTime = false;
                        textView.setText(getString(R.string.draw_pattern));
                        retryFlat.setEnabled(false);
                    }
                }
            }
        });

        confirmFlat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showDialogSetRecoveryPass creates dialogRecovery, so it has to run before
                // show().
                dialogSet.dismiss();
                showDialogSetRecoveryPass();
                dialogRecovery.show();
            }
        });

        retryFlat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops back to the first draw. The next onFinish overwrites enteredPassword.
                isEnteringFirstTime = true;
                isEnteringSecondTime = false;
                textView.setText(getString(R.string.draw_pattern));
                confirmFlat.setEnabled(false);
                retryFlat.setEnabled(false);
            }
        });
    }

    private void showDialogSetRecoveryPass() {
        dialogRecovery = new Dialog(getActivity(), android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialogRecovery.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogRecovery.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRecovery.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialogRecovery.setCancelable(false);
        dialogRecovery.setCanceledOnTouchOutside(false);
        dialogRecovery.setContentView(R.layout.layout_dialog_set_recovery_ques);
        // The spinner starts on the prompt at index 0, so the choice is reset to "none".
        questionNumber = 0;

        spinner = (MaterialSpinner) dialogRecovery.findViewById(R.id.spinner);
        edtAnswer = (EditText) dialogRecovery.findViewById(R.id.answer);
        btnFlatOK = (FlatButton) dialogRecovery.findViewById(R.id.btnFlatOK);

        // List order defines the stored question_number: prompt 0, pet name 1, teacher 2, actor 3,
        // actress 4, footballer 5.
        List<String> itemsSpinner = new ArrayList<>();
        itemsSpinner.add(getString(R.string.key_select_quest));
        itemsSpinner.add(getString(R.string.key_ques_pet_name));
        itemsSpinner.add(getString(R.string.key_ques_teacher));
        itemsSpinner.add(getString(R.string.key_ques_actor));
        itemsSpinner.add(getString(R.string.key_ques_actress));
        itemsSpinner.add(getString(R.string.key_ques_footballer));
        spinner.setItems(itemsSpinner);

        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                questionNumber = position;
            }
        });

        btnFlatOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String answer = edtAnswer.getText().toString();
                // Both a real question and a non-empty answer are required. Example: question 0
                // with answer "x" only shows the required toast, and nothing is saved.
                if (questionNumber == 0 || TextUtils.isEmpty(answer)) {
                    Toast.makeText(getActivity(),getString(R.string.key_requied), Toast.LENGTH_SHORT).show();
                } else {
                    // Makes the pattern the active lock and blanks the passcode fields, with
                    // question_number_passcode set to -1. styleType is the value stored from the
                    // tap.
                    editor = preference.edit();
                    editor.putBoolean("is_password_set", true);
                    editor.putString("password", enteredPassword);
                    editor.putString("answer", edtAnswer.getText().toString());
                    editor.putInt("question_number", questionNumber);
                    editor.putInt("lockType", AppLockConstants.TYPE_9_VIEW);
                    editor.putInt("styleType", styleType);
                    editor.putBoolean("is_password_passcode_set", false);
                    editor.putString("password_pass_code", "");
                    editor.putString("answer_passcode", "");
                    editor.putInt("question_number_passcode", -1);
                    // apply() writes asynchronously. changeTheme then writes styleType and
                    // lockType again with a synchronous commit.
                    editor.apply();
                    dialogRecovery.dismiss();
                    changeTheme();

                }
            }
        });
    }


    private void changeTheme() {
        // Marks only the entry whose styleType matches. If none match, no entry is shown as
        // selected.
        for (int i = 0; i < itemStyles.size(); i++) {
            if (itemStyles.get(i).getStyleType() == styleType) {
                itemStyles.get(i).setStyleSelected(true);
            } else {
                itemStyles.get(i).setStyleSelected(false);
            }
        }
        editor = preference.edit();
        editor.putInt("styleType", styleType);
        editor.putInt("lockType", AppLockConstants.TYPE_9_VIEW);
        // commit() writes synchronously before the adapter redraws.
        editor.commit();
        adtSettingTheme.notifyDataSetChanged();
    }

    /**
     * Declared here but used from onCreate onward. styleType holds the current or tapped style,
     * and restartIntent holds the hosting activity's intent.
     */
    private int styleType;
    private Intent restartIntent;
    private boolean isSelectedType;

    private void initData() {
        // Clearing first keeps a recreated view from duplicating entries.
        itemStyles.clear();

        itemStyles.add(new ItemStyle(getString(R.string.key_robo), R.drawable.ic_robo_checked, false, AppLockConstants.STYLE_ROBOT));
        itemStyles.add(new ItemStyle(getString(R.string.key_lollipop), R.drawable.ic_lollipop_checked, false, AppLockConstants.STYLE_LOLLIPOP));
        itemStyles.add(new ItemStyle(getString(R.string.key_smile), R.drawable.ic_smile_checked, false, AppLockConstants.STYLE_SMILE));
        itemStyles.add(new ItemStyle(getString(R.string.key_gift), R.drawable.ic_tet_holiday_checked, false, AppLockConstants.STYLE_GIFT));

        itemStyles.add(new ItemStyle(getString(R.string.key_moon), R.drawable.ic_moon_checked, false, AppLockConstants.STYLE_MOON));
        itemStyles.add(new ItemStyle(getString(R.string.key_sun), R.drawable.ic_sun_checked, false, AppLockConstants.STYLE_SUN));
        itemStyles.add(new ItemStyle(getString(R.string.key_spring), R.drawable.ic_spring_checked, false, AppLockConstants.STYLE_SPRING));
        itemStyles.add(new ItemStyle(getString(R.string.key_winter), R.drawable.ic_winter_checked, false, AppLockConstants.STYLE_WINTER));

        // Sorts by ItemStyle's own ordering. The normal style is inserted afterwards at index 0,
        // so it always stays first regardless of that ordering.
        Collections.sort(itemStyles);
        itemStyles.add(0, new ItemStyle(getString(R.string.key_normal), R.drawable.ic_lock_9_view_normal, false, AppLockConstants.STYLE_NORMAL));
        // Marks the saved styleType read in onCreate as the selected entry.
        for (int i = 0; i < itemStyles.size(); i++) {
            if (itemStyles.get(i).getStyleType() == styleType) {
                itemStyles.get(i).setStyleSelected(true);
            } else {
                itemStyles.get(i).setStyleSelected(false);
            }
        }
    }
}
