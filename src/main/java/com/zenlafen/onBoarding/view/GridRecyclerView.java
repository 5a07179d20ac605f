/*
 * A RecyclerView fixed to a two-column grid that re-expands a linked AppBarLayout when the list
 * scrolls back to its top. The offset listener added in setAppBarLayout keeps appBarExpanded
 * current, onScrollStateChanged records the scroll state, and onScrolled combines both with the
 * scroll offset to decide when to expand. Until setAppBarLayout is called, appBarExpanded stays
 * true and no bar is set, so nothing is expanded.
 */
package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class GridRecyclerView extends RecyclerView {

    private GridLayoutManager layoutManager;
    private int scrollState;
    private AppBarLayout appBarLayout;
    private boolean appBarExpanded;

    public GridRecyclerView(Context context) {
        super(context);
        scrollState = SCROLL_STATE_IDLE;
        appBarExpanded = true;

        init();
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollState = SCROLL_STATE_IDLE;
        appBarExpanded = true;

        init();
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrollState = SCROLL_STATE_IDLE;
        appBarExpanded = true;

        init();
    }

    private void init() {
        // Setup layout manager column size
        layoutManager = new GridLayoutManager(getContext(), 2);
        this.setLayoutManager(layoutManager);
    }

    /**
     * Each call adds one more offset listener to the given bar; the listener argument may be null,
     * in which case offsets only update appBarExpanded.
     */
    public void setAppBarLayout(AppBarLayout appBarLayout, final AppBarOffsetListener listener) {
        this.appBarLayout = appBarLayout;
        this.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // An offset of 0 means fully expanded; any other offset, such as -40 while partly
                // scrolled away, counts as not expanded.
                appBarExpanded = (i == 0);

                if (listener != null) {
                    listener.onOffsetChanged2(appBarLayout, i);
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        scrollState = state;
        super.onScrollStateChanged(state);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

        // This is the pixel scroll offset, not an item position, so 0 means the content sits at
        // its very top.
        int currentFirstVisibleItem = computeVerticalScrollOffset();
        // Expand the app bar once scrolled back to the top while not dragging
        if ((currentFirstVisibleItem == 0) && !appBarExpanded && (scrollState != SCROLL_STATE_DRAGGING)) {
            if (appBarLayout != null) {
                appBarLayout.setExpanded(true);
            }
        }
    }

    public interface AppBarOffsetListener {
        void onOffsetChanged2(AppBarLayout appBarLayout, int i);
    }
}
