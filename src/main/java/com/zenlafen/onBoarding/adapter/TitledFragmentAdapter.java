/*
 * Pages a replaceable list of fragments with optional tab titles. setFragments swaps the list and
 * bumps a generation counter, so the pager rebuilds its pages instead of reusing old ones.
 */
package com.zenlafen.onBoarding.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class TitledFragmentAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;
    private long generation;

    public TitledFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public TitledFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The generation fills the upper 32 bits: generation 1 with position 2 gives 4294967298,
        // which differs from every earlier id. The base pager tags its cached fragments by this
        // id.
        return (generation << 32) + position;
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        // Fragments no longer in the list return POSITION_NONE, so the pager destroys their pages.
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles, every tab is labelled with an empty string.
        if (titles == null) return "";
        return titles.get(position);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        generation++;
        notifyDataSetChanged();
    }
}
