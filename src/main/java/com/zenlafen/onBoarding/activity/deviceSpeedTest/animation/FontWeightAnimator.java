/*
 * Pulses a TextView between a medium and a regular font weight: an endless, reversing integer
 * ValueAnimator drives it, and each tick becomes a typeface change. Every tick is posted to the
 * main looper. There, a block synchronized on this object checks that the animation is still
 * running before it calls applyTypeface. As a result, a tick queued before stopPulseAndApply
 * cancels cannot overwrite the final weight. The view is held weakly, and once it is collected
 * every apply does nothing.
 */
package com.zenlafen.onBoarding.activity.deviceSpeedTest.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class FontWeightAnimator {
    private WeakReference<TextView> textViewRef;
    private ValueAnimator animator;

    public FontWeightAnimator(TextView view) {
        textViewRef = new WeakReference<>(view);
    }

    public void startPulse(int duration) {
        // A second call while the pulse is running is ignored, so a new duration only takes effect
        // after a stop.
        if (animator != null && animator.isRunning()) {
            return;
        }
        // With linear timing the int evaluator truncates, so the value is 0 for the first half of
        // each pass. With duration 1000 the text is medium for 0-500 ms, regular for 500-1500 ms
        // across the turn, then medium for 1500-2500 ms.
        animator = ValueAnimator.ofInt(0, 2);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (FontWeightAnimator.this) {
                            if (valueAnimator.isRunning()) {
                                int value = (int) valueAnimator.getAnimatedValue();
                                applyTypeface(value == 0);
                            }
                        }
                    }
                });
            }
        });
        animator.start();
    }

    /**
     * Both fonts are loaded from assets on every call. A view with no typeface gets regular;
     * otherwise the typeface is set only when it differs from the requested weight.
     */
    private synchronized void applyTypeface(boolean useMedium) {
        TextView textView = textViewRef.get();
        if (textView == null) {
            return;
        }

        Context context = textView.getContext();
        Typeface regular = Typeface.createFromAsset(context.getAssets(), "fonts/Wigrum-Regular.otf");
        Typeface medium = Typeface.createFromAsset(context.getAssets(), "fonts/Wigrum-Medium.otf");

        if (textView.getTypeface() == null) {
            textView.setTypeface(regular);
            return;
        }

        if (!useMedium) {
            if (textView.getTypeface().equals(medium)) {
                textView.setTypeface(regular);
            }
        } else {
            if (!textView.getTypeface().equals(medium)) {
                textView.setTypeface(medium);
            }
        }
    }

    public synchronized void stopPulseAndApply(boolean useMedium) {
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }
        }
        applyTypeface(useMedium);
    }
}
