/*
 * Keeps a toolbar inside a root RelativeLayout and swaps a single content view at the child
 * position right after the toolbar. onCreate lets the parent class set main_root_layout, records
 * that position, then fills it with the subclass's content layout. All later changes go through
 * replaceContent, which removes the current occupant unless it is the progress bar, lays the new
 * view out below the toolbar and calls onContentReplaced. Helpers for toolbar visibility, colour
 * and elevation and for the progress bar work on the views found here.
 */
package com.zenlafen.onBoarding.activity.common;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenlafen.plume.kappa.R;

/**
 * The toolbar activity holds the toolbar, and allows replacing the content below.
 */
public abstract class ToolbarActivity extends OnBoardingActivity2 {

  @SuppressWarnings("unused") private static final String TAG = "g";

  /**
   * The RelativeLayout found by R.id.root_RelativeLayout; replaceContent inserts and removes
   * content views in it.
   */
  private ViewGroup rootLayout;

  private View progressBar;

  private Toolbar toolbar;

  /**
   * Example: if the toolbar is child 0, content lives at index 1; every replaceContent reads and
   * writes that index, so the children before it must not change.
   */
  private int contentIndex;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.rootLayout = (ViewGroup) findViewById(R.id.root_RelativeLayout);
    this.progressBar = findViewById(R.id.ProgressBar);
    this.toolbar = (Toolbar) findViewById(R.id.toolbar);

    this.contentIndex = this.rootLayout.indexOfChild(this.toolbar) + 1;

    // The subclass's layout is inflated without attaching so replaceContent can give it its own
    // layout params.
    int contentLayoutId = getContentLayoutId();

    View content =
            LayoutInflater.from(this).inflate(contentLayoutId, this.rootLayout, false);

    replaceContent(content);
  }

  @Override protected int getLayoutId() {
    return R.layout.main_root_layout;
  }

  @LayoutRes
  protected abstract int getContentLayoutId();

  protected ViewGroup getRootLayout() {
    return this.rootLayout;
  }

  protected void replaceContent(View content) {
    View oldView = this.rootLayout.getChildAt(this.contentIndex);
    if (oldView == content) {
      // Same content view is already set
      return;
    }

    // Detaches the children of an outgoing refresh layout so they can be added to a new parent
    // later, as SwipeContentActivity does with its content view.
    if (oldView instanceof SwipeRefreshLayout) {
      ((SwipeRefreshLayout) oldView).removeAllViews();
    }

    // The progress bar is kept; the new view is inserted at the same index and pushes the progress
    // bar one position later.
    if (oldView != this.progressBar) {
      this.rootLayout.removeViewAt(this.contentIndex);
    }

    // Every incoming view gets full-size params placed below the toolbar, replacing the params it
    // was inflated with.
    content.setLayoutParams(createContentLayoutParams());
    this.rootLayout.addView(content, this.contentIndex);

    onContentReplaced(content);
  }

  /**
   * Empty hook called after each replacement, for subclasses that need to react to the new
   * content.
   */
  protected void onContentReplaced(View content) {
  }

  protected void showProgress() {
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override protected void hideProgress() {
    // INVISIBLE rather than GONE, so the progress bar keeps its space in the layout.
    progressBar.setVisibility(View.INVISIBLE);
  }

  protected void removeToolbarElevation() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

    // setElevation exists only from Lollipop on, hence the version check; 0 removes the shadow.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && toolbar != null) {
      toolbar.setElevation(0.0f);
    }
  }

  /**
   * Enables the elevation of the toolbar on lollipop and above
   */
  protected void addToolbarElevation() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && toolbar != null) {
      // setElevation takes pixels, so 8 here is raw pixels, not dp.
      toolbar.setElevation(8.0f);
    }
  }

  private RelativeLayout.LayoutParams createContentLayoutParams() {
    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
    // Positions content below R.id.toolbar within the RelativeLayout.
    layoutParams.addRule(RelativeLayout.BELOW, R.id.toolbar);
    return layoutParams;
  }

  protected void showToolbar() {
    toolbar.setVisibility(View.VISIBLE);
  }

  protected void hideToolbar() {
    toolbar.setVisibility(View.GONE);
  }

  protected void setToolbarVisibility(int visibility) {
    toolbar.setVisibility(visibility);
  }

  /**
   * colorId is a colour resource id resolved through ContextCompat, not a colour value.
   */
  protected void setToolbarColor(int colorId) {
    toolbar.setBackgroundColor(ContextCompat.getColor(this, colorId));
  }
}
