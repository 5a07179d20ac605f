/*
 * Pod graphic whose two wave images scale up and down forever. A click anywhere on it posts a
 * PodClickEvent on the EventBus. setupView injects the account preferences, picks one of two
 * layouts from an account flag, and starts four scale animators, which it keeps in animators.
 * Detaching cancels all of them, and reattaching starts any that are not running.
 */
package com.zenlafen.onBoarding.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

public class PulseNodeView extends RelativeLayout {

	private static final String TAG = PulseNodeView.class.getSimpleName();

	/**
	 * Injected at the start of setupView; the layout choice reads it immediately after.
	 */
	AppPreferences accountInfo;

	private ImageView waveTop;
	private ImageView waveBottom;

	private final List<ObjectAnimator> animators = new ArrayList<ObjectAnimator>();

	public PulseNodeView(Context context) {
		super(context);
		setupView();
	}

	public PulseNodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupView();
	}

	public PulseNodeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setupView();
	}

	private void setupView() {
		PlumeApplication.getInstance().getAppComponent().inject(this);

		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view;

		// Both layouts must provide the waveTop and waveBottom image views.
		if (accountInfo.isSamsungEnabled()) {
			view = inflater.inflate(R.layout.pulse_smartthings_view, this, true);
		} else {
			view = inflater.inflate(R.layout.pulse_node_view, this, true);
		}

		waveTop = (ImageView) view.findViewById(R.id.waveTop);
		waveBottom = (ImageView) view.findViewById(R.id.waveBottom);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				EventBus.post(new PodClickEvent());
			}
		});
		startBreathing();
	}

	/**
	 * Inner non-static class, so each event holds a reference to the view that posted it but
	 * carries no pod data.
	 */
	public class PodClickEvent {}

	/**
	 * The bottom wave scales between 0.95 and 1.3 and the top between 1.15 and 1.85, with the same
	 * range on X and Y so each wave keeps its proportions.
	 */
	public void startBreathing() {
		animateScale(waveBottom, "scaleX", 0.95f, 1.3f);
		animateScale(waveBottom, "scaleY", 0.95f, 1.3f);
		animateScale(waveTop, "scaleX", 1.15f, 1.85f);
		animateScale(waveTop, "scaleY", 1.15f, 1.85f);
	}

	private void animateScale(View view, String propertyname, float low, float high) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, propertyname, low, high).setDuration(
				getResources().getInteger(R.integer.breathing_duration));
		// REVERSE with infinite repeats makes each wave grow and then shrink, each half lasting
		// breathing_duration.
		animator.setRepeatMode(ValueAnimator.REVERSE);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animators.add(animator);
		animator.start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		for (ObjectAnimator animator : animators) {
			if (!animator.isStarted()) {
				animator.start();
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		for (ObjectAnimator animator : animators) {
			animator.cancel();
		}
		super.onDetachedFromWindow();
	}
}
