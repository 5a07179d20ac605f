/*
 * Reacts to onboarding pager swipes: each selected page is reported as a screen event through
 * Segment analytics, and a panel slides in when the user leaves the first page and slides out on
 * returning to it. The panel's top margin is animated through MarginProxy while its alpha fades,
 * and once the slide-in ends the footer gets a Blurry overlay that the slide-out removes.
 * isPanelShown records the current state so repeated selections on the same side do not replay the
 * animation.
 */
package com.zenlafen.plume.ui.onboarding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.segment.analytics.Properties;
import com.zenlafen.plume.ui.MarginProxy;

public class OnBoardingPageListener extends ViewPager.SimpleOnPageChangeListener {

    private Context context;
    private ViewGroup panel;
    /**
     * Target top margins for the hidden and shown panel; MarginProxy writes them straight into the
     * layout params, so they are pixels.
     */
    private int hiddenMarginTop;
    private int shownMarginTop;
    private ViewGroup footer;

    /**
     * Starts false, so the panel is taken to be hidden when the listener is created.
     */
    private boolean isPanelShown;

    public OnBoardingPageListener(ViewGroup panel,
                                  int hiddenMarginTop, int shownMarginTop,
                                  ViewGroup footer, Context context) {
        super();
        this.panel = panel;
        this.hiddenMarginTop = hiddenMarginTop;
        this.shownMarginTop = shownMarginTop;
        this.footer = footer;
        this.context = context;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        Properties ae = new Properties();
        ae.putValue("Page Number", position);
        com.segment.analytics.Analytics.with(context).screen("OnBoarding", "Education", ae);

        // Any page after the first counts as shown: moving 0 to 1 animates in, 1 to 2 does
        // nothing, and 2 to 0 animates out.
        if(position > 0) {
            if (!isPanelShown) {
                AnimatorSet set = new AnimatorSet();

                // With a single value, ofInt animates from the current topMargin, read through
                // MarginProxy's getter, to the target, over 100 ms alongside the fade.
                ObjectAnimator translation = ObjectAnimator.ofInt(new MarginProxy(panel), "topMargin",
                        shownMarginTop);
                ObjectAnimator fade = ObjectAnimator.ofFloat(panel, "alpha", 1.0f);

                set.playTogether(fade, translation);
                set.setDuration(100);
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // After the panel settles, Blurry asynchronously draws a blurred copy of
                        // the footer onto it, with radius 25 and sampling 4, fading in over 100
                        // ms.
                        jp.wasabeef.blurry.Blurry.with(context)
                                .radius(25)
                                .sampling(4)
                                .async()
                                .animate(100)
                                .onto(footer);
                    }
                });

                set.start();
            }
            isPanelShown = true;
        } else {
            if(isPanelShown) {
                AnimatorSet set = new AnimatorSet();

                ObjectAnimator translation = ObjectAnimator.ofInt(new MarginProxy(panel), "topMargin",
                        hiddenMarginTop);
                ObjectAnimator fade = ObjectAnimator.ofFloat(panel, "alpha", 0.0f);
                set.playTogether(fade, translation);
                set.setDuration(100);
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Removes the blur layer added on slide-in.
                        jp.wasabeef.blurry.Blurry.delete(footer);
                    }
                });

                set.start();
            }
            isPanelShown = false;
        }
    }
}
