/*
 * Supplies view-pager pages inflated from one pod layout, one page per entry in a string list.
 * Callers can remove a page, or look up a page's view by its position tag. A nested adapter
 * instead inflates one page per given layout id.
 */
package com.zenlafen.onBoarding.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenlafen.onBoarding.view.PodView;
import com.zenlafen.plume.kappa.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PodPagerAdapter extends PagerAdapter {
    private Context context;

    /**
     * Copied from the constructor array into a growable list, so removePage can shrink it without
     * touching the caller's array.
     */
    private List<String> pages;

    private LayoutInflater inflater;

    public PodPagerAdapter(Context context, String[] pages) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.pages = new ArrayList<>(Arrays.asList(pages));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    public String getPage(int index) {
        return pages.get(index);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.pod_pager_item, container, false);
        // The tag is "POD_" plus the position, e.g. "POD_2", which is what getPodView searches
        // for.
        view.setTag("POD_" + position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page root must be a RelativeLayout for this cast and a PodView for the cast in
        // getPodView.
        container.removeView((RelativeLayout) object);
    }

    public void removePage(ViewPager viewPager, int position) {
        // Detaching and reattaching the adapter makes the pager drop and reinflate every page,
        // since getItemPosition is not overridden. Tags are then renumbered: with pages 0 to 3,
        // removing 1 turns the old page 3 into "POD_2".
        viewPager.setAdapter(null);
        pages.remove(position);
        viewPager.setAdapter(this);
        notifyDataSetChanged();
    }

    public PodView getPodView(ViewPager viewPager, int position) {
        // Returns null when the page at that position is not currently instantiated in the pager.
        return (PodView) viewPager.findViewWithTag("POD_" + position);
    }

    /**
     * Gives one page per layout id, in array order, with no string data.
     */
    public static class LayoutPagerAdapter extends PagerAdapter {
        private final Context context;
        private final int[] layoutIds;
        public LayoutPagerAdapter(Context context, int[] layoutIds) {
            this.context = context;
            this.layoutIds = layoutIds;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewGroup pageView = (ViewGroup) LayoutInflater.from(context)
                    .inflate(layoutIds[position], container, false);
            container.addView(pageView);

            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return layoutIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
