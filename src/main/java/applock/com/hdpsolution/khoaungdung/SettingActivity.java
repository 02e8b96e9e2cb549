/*
 * Shows the settings screen: a toolbar whose navigation icon runs the normal back handling, and
 * tabs bound to a ViewPager with two pages, one for the lock 9 view and one for the pass code,
 * supplied by AdapterPageSetting from itemPageSettings. onCreate must inflate the layout before
 * the init steps, and initData must run before initView because the adapter receives the list.
 */
package applock.com.hdpsolution.khoaungdung;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import applock.com.hdpsolution.khoaungdung.Adapter.AdapterPageSetting;
import applock.com.hdpsolution.khoaungdung.Data.ItemPageSetting;
import applock.com.hdpsolution.khoaungdung.ads.MyBaseActivityWithAds;

import java.util.ArrayList;

public class SettingActivity extends MyBaseActivityWithAds {
    private ArrayList<ItemPageSetting> itemPageSettings = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        initToolbar();
        initData();
        initView();
    }

    private void initData() {
        // Clearing first means a repeated call still yields exactly the two pages, with ids 0 and
        // 1.
        itemPageSettings.clear();
        itemPageSettings.add(new ItemPageSetting(0, getString(R.string.key_lock_9_view)));
        itemPageSettings.add(new ItemPageSetting(1, getString(R.string.key_pass_code)));
    }

    private void initView() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabSetting);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPagerSetting);
        FragmentManager fragmentManager = getSupportFragmentManager();
        AdapterPageSetting pageSetting = new AdapterPageSetting(fragmentManager, itemPageSettings);

        viewPager.setAdapter(pageSetting);
        // Called after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

        pageSetting.notifyDataSetChanged();
    }

    private void initToolbar() {
        Toolbar toolbarSetting = (Toolbar) findViewById(R.id.toolbarSetting);
        setSupportActionBar(toolbarSetting);
        // Works only after setSupportActionBar above gives getSupportActionBar a value; the up
        // arrow it shows is routed to onBackPressed below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarSetting.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
