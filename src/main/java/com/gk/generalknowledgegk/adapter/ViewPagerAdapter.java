/*
 * Backs a ViewPager with fragments and titles kept in two parallel lists. addFragment appends to
 * both, so position n gives the nth fragment and the nth title.
 */
package com.gk.generalknowledgegk.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of fragments added in order; each page's title is the tab's label.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragmentList = new ArrayList<>();
    private final ArrayList<String> titleList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager) {
        // With this behaviour only the page on screen reaches the RESUMED state; the pages kept
        // beside it stop at STARTED.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same index as getItem. The two lists stay equal in length because only
        // addFragment adds to them.
        return titleList.get(position);
    }
}
