/*
 * Entry point of the first-run guide. It checks the "is_show_note" flag in the "MyPreferences"
 * store, and only while that flag is false does it show a ViewPager of FragmentHelp pages with a
 * dot indicator. Once page four sets the flag, later launches go straight to SplashActivity.
 */
package applock.com.hdpsolution.khoaungdung.helpuser;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import applock.com.hdpsolution.khoaungdung.Fragments.ItemPage;
import applock.com.hdpsolution.khoaungdung.R;
import applock.com.hdpsolution.khoaungdung.SplashActivity;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class NoteActivity extends AppCompatActivity {

    private ArrayList<ItemPage> itemPages = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences preferences = getSharedPreferences("MyPreferences" , Context.MODE_PRIVATE);
        // Defaults to false, so a fresh install sees the guide.
        boolean isShowNote = preferences.getBoolean("is_show_note", false);
        if (!isShowNote) {

            setContentView(R.layout.activity_note);

            // Four entries make four pages; Adapterhelp uses only the list's size, so these labels
            // are never shown.
            itemPages.clear();
            itemPages.add(new ItemPage("0", "Fragment 0"));
            itemPages.add(new ItemPage("1", "Fragment 1"));
            itemPages.add(new ItemPage("2", "Fragment 2"));
            itemPages.add(new ItemPage("3", "Fragment 3"));

            //khởi tạo view pager
            ViewPager viewPager = (ViewPager) findViewById(R.id.viewPagerNote);
            FragmentManager fragmentManager = getSupportFragmentManager();
            Adapterhelp adapterhelp = new Adapterhelp(fragmentManager , itemPages);
            viewPager.setAdapter(adapterhelp);

            //gán view pager vào CircleIndicator
            CircleIndicator indicator = (CircleIndicator)findViewById(R.id.indicatorHelp);
            // The indicator is bound after the adapter is set, so it can read the page count.
            indicator.setViewPager(viewPager);

        }else{

            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            // finish removes this activity, so Back from SplashActivity does not return here.
            finish();

        }

    }
}
