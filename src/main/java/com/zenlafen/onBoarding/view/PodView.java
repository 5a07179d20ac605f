/*
 * Pod illustration with a ripple and an LED circle overlaid, inflated from one layout by every
 * constructor. showRipple and hideRipple switch both overlays on or off and start or stop the
 * ripple animation together. getPodImage exposes the pod image so callers, such as SelectPodView
 * during a swap, can animate it.
 */
package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenlafen.plume.kappa.R;
import com.skyfishjy.library.RippleBackground;

public class PodView extends RelativeLayout {
	private static final String TAG = "PodView";
	private View podImage;
	private RippleBackground ripple;
	private View ledCircle;

	public PodView(Context context) {
		super(context);
		init(context);
	}

	public PodView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PodView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context)
				.inflate(R.layout.pod_view, this, true);

		podImage = findViewById(R.id.ImageView_pod);
		ripple = (RippleBackground)findViewById(R.id.led_flashing_ripple);
		ledCircle = findViewById(R.id.led_flashing_circle);
	}

	public View getPodImage() {
		return podImage;
	}

	public void showRipple() {
		ripple.setVisibility(VISIBLE);
		ripple.startRippleAnimation();
		ledCircle.setVisibility(VISIBLE);
	}

	public void hideRipple() {
		// INVISIBLE rather than GONE keeps the overlay's space in the layout, so showing it again
		// does not shift the pod.
		ripple.setVisibility(INVISIBLE);
		ripple.stopRippleAnimation();
		ledCircle.setVisibility(INVISIBLE);
	}
}
