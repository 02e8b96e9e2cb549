/*
 * Fragment that lists installed apps through ApplicationListAdapter and offers a bottom dialog for
 * choosing a lock type. Choosing a type writes lockType and styleType into the "MyPreferences"
 * preferences and opens PasswordSetActivity. The host activity must implement OnSearch: onAttach
 * stores it, and onCreateView uses it to hand over this fragment and its adapter. newInstance sets
 * the static requiredAppsType that onCreateView passes to the adapter.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import applock.com.hdpsolution.khoaungdung.Adapter.ApplicationListAdapter;
import applock.com.hdpsolution.khoaungdung.AppLockConstants;
import applock.com.hdpsolution.khoaungdung.MainActivity;
import applock.com.hdpsolution.khoaungdung.PasswordSetActivity;
import applock.com.hdpsolution.khoaungdung.R;
import applock.com.hdpsolution.khoaungdung.helpuser.CircleTextView;

public class AllAppFragment extends Fragment implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance: the last newInstance call decides the type for
     * any fragment whose view is created afterwards.
     */
    public static String requiredAppsType;
    private ApplicationListAdapter mAdapter;
    private CircleTextView circleTextView;
    private Dialog bottomSheet;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private boolean isShowSheet;
    OnSearch onSearch;

    /**
     * Dismisses any showing sheet before building a new one, so only one sheet is visible. The new
     * sheet is always shown, whatever the argument.
     */
    public void setShowSheet(boolean showSheet) {
        isShowSheet = showSheet;
        if (bottomSheet != null) {
            if (bottomSheet.isShowing()) {
                bottomSheet.dismiss();
            }
        }
        showBottomSheetSettingPass();
    }

    /**
     * Passes the type through the static field rather than fragment arguments, so it must be set
     * before the view is created.
     */
    public static AllAppFragment newInstance(String requiredApps) {
        requiredAppsType = requiredApps;
        return new AllAppFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //lưu trạng thái mật khẩu
        preferences=getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_all_apps, container, false);

        RecyclerView mRecyclerView = v.findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The installed-app list is fetched fresh each time the view is created, using
        // requiredAppsType as it stands at that moment.
        mAdapter = new ApplicationListAdapter(MainActivity.getListOfInstalledApp(getActivity()), getActivity(), requiredAppsType);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        circleTextView = v.findViewById(R.id.circleSetPass);
        setCircleTextView(circleTextView);
        circleTextView.setOnClickListener(this);

        // If the host did not implement OnSearch, onSearch is null here and this call throws
        // NullPointerException.
        onSearch.getFragment(this,mAdapter);
        return v;
    }

    private void setCircleTextView(CircleTextView circleTV) {
        circleTV.setStrokeWidth(2);
        circleTV.setStrokeColor("#dddddd");
        circleTV.setSolidColor("#ffffff");
    }

    public ApplicationListAdapter getmAdapter() {
        return mAdapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A failed cast is only printed, which leaves onSearch unset.
        try {
            onSearch= (OnSearch) context;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public interface OnSearch{
        AllAppFragment getFragment(AllAppFragment allAppFragment,ApplicationListAdapter adapter);
    }

    /**
     * Handles three views: the circle opens the sheet, and the sheet's two rows (wired in
     * showBottomSheetSettingPass) pick a lock type and then close the sheet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circleSetPass:
                showBottomSheetSettingPass();
                break;
            case R.id.layout_set_lock9view:
                Toast.makeText(getContext(), "Set password lock 9 view", Toast.LENGTH_SHORT).show();
                setPassword(AppLockConstants.TYPE_9_VIEW);
                if (bottomSheet != null) {
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                }
                break;
            case R.id.layout_set_passcode:
                Toast.makeText(getContext(), "Set password Passcode", Toast.LENGTH_SHORT).show();
                setPassword(AppLockConstants.TYPE_PASSCODE);
                if(bottomSheet!=null){
                    if(bottomSheet.isShowing()){
                        bottomSheet.dismiss();
                    }
                }
                break;
        }
    }

    /**
     * For TYPE_PASSCODE this reads is_password_passcode_set and writes lockType=TYPE_PASSCODE and
     * styleType=STYLE_PASSCODE_NORMAL. Any other lockType writes nothing. PasswordSetActivity
     * opens in every case.
     */
    private void setPassword(int lockType){
        boolean isPasswordSet=false;
        //mũi tên lock 9 view
        if(lockType == AppLockConstants.TYPE_9_VIEW){
            //kiểm tra mật khẩu đã được set hay chưa?
            isPasswordSet=preferences.getBoolean("is_password_set", false);
            //lưu kiểu locktype 0
            editor = preferences.edit();
            editor.putInt("lockType", AppLockConstants.TYPE_9_VIEW);
            editor.putInt("styleType", AppLockConstants.STYLE_NORMAL);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the activity started next can already read the new values.
            editor.apply();
        }
        //mũi tên lockk passcode
        else if(lockType == AppLockConstants.TYPE_PASSCODE){
            //kiểm tra mật khẩu đã được set hay chưa?
            isPasswordSet=preferences.getBoolean("is_password_passcode_set", false);
            //lưu kiểu locktype 1
            editor = preferences.edit();
            editor.putInt("lockType", AppLockConstants.TYPE_PASSCODE);
            editor.putInt("styleType", AppLockConstants.STYLE_PASSCODE_NORMAL);
            editor.apply();
        }

        //check đã set mật khẩu chưa
        if (isPasswordSet) {
            // Both branches start the same activity, so the "is set" flag does not change what
            // opens.
            Intent i = new Intent(getActivity(), PasswordSetActivity.class);
            startActivity(i);
        } else {
            Intent i = new Intent(getActivity(), PasswordSetActivity.class);
            startActivity(i);
        }

    }

    /**
     * Builds a new dialog on every call, and bottomSheet then refers to that latest dialog.
     */
    private void showBottomSheetSettingPass() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_set_password, null);
        LinearLayout layoutLock9View = view.findViewById(R.id.layout_set_lock9view);
        LinearLayout layoutPasscode = view.findViewById(R.id.layout_set_passcode);

        bottomSheet = new Dialog(getContext(), R.style.Style_bottom_sheet);
        bottomSheet.setCancelable(true);
        bottomSheet.setCanceledOnTouchOutside(true);
        bottomSheet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The title feature must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        bottomSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheet.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bottomSheet.getWindow().setGravity(Gravity.BOTTOM);

        bottomSheet.setContentView(view);
        bottomSheet.show();

        // Listeners are attached after show, which works because clicks can only arrive later on
        // the UI thread.
        layoutLock9View.setOnClickListener(this);
        layoutPasscode.setOnClickListener(this);

    }
}
