/*
 * Binds loaded data into a content view that sits inside a SwipeRefreshLayout, so the screen
 * supports pull-to-refresh. On the first bind no refresh layout is present yet, so one is inflated
 * and configured; later binds find it by id and reuse it with the same content view, which the
 * subclass creates once and refills on each bind.
 */
package com.zenlafen.onBoarding.activity.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlafen.plume.kappa.R;

@SuppressWarnings("unused") public abstract class SwipeContentActivity<T>
    extends DataLoadingActivity<T> {
  @SuppressWarnings("unused") private static final String TAG =
      "com.zenlafen.onBoarding.activity.common.f";

  private View contentView;

  protected abstract View createContentView(ViewGroup layout);

  protected abstract void bindContentView(View contentView, T data);

  @Override protected void bindData(T data) {
    // Found by R.id.SwipeRefreshLayout, so it is null until an inflated refresh layout has been
    // placed in the content slot by replaceContent below.
    SwipeRefreshLayout refreshLayout = getSwipeRefreshLayout();

    if (refreshLayout == null) {
      refreshLayout = (SwipeRefreshLayout) LayoutInflater.from(this)
          .inflate(R.layout.swipe_refresh_layout, getRootLayout(), false);
      setupSwipeRefresh(refreshLayout);
    }

    refreshLayout.setRefreshing(false);

    // The content view is created once and kept across binds, so createContentView is called only
    // on the first bind.
    if (this.contentView == null) {
      this.contentView = createContentView(refreshLayout);
    }

    bindContentView(this.contentView, data);

    // Adds the content only if it is not already a child; after the offline screen replaced the
    // refresh layout, replaceContent removed its children, so the view is added again here.
    if (refreshLayout.indexOfChild(this.contentView) == -1) {
      refreshLayout.addView(this.contentView);
    }

    // Does nothing when the refresh layout is already the current content.
    replaceContent(refreshLayout);
  }

  @Override protected SwipeRefreshLayout getSwipeRefreshLayout() {
    return (SwipeRefreshLayout) findViewById(R.id.SwipeRefreshLayout);
  }
}
