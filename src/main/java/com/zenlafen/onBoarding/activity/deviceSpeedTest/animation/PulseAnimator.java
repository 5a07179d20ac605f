/*
 * Fades a view from invisible to opaque and back every 500 ms without end, starting fully visible.
 * Stopping clears the animation and leaves the view's alpha at the given value.
 */
package com.zenlafen.onBoarding.activity.deviceSpeedTest.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class PulseAnimator {

    public void startPulse(View v) {
        v.setAlpha(1.0f);
        v.setVisibility(View.VISIBLE);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        v.startAnimation(animation);
    }

    public void stopPulse(View v, float alpha) {
        v.clearAnimation();
        v.setAlpha(alpha);
    }
}
