/*
 * Pager of pods that reports selection changes to a PodSelectionListener and can animate the
 * current pod away. setAdapter must run first, because it installs the adapter and registers this
 * view as the page listener, and every other method reads the adapter. onPageSelected deselects
 * the previous position before selecting the new one, and onPageScrolled reports page 0 once.
 * animatePodSwap fades the current pod, slides a neighbour over it, deletes the page and
 * reselects.
 */
package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.zenlafen.onBoarding.adapter.PodPagerAdapter;
import com.zenlafen.plume.kappa.R;

public class SelectPodView extends PagerContainer implements ViewPager.OnPageChangeListener {

	/**
	 * Null until the first selection and again right after a page is removed, so no deselect is
	 * sent for a deleted page.
	 */
	private Integer selectedPosition;
	private PodSelectionListener selectionListener;
	private PodPagerAdapter adapter;

	public void setPodSelectionListener(PodSelectionListener listener) {
		this.selectionListener = listener;
	}

	public interface PodSelectionListener {
		void onPodSelected(int position);
		void onPodDeselected(int position);
		void setupToolbar();
	}


	public SelectPodView(Context context) {
		super(context);
	}

	public SelectPodView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelectPodView(Context context, AttributeSet attrs, int defStyledAttr) {
		super(context, attrs, defStyledAttr);
	}

	public void setAdapter(final PodPagerAdapter adapter) {
		this.adapter = adapter;
		viewPager.setAdapter(this.adapter);
		viewPager.addOnPageChangeListener(this);
		// Keeps up to three pages on each side alive, so the neighbouring PodViews used by
		// animatePodSwap still exist.
		viewPager.setOffscreenPageLimit(3);
	}

	public ViewPager getPager(){
		return viewPager;
	}

	// Fades out the current pod, slides the neighbouring pod over its place and then removes the current page
	public void animatePodSwap(){
		adapter.getPodView(viewPager, viewPager.getCurrentItem()).hideRipple();
		int pageToBeShown;
		final int direction;
		// Shows the next page unless the current one is last, then the previous one. With 3 pages,
		// current 0 gives page 1 sliding left (-1); current 2 gives page 1 sliding right.
		if(viewPager.getCurrentItem() != adapter.getCount() - 1){
			direction = -1;
			pageToBeShown = viewPager.getCurrentItem() + 1;
		}
		else {
			direction = 1;
			pageToBeShown = viewPager.getCurrentItem() - 1;
		}

		final View podImage = adapter.getPodView(viewPager, viewPager.getCurrentItem()).getPodImage();
		final View podImage1 = adapter.getPodView(viewPager, pageToBeShown).getPodImage();

		final TranslateAnimation slide = new TranslateAnimation(0, direction * viewPager.getWidth(), 0.0f, 0.0f);
		slide.setDuration(getResources().getInteger(R.integer.anim_normal_duration));
		slide.setAnimationListener(new AnimationCallback() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// After removal the same index points to the following page. If the removed page
				// was last, the index equals the new count and steps back: removing page 2 of 3
				// leaves count 2 and shows page 1.
				int pageToDelete = viewPager.getCurrentItem();
				adapter.removePage(viewPager, pageToDelete);
				selectedPosition = null;
				if(pageToDelete == adapter.getCount()){
					pageToDelete--;
				}
				viewPager.setCurrentItem(pageToDelete);
				// Called directly so the listener hears about the new page even if the index did
				// not change; selectionListener must be set by now.
				onPageSelected(pageToDelete);
				selectionListener.setupToolbar();
			}
		});

		Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fast_fade_out);
		fadeOut.setAnimationListener(new AnimationCallback(){
			@Override
			public void onAnimationEnd(Animation animation) {
				podImage1.startAnimation(slide);
			}
		});
		podImage.startAnimation(fadeOut);
	}

	private boolean initialized = false;

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Runs on the first settled scroll callback, since a newly set-up pager does not report
		// its first page as selected.
		if (positionOffsetPixels == 0 && !initialized) {
			onPageSelected(0);
			initialized = true;
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (null != selectedPosition && null != selectionListener) {
		    selectionListener.onPodDeselected(selectedPosition);
		}
		if (null != selectionListener) {
		    selectionListener.onPodSelected(position);
		}
		this.selectedPosition = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	public String getCurrentPodSn(){
		return adapter.getPage(viewPager.getCurrentItem());
	}
}
