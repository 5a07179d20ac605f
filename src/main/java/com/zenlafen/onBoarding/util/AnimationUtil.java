/*
 * Animates onboarding views in two ways. Text swaps fade a TextView out, change its text in the
 * end callback and fade it back in, each half taking the anim_duration_half_normal resource. The
 * expand and collapse helpers instead resize a view's layout height frame by frame with a 300 ms
 * Animation. Expanding hides the children until the resize ends and then fades them in, and
 * collapsing leaves the view GONE.
 */
package com.zenlafen.onBoarding.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.zenlafen.onBoarding.view.AnimationCallback;
import com.zenlafen.plume.kappa.R;

public class AnimationUtil {

    public static void fadeSetText(final @NonNull TextView textView, final @NonNull String text) {
        final int duration = textView.getResources().getInteger(R.integer.anim_duration_half_normal);
        textView.animate().alpha(0).setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        textView.setText(text);
                        // Clearing the listener matters because the view's ViewPropertyAnimator
                        // keeps it; without this, the fade-in's end would rerun this callback and
                        // loop.
                        textView.animate().alpha(1).setDuration(duration).setListener(null);
                    }
                });
    }

    /**
     * Same fade-out, set, fade-in sequence as fadeSetText, but takes a string resource id.
     */
    public static void fadeSetTextResource(final @NonNull TextView textView, @StringRes final int id) {
        final int duration = textView.getResources().getInteger(R.integer.anim_duration_half_normal);
        textView.animate().alpha(0).setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        textView.setText(id);
                        textView.animate().alpha(1).setDuration(duration).setListener(null);
                    }
                });
    }

    /**
     * Fades oldView out, then in its end callback shows newView at alpha 0 with the new text,
     * fades it in and removes oldView from layout; both fades use the same half duration.
     */
    public static void crossfadeText(final @NonNull TextView newView, final @NonNull TextView oldView,
                                     final @NonNull String text) {
        final int duration = newView.getResources().getInteger(R.integer.anim_duration_half_normal);
        oldView.animate().alpha(0).setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        newView.setAlpha(0f);
                        newView.setVisibility(View.VISIBLE);
                        newView.setText(text);
                        newView.animate().alpha(1).setDuration(duration).setListener(null);
                        oldView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Passes stack = false, so the view is measured with a WRAP_CONTENT height.
     */
    public static void expandView(final @NonNull ViewGroup v) {
        expandViewAnimated(v, false);
    }

    private static void expandViewAnimated(final @NonNull ViewGroup v, final boolean stack) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT,
                stack ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        final int endHeight = v.getMeasuredHeight();
        final int finalEndHeight = endHeight;
        // Height is forced to 1 px before the view becomes visible, so the first frame shows it
        // collapsed rather than at full size.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Before the last frame the height scales the measured target, e.g. 400 px at 0.25
                // gives 100 px; at the last frame it switches to WRAP_CONTENT so the view can
                // follow later content changes.
                v.getLayoutParams().height = (interpolatedTime == 1) ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (finalEndHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setAnimationListener(new AnimationCallback() {
            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);
                // Children start invisible so only the growing container shows during the resize.
                for (int i = 0, count = v.getChildCount(); i < count; i++) {
                    v.getChildAt(i).setAlpha(0);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                for (int i = 0, count = v.getChildCount(); i < count; i++) {
                    // Once the height is final, each child fades back in with the default animator
                    // duration.
                    v.getChildAt(i).animate().alpha(1).start();
                }
            }
        });
        a.setDuration(300);
        v.startAnimation(a);
    }

    public static void collapseView(final @NonNull View v) {
        // Starts from the current measured height, so the view needs to have been measured; at
        // 0.25 with 400 px the height becomes 300 px.
        final int initEndHeight = v.getMeasuredHeight();
        final int finalEndHeight = initEndHeight;
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    // The final frame sets GONE instead of height 0, so the layout height keeps
                    // its last interpolated value; expandViewAnimated sets the height itself
                    // before growing again.
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = finalEndHeight
                            - (int) (finalEndHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(300);
        v.startAnimation(a);
    }

    /**
     * Same collapse as collapseView, but the caller's AnimationCallback is attached as the
     * animation listener, e.g. to act once the view has collapsed.
     */
    public static void collapseViewWithCallback(final @NonNull View v,
                                                final @NonNull AnimationCallback callback) {
        final int initEndHeight = v.getMeasuredHeight();
        final int finalEndHeight = initEndHeight;
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = finalEndHeight
                            - (int) (finalEndHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(300);

        a.setAnimationListener(callback);

        v.startAnimation(a);
    }
}
