/*
 * Supplies the help ViewPager with its pages. The page count comes from the size of the given
 * ItemPage list, and each page is a FragmentHelp built from its position alone.
 */
package applock.com.hdpsolution.khoaungdung.helpuser;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import applock.com.hdpsolution.khoaungdung.Fragments.ItemPage;

import java.util.ArrayList;

public class Adapterhelp extends FragmentPagerAdapter {
    ArrayList<ItemPage> itemPages = new ArrayList<ItemPage>();
    public Adapterhelp(FragmentManager fm, ArrayList<ItemPage> itemPages) {
        super(fm);
        this.itemPages = itemPages;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment f = null;

        // Positions start at zero but FragmentHelp pages start at one, so position 0 asks for page
        // 1 and position 3 for page 4.
        if(position == 0){
            f = FragmentHelp.newInstance(1);
        }else if(position == 1){
            f = FragmentHelp.newInstance(2);
        }else if(position == 2){
            f = FragmentHelp.newInstance(3);
        }else if(position == 3){
            f = FragmentHelp.newInstance(4);
        }

        return f;
    }
    @Override
    public int getCount() {
        // Only the list's size is used; the items' contents never reach the pages.
        return itemPages.size();
    }
}
