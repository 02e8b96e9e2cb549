/*
 * Shows one page of the four-page first-run guide, chosen by the page number that newInstance
 * stores in its arguments. onCreate reads that number, onCreateView inflates the matching layout
 * into the shared view field, and onResume wires that view up. Pages two and three load guide
 * images with Glide and open an enlarged copy in a dialog when tapped. On page four, a circular
 * text view acts as a button: tapping it plays an explosion animation, and after a two-second
 * countdown it records that the guide has been seen and moves on to SplashActivity.
 */
package applock.com.hdpsolution.khoaungdung.helpuser;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import applock.com.hdpsolution.khoaungdung.R;
import applock.com.hdpsolution.khoaungdung.SplashActivity;

import com.bumptech.glide.Glide;

import tyrantgit.explosionfield.ExplosionField;

public class FragmentHelp extends Fragment implements View.OnClickListener{

    /**
     * Bundle key under which newInstance stores the page number and onCreate reads it back.
     */
    private final static String ARG_PARAM = "args_param";

    /**
     * Page numbers run from 1 to 4 and must match the values Adapterhelp passes to newInstance.
     */
    private final static int FRAGMENT_HELP_ONE = 1;
    private final static int FRAGMENT_HELP_TWO = 2;
    private final static int FRAGMENT_HELP_THREE = 3;
    private final static int FRAGMENT_HELP_FOUR = 4;

    /**
     * Root view inflated in onCreateView; the initView methods look up their widgets in it, so it
     * must be set before onResume runs.
     */
    private View view;

    private int position;

    private ImageView imgShowFragTwo, imgShowFragTwoTwo, imgShowThree;
    private Dialog dialogShowImage;
    private CircleTextView circleTV;
    /**
     * Countdown started by the page-four button, kept in a field so a repeat tap or onDestroy can
     * cancel it.
     */
    private CountDownTimer timer;

    public FragmentHelp() {

    }

    //nhận vị trí của tất cả các fragment
    public static FragmentHelp newInstance(int position) {
        // The page number goes into the arguments Bundle rather than a constructor parameter,
        // because the framework rebuilds fragments through the empty constructor and restores
        // their arguments.
        FragmentHelp f = new FragmentHelp();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, position);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, position stays 0, which matches no page, so onCreateView returns null
        // and onResume does nothing.
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_PARAM);
        }
    }

    //hiển thị các fragment
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (position == FRAGMENT_HELP_ONE) {

            view = inflater.inflate(R.layout.layout_fragment_help_one, container, false);

        } else if (position == FRAGMENT_HELP_TWO) {

            view = inflater.inflate(R.layout.layout_fragment_help_two, container, false);

        } else if (position == FRAGMENT_HELP_THREE) {

            view = inflater.inflate(R.layout.layout_fragment_help_three, container, false);

        } else if (position == FRAGMENT_HELP_FOUR) {

            view = inflater.inflate(R.layout.layout_fragment_help_four, container, false);
        }

        return view;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the lookups, image loads and listeners are redone each time the
        // page comes back into view.
        super.onResume();
        //hiển thị hình ảnh
        if(position == FRAGMENT_HELP_ONE){

            initViewOne();

        }else if(position == FRAGMENT_HELP_TWO){

            initViewTwo();

        }else if(position == FRAGMENT_HELP_THREE){

            initViewThree();

        }else if(position == FRAGMENT_HELP_FOUR){

            initViewFour();

        }
    }

    /**
     * Page one only shows its inflated layout and has nothing to wire.
     */
    private void initViewOne() {


    }

    private void initViewTwo() {

        imgShowFragTwo = (ImageView) view.findViewById(R.id.imgShowFragTwo);
        // The image load is tied to the host activity; onClick shows the same drawable again at
        // full size.
        Glide.with(getActivity()).load(R.drawable.ic_help_one).into(imgShowFragTwo);
        //ảnh hướng dẫn cho máy xiao mi
        imgShowFragTwoTwo = (ImageView) view.findViewById(R.id.imgSHowFragTwoTwo);
        Glide.with(getActivity()).load(R.drawable.ic_help_xiaomi).into(imgShowFragTwoTwo);

        // Both images use this fragment's onClick, which tells them apart by view id.
        imgShowFragTwo.setOnClickListener(this);
        imgShowFragTwoTwo.setOnClickListener(this);

    }

    private void initViewThree() {

        imgShowThree = (ImageView) view.findViewById(R.id.imgShowFragThree);
        Glide.with(getActivity()).load(R.drawable.ic_help_two).into(imgShowThree);
        imgShowThree.setOnClickListener(this);


    }

    private void initViewFour() {

        circleTV = (CircleTextView) view.findViewById(R.id.circleTVHelpOne);
        setCircleTextView(circleTV);

        //sự kiện cick vào circle text view
        circleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setAnimationCircleTextView(circleTV);
                // Total 2000 ms with 1000 ms ticks, so the explosion animation can play before
                // leaving. The ticks do nothing.
                // A second tap starts the countdown again instead of running a second one.
                if (timer != null) timer.cancel();
                timer = new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        //lưu trạng thái đã xem hướng dẫn rồi chuyển sang SplashActivity
                        SharedPreferences preferences = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edt = preferences.edit();
                        edt.putBoolean("is_show_note", true);
                        // commit writes synchronously, so the flag that makes NoteActivity skip
                        // the guide is saved before SplashActivity starts.
                        edt.commit();
                        Intent intent = new Intent(getActivity() , SplashActivity.class);
                        startActivity(intent);
                        // Finishing the host activity keeps Back from returning to the guide.
                        getActivity().finish();
                    }
                };

                timer.start();

            }
        });

    }

    @Override
    public void onDestroy() {
        // Leaving the guide before the countdown ends stops it.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    /**
     * set Style cho circle text view
     */
    private void setCircleTextView(CircleTextView circleTV) {

        // Styles the button with a stroke width of 1 and the two given colour strings; this runs
        // on each resume of page four.
        circleTV.setStrokeWidth(1);
        circleTV.setStrokeColor("#dddddd");
        circleTV.setSolidColor("#fafafa");

    }

    /**
     * tạo Animation cho Circle Text view
     */
    private void setAnimationCircleTextView(CircleTextView view) {

        // Each tap attaches a new explosion field to the activity window, then animates the tapped
        // view on it.
        ExplosionField explosionField = ExplosionField.attach2Window(getActivity());
        explosionField.explode(view);

    }

    @Override
    public void onClick(View v) {
        // The ids come from the images wired in initViewTwo and initViewThree, and each case opens
        // the dialog with the same drawable its thumbnail shows.
        int id = v.getId();

        switch (id){

            case R.id.imgShowFragTwo:

                initDialogShowImage(R.drawable.ic_help_one);
                dialogShowImage.show();

                break;

            case R.id.imgSHowFragTwoTwo:

                initDialogShowImage(R.drawable.ic_help_xiaomi);
                dialogShowImage.show();

                break;

            case R.id.imgShowFragThree:

                initDialogShowImage(R.drawable.ic_help_two);
                dialogShowImage.show();

                break;
        }

    }

    /**
     * Show Dialog for when User Click on imageview
     */
    private void initDialogShowImage(int idRes){
        // A new dialog is built on every tap and replaces the one held in the field.
        dialogShowImage = new Dialog(getActivity());
        dialogShowImage.setCancelable(true);
        dialogShowImage.setCanceledOnTouchOutside(true);
        // The no-title feature must be requested before setContentView, because Android rejects
        // window features once content is set.
        dialogShowImage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the image layout visible.
        dialogShowImage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogShowImage.setContentView(R.layout.layout_dialog_showimage);

        ImageView imgShow = (ImageView)dialogShowImage.findViewById(R.id.imgShowImage);
        imgShow.setImageResource(idRes);
        // Tapping the enlarged image closes it, as do Back and touches outside the dialog.
        imgShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShowImage.dismiss();
            }
        });
    }
}
