/*
 * Serves a list of fragments to a view pager, one page per entry in list order; a null list yields
 * zero pages.
 */
package com.zenlafen.onBoarding.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class FragmentListAdapter extends android.support.v4.app.FragmentPagerAdapter {

    /**
     * Held by reference, so changes made to the caller's list show up here.
     */
    private List<Fragment> fragments;
    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
