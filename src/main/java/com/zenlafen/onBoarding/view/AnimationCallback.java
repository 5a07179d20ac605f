package com.zenlafen.onBoarding.view;

import android.view.animation.Animation;

/**
 * An animation listener with empty methods, so callers override only the ones they need.
 */
public class AnimationCallback implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
