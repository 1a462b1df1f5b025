/*
 * Holds fragments and titles in two parallel lists that addFragment always grows together. Index i
 * in one list belongs to index i in the other, for both getItem and getPageTitle.
 */
package com.drarelor.android.kit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The tabs of a detail screen: fragments with their titles, in the order added. */
public class DetailPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public DetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // This index is valid only because every fragment was added with its title.
        return titles.get(position);
    }
}
