/*
 * Supplies the pages of a settings pager: page 0 is a FragmentSettingNineView and every other page
 * is a FragmentSettingPassCode, each built fresh through newInstance, with page titles to match.
 */
package applock.com.hdpsolution.khoaungdung.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import applock.com.hdpsolution.khoaungdung.Data.ItemPageSetting;
import applock.com.hdpsolution.khoaungdung.Fragments.FragmentSettingNineView;
import applock.com.hdpsolution.khoaungdung.Fragments.FragmentSettingPassCode;

import java.util.ArrayList;

public class AdapterPageSetting extends FragmentPagerAdapter {
    private ArrayList<ItemPageSetting> itemPageSettings;

    public AdapterPageSetting(FragmentManager fm, ArrayList<ItemPageSetting> itemPageSettingArrayList) {
        super(fm);
        this.itemPageSettings = itemPageSettingArrayList;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = null;
        if (position == 0) {
            f = FragmentSettingNineView.newInstance();
        } else {
            f = FragmentSettingPassCode.newInstance();
        }
        return f;
    }

    @Override
    public int getCount() {
        // The page count comes only from the list's size; which fragment and title a page gets
        // depends only on its position.
        return itemPageSettings.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        // Titles mirror getItem: position 0 is titled for the nine-dot lock and all other
        // positions as passcode.
        if (position == 0) {
            title = "Lock 9 View";
        } else {
            title = "Pass Code";
        }
        return title;
    }
}
