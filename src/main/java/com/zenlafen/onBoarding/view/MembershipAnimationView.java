/*
 * Draws seven overlapping rings of two alternating colours that pulse outward forever inside a
 * placeholder frame from the inflated layout. init inflates the layout and creates the rings. Each
 * ring gets its own AnimatorSet, which grows the image from 20% to full size while its stroke
 * thins from 20 to 0 and its alpha fades out. Every set is kept in animatorSets so that the pause
 * and resume methods and the attach and detach callbacks act on all rings together.
 */
package com.zenlafen.onBoarding.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenlafen.plume.kappa.R;

import java.util.ArrayList;

public class MembershipAnimationView extends RelativeLayout {

	/**
	 * init reads this field from the constructor; field initializers run after super() and before
	 * the constructor body, so it is already set there.
	 */
	private int layoutRes = R.layout.view_membership_animation;

	private FrameLayout animationContainer;
	/**
	 * Holds one set per ring, in creation order; it is created at declaration so it exists before
	 * init adds to it.
	 */
	private ArrayList<AnimatorSet> animatorSets = new ArrayList<>();

	public MembershipAnimationView(Context context) {
		super(context);
		init(context);
	}

	public MembershipAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MembershipAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context)
				.inflate(layoutRes, this, true);

		animationContainer = (FrameLayout)findViewById(R.id.animation_place_holder);
		// Even indexes are green and odd ones purple, so 0, 2, 4 and 6 are green and 1, 3 and 5
		// purple. The delay i × 857 ms staggers the starts: ring 6 starts at 5142 ms, and 7 × 857
		// = 5999, so the seven starts spread almost evenly over one 6000 ms cycle.
		for (int i = 0; i < 7; i++) {
			if(i % 2 == 0) {
				addAnimatedCircle(R.color.aqua_green, R.drawable.membership_green_circle, i * 857, 6000);
			}
			else{
				addAnimatedCircle(R.color.colorPeriwinkle, R.drawable.membership_purple_circle, i * 857, 6000);
			}
		}
	}

	private void addAnimatedCircle(final int colorID, int drawableID, int delay, int duration) {
		final ImageView view = new ImageView(getContext());
		view.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		animationContainer.addView(view);
		view.setImageResource(drawableID);
		// Hidden until its set actually starts after the delay, so a delayed ring does not sit as
		// a static full circle in the meantime.
		view.setVisibility(INVISIBLE);

		ValueAnimator borderSizeAnimator = ValueAnimator.ofInt(20, 0);
		borderSizeAnimator.setDuration(duration);
		borderSizeAnimator.setRepeatCount(ValueAnimator.INFINITE);
		borderSizeAnimator.setRepeatMode(ValueAnimator.RESTART);
		borderSizeAnimator.setInterpolator(new DecelerateInterpolator());
		// Casts the image's drawable to GradientDrawable, so both drawable resources passed in
		// must be shape drawables; the stroke width in pixels drops from 20 to 0 over each cycle.
		borderSizeAnimator.addUpdateListener(valueAnimator -> {
			GradientDrawable drawable = (GradientDrawable) view.getDrawable();
			drawable.setStroke((int) valueAnimator.getAnimatedValue(), getResources().getColor(colorID));
		});
		borderSizeAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animator) {
				super.onAnimationStart(animator);
				// Runs when the border animator starts, which is after the set's start delay.
				view.setVisibility(VISIBLE);
			}
		});

		ObjectAnimator circleScaleXAnimator = ObjectAnimator.ofFloat(view,
				"ScaleX", 0.2f, 1f);
		circleScaleXAnimator.setDuration(duration);
		circleScaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
		circleScaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
		circleScaleXAnimator.setInterpolator(new DecelerateInterpolator());

		ObjectAnimator circleScaleYAnimator = ObjectAnimator.ofFloat(view,
				"ScaleY", 0.2f, 1f);
		circleScaleYAnimator.setDuration(duration);
		circleScaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
		circleScaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
		circleScaleYAnimator.setInterpolator(new DecelerateInterpolator());

		// Animates the drawable's alpha rather than the view's; the accelerating curve keeps the
		// ring near opaque early in the cycle and fades it fast near the end.
		ObjectAnimator alphaAnimation = ObjectAnimator.ofInt(view.getDrawable(), "alpha", 255, 0);
		alphaAnimation.setDuration(duration);
		alphaAnimation.setRepeatCount(ValueAnimator.INFINITE);
		alphaAnimation.setRepeatMode(ValueAnimator.RESTART);
		alphaAnimation.setInterpolator(new AccelerateInterpolator());

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSets.add(animatorSet);
		animatorSet.setStartDelay(delay);
		// The four animators share duration and infinite RESTART repeats, so they stay in step
		// every cycle.
		animatorSet.play(borderSizeAnimator)
				.with(alphaAnimation)
				.with(circleScaleXAnimator)
				.with(circleScaleYAnimator);
		animatorSet.start();
	}

	public void pauseAnimations(){
		for(AnimatorSet animatorSet : animatorSets) {
			animatorSet.pause();
		}
	}

	public void resumeAnimations(){
		for(AnimatorSet animatorSet : animatorSets) {
			if(animatorSet.isPaused()) {
				animatorSet.resume();
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		for(AnimatorSet animatorSet : animatorSets) {
			// Starts again any set that onDetachedFromWindow cancelled, so a view re-added to a
			// window animates again; running sets are left alone.
			if(!animatorSet.isStarted()) {
				animatorSet.start();
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancels before super so the infinite animators stop once the view leaves the window.
		for(AnimatorSet animatorSet : animatorSets) {
			animatorSet.cancel();
		}
		super.onDetachedFromWindow();
	}
}
