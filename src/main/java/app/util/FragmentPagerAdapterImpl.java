/*
 * Pager adapter backed by two parallel lists of fragments and titles that addFragment fills in
 * step, so index i of each list belongs to page i.
 */
package app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentPagerAdapterImpl extends FragmentPagerAdapter {
       private final List<Fragment> fragments = new ArrayList<>();
       private final List<String> titles = new ArrayList<>();
       private boolean showTitles = true;

        public FragmentPagerAdapterImpl(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
           return  fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles use the same index as getItem; an index beyond the added pages throws
            // IndexOutOfBoundsException.
            if (showTitles) {
                return titles.get(position);
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
           return  fragments.get(position);
        }

        /**
         * Appends to both lists together; a null title is stored and later returned as that page's
         * title.
         */
        public void addFragment(Fragment fragment , String title ) {

           fragments.add(fragment);
           titles.add(title);
        }

}
