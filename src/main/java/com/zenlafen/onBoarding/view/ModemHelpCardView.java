/*
 * Expandable help card: once inflateCard is called, it shows a tappable body with a collapsible
 * section and a pager of slides with a page indicator. inflateCard inflates the given layout into
 * this view, wires clicks on the whole card to toggleExpanded, and builds one SetUpSlide fragment
 * per resource id as the pager's pages. toggleExpanded flips the expanded flag and asks
 * AnimationUtil to expand or collapse the section; the flag starts false, so the first tap
 * expands.
 */
package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenlafen.onBoarding.activity.setUp.SetUpSlide;
import com.zenlafen.onBoarding.util.AnimationUtil;
import com.zenlafen.plume.kappa.R;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class ModemHelpCardView extends LinearLayout {
	private static final String TAG = "ModemHelpCardView";

	private boolean expanded = false;
	private LinearLayout expandedView;

	public ModemHelpCardView(Context context) {
		super(context);
	}

	public ModemHelpCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModemHelpCardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The constructors inflate nothing, so this must be called once before the card is usable. The
	 * layout must contain the expanded-view LinearLayout and the indicator, and viewPagerId must
	 * name a ViewPager inside it; for example, three slide resources give a three-page pager.
	 */
	public View inflateCard(int layoutResource, FragmentManager fm, int[] slideResources, int viewPagerId) {
		View view = LayoutInflater.from(getContext()).inflate(layoutResource, this, true);

		expandedView = (LinearLayout) view.findViewById(R.id.LinearLayout_expandedView);

		setOnClickListener(v -> toggleExpanded());

		final ViewPager viewPager = (ViewPager) view.findViewById(viewPagerId);
		final List<SetUpSlide> slides = toSlides(slideResources);
		// The slides are built up front and returned by position, so each page keeps the same
		// fragment instance.
		viewPager.setAdapter(new android.support.v4.app.FragmentPagerAdapter(fm) {

			@Override
			public Fragment getItem(int position) {
				return slides.get(position);
			}

			@Override
			public int getCount() {
				return slides.size();
			}
		});
		final PageIndicatorView pageIndicatorView = (PageIndicatorView) view.findViewById(R.id.PageIndicatorView_slides);
		pageIndicatorView.setViewPager(viewPager);

		return view;
	}

	private void toggleExpanded() {
		expanded = !expanded;

		if (expanded) {
			AnimationUtil.expandView(expandedView);
		} else {
			AnimationUtil.collapseView(expandedView);
		}

	}

	private List<SetUpSlide> toSlides(int[] slides) {
		List<SetUpSlide> slideList = new ArrayList<>();
		for(int slide : slides) {
			slideList.add(SetUpSlide.newInstance(slide));
		}
		return slideList;
	}
}
