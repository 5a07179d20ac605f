/*
 * CoordinatorLayout behaviour that links a child's vertical offset to a snackbar layout.
 * layoutDependsOn selects the dependency, onDependentViewChanged recomputes the offset whenever
 * the snackbar moves, and onDependentViewRemoved animates the child back to zero.
 */
package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Moves the child view up while a {@link Snackbar} is shown below it
 * and back down once the {@link Snackbar} is gone.
 */
@Keep public class MoveUpwardBehavior extends CoordinatorLayout.Behavior<View> {

	public MoveUpwardBehavior() {}

	public MoveUpwardBehavior( Context context, AttributeSet attrs ) {
		super(context, attrs);
	}

	@Override public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
		return dependency instanceof Snackbar.SnackbarLayout;
	}

	@Override public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
		// The offset is the snackbar's translation minus its height, capped at 0 so the child only
		// ever moves up; for example, a 48 px snackbar at translation 48 gives 0, and at
		// translation 0 gives -48.
		float translationY = Math.min(0.0f, ViewCompat.getTranslationY(dependency) - dependency.getHeight());
		ViewCompat.setTranslationY(child, translationY);
		return true;
	}

	@Override public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
		ViewCompat.animate(child).translationY(0.0f).start();
	}

}
