/*
 * Lets the user pick a style for the numeric passcode lock. When another lock type is active, it
 * collects a 4-character code and a recovery question first, then makes the passcode the active
 * lock. onCreate reads styleType and lockType from "MyPreferences". onCreateView attaches the
 * adapter first (initView) and then fills the list (initData), which ends with
 * notifyDataSetChanged so the already-attached adapter shows the entries. A tap on an unselected
 * style either applies it through changeTheme, or goes through a warning alert and the passcode
 * dialog, whose confirm saves the code and then calls changeTheme.
 */
package applock.com.hdpsolution.khoaungdung.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import applock.com.hdpsolution.khoaungdung.Adapter.AdapterSettingTheme;
import applock.com.hdpsolution.khoaungdung.AppLockConstants;
import applock.com.hdpsolution.khoaungdung.Custom.FlatButton;
import applock.com.hdpsolution.khoaungdung.Data.ItemStyle;
import applock.com.hdpsolution.khoaungdung.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentSettingPassCode extends Fragment {
    private View view;
    private SharedPreferences preference;
    private SharedPreferences.Editor editor;
    private List<ItemStyle> itemStyles = new ArrayList<>();
    private AdapterSettingTheme adtSettingTheme;
    /**
     * Style currently shown as selected. A tap overwrites it, and changeTheme persists whatever
     * value it holds.
     */
    private int styleType;
    private int lockType;
    private Dialog dialog;
    private EditText edtPass;
    /**
     * Spinner index of the chosen recovery question. Index 0 is the prompt entry, which the
     * confirm check rejects.
     */
    private int questionNumber;
    private EditText edtPassques;

    public static FragmentSettingPassCode newInstance() {
        return new FragmentSettingPassCode();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preference = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // Defaults apply only when the keys are missing: style 0 and the pattern lock type.
        // lockType is re-read at tap time anyway.
        styleType = preference.getInt("styleType", 0);
        lockType = preference.getInt("lockType", AppLockConstants.TYPE_9_VIEW);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_passcode_setting, container, false);
        // initView builds the adapter on the still-empty list. initData fills that same list
        // object and notifies, which is why this order works.
        initView();
        initData();
        return view;
    }

    private void initView() {
        RecyclerView recyclePasscode = (RecyclerView) view.findViewById(R.id.recyclePasscodeTheme);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclePasscode.setLayoutManager(layoutManager);
        adtSettingTheme = new AdapterSettingTheme(itemStyles, getContext());
        recyclePasscode.setAdapter(adtSettingTheme);
        adtSettingTheme.notifyDataSetChanged();

        adtSettingTheme.setOnClickItemStyle(new AdapterSettingTheme.OnClickItemStyle() {
            @Override
            public void onClickItemStyle(ItemStyle itemStyle, int position) {
                styleType = itemStyle.getStyleType();
                // Tapping the style that is already selected does nothing.
                if (!itemStyle.isStyleSelected()) {
                    // Here a missing key defaults to TYPE_PASSCODE. Example: on a fresh store the
                    // tap skips the alert and changeTheme writes TYPE_PASSCODE directly.
                    lockType = preference.getInt("lockType", AppLockConstants.TYPE_PASSCODE);
                    if (lockType != AppLockConstants.TYPE_PASSCODE) {
                        showAlertDialog();
                    } else {
                        changeTheme();
                    }
                }
            }
        });
    }

    private void changeTheme() {
        for (int i = 0; i < itemStyles.size(); i++) {
            if (itemStyles.get(i).getStyleType() == styleType) {
                itemStyles.get(i).setStyleSelected(true);
            } else {
                itemStyles.get(i).setStyleSelected(false);
            }
        }
        editor = preference.edit();
        editor.putInt("styleType", styleType);
        editor.putInt("lockType", AppLockConstants.TYPE_PASSCODE);
        editor.commit();
        // Keeps the field in step with the stored value, so later checks see the passcode lock as
        // active.
        lockType = AppLockConstants.TYPE_PASSCODE;
        adtSettingTheme.notifyDataSetChanged();
    }

    private void initData() {
        itemStyles.clear();

        itemStyles.add(new ItemStyle(getString(R.string.key_robo), R.drawable.ic_robo_checked,  false, AppLockConstants.STYLE_PASSCODE_ROBOT));
        itemStyles.add(new ItemStyle(getString(R.string.key_lollipop), R.drawable.ic_lollipop_checked,  false, AppLockConstants.STYLE_PASSCODE_LOLLIPOP));
        itemStyles.add(new ItemStyle(getString(R.string.key_smile), R.drawable.ic_smile_checked,  false, AppLockConstants.STYLE_PASSCODE_SMILE));
        itemStyles.add(new ItemStyle(getString(R.string.key_sun), R.drawable.ic_sun_checked, false, AppLockConstants.STYLE_PASSCODE_SUN));

        itemStyles.add(new ItemStyle(getString(R.string.key_moon), R.drawable.ic_moon_checked, false, AppLockConstants.STYLE_PASSCODE_MOON));
        itemStyles.add(new ItemStyle(getString(R.string.key_gift), R.drawable.ic_tet_holiday_checked, false, AppLockConstants.STYLE_PASSCODE_GIFT));

        itemStyles.add(new ItemStyle(getString(R.string.key_spring), R.drawable.ic_spring_checked,  false, AppLockConstants.STYLE_PASSCODE_SPRING));
        itemStyles.add(new ItemStyle(getString(R.string.key_winter), R.drawable.ic_winter_checked,  false, AppLockConstants.STYLE_PASSCODE_WINTER));
        // Sorted by ItemStyle's own ordering. The normal entry is then put at index 0 with image
        // id 0, which is not a drawable id.
        Collections.sort(itemStyles);
        itemStyles.add(0,new ItemStyle(getString(R.string.key_normal), 0,false, AppLockConstants.STYLE_PASSCODE_NORMAL));
        for (int i = 0; i < itemStyles.size(); i++) {
            if (itemStyles.get(i).getStyleType() == styleType) {
                itemStyles.get(i).setStyleSelected(true);
            } else {
                itemStyles.get(i).setStyleSelected(false);
            }

        }

        // Needed because the adapter was attached in initView before these entries were added.
        adtSettingTheme.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.key_set_new_pass));
        builder.setNegativeButton(getString(R.string.key_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // lockType is the value read at tap time. The alert only opens when it is not
                // passcode, so this branch normally opens the passcode dialog. dialog is created
                // by showDialogChangePasscode, so show() has to follow that call.
                if (lockType != AppLockConstants.TYPE_PASSCODE){
                    showDialogChangePasscode();
                    dialog.show();
                }else{
                    changeTheme();
                }

            }
        });
        // Closes the alert without saving. styleType still holds the tapped value, but nothing is
        // written and the previous selection stays marked.
        builder.setPositiveButton(getString(R.string.key_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    private void showDialogChangePasscode() {
        // Full-screen dialog that cannot be cancelled with back. It closes only through its
        // confirm or cancel button.
        dialog = new Dialog(getActivity(), android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.popup_change_pass_passcode);
        dialog.getWindow().setGravity(Gravity.CENTER);
        edtPass = (EditText) dialog.findViewById(R.id.edtPassPassCode);
        Spinner spinner = (Spinner) dialog.findViewById(R.id.questionsSpinnerPasscode);

        // Same question order as the pattern screen: prompt 0, then pet name 1 through footballer
        // 5. The index is saved as question_number_passcode.
        List<String> quesList = new ArrayList<>();
        quesList.add(getString(R.string.key_select_quest));
        quesList.add(getString(R.string.key_ques_pet_name));
        quesList.add(getString(R.string.key_ques_teacher));
        quesList.add(getString(R.string.key_ques_actor));
        quesList.add(getString(R.string.key_ques_actress));
        quesList.add(getString(R.string.key_ques_footballer));


        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout
                .simple_spinner_item, quesList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                questionNumber = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        edtPassques = (EditText) dialog.findViewById(R.id.edtPassQues);
        FlatButton confirmButton = (FlatButton) dialog.findViewById(R.id.confirmButtonPasscode);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String passInputed= edtPass.getText().toString().trim();
                String answerPasscode=edtPassques.getText().toString().trim();
                // Only an entry that is exactly 4 characters after trimming goes further. Example:
                // "12345" or "123" skips both the toast and the save.
                if (passInputed.length() == 4) {
                    // Requires a real question (not index 0) and a non-empty trimmed answer.
                    // Otherwise only the required toast is shown.
                    if (questionNumber == 0 || TextUtils.isEmpty(passInputed) || TextUtils.isEmpty(edtPassques.getText().toString().trim())) {
                        Toast.makeText(getActivity(), getString(R.string.key_requied), Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismiss();
                        // Stores the code, answer and question index, and marks passcode as the
                        // lock type. changeTheme then commits the tapped style and updates the
                        // list.
                        editor = preference.edit();
                        editor.putString("password_pass_code", passInputed);
                        editor.putString("answer_passcode",answerPasscode );
                        editor.putInt("question_number_passcode",questionNumber);
                        editor.putInt("lockType", AppLockConstants.TYPE_PASSCODE);
                        editor.commit();
                        changeTheme();
                    }
                }
            }
        });

        // Closes the dialog without saving anything. The previous lock type and style remain.
        FlatButton cancelButton = (FlatButton) dialog.findViewById(R.id.cancelButtonPasscode);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }
    /**
     * Builds a one-button, non-cancellable alert carrying the 4-character message.
     */
    private void showAlertDialogFalse() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.key_pass_has_4_char));
        builder.setCancelable(false);
        builder.setNegativeButton(getString(R.string.key_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

}
