/*
 * Lets a bottom sheet's owner receive state changes and slide offsets through this class's
 * two-method StateChangeCallback instead of the library's BottomSheetCallback.
 * setStateChangeCallback wraps the given callback in an adapter and installs the adapter as the
 * behavior's single bottom sheet callback.
 */
package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bottom sheet behavior for a sheet inside a CoordinatorLayout that reports its state changes and
 * slides to one StateChangeCallback.
 */
public class CoordinatorLayoutBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public CoordinatorLayoutBottomSheetBehavior() {
        super();
    }

    /**
     * This is the constructor used when the behavior is named in a layout's XML attributes.
     */
    public CoordinatorLayoutBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any callback set before; null removes it.
     */
    public void setStateChangeCallback(final StateChangeCallback callback) {
        if (callback == null) {
            setBottomSheetCallback(null);
            return;
        }
        // The anonymous adapter forwards both events unchanged. newState is one of
        // BottomSheetBehavior's STATE constants, and slideOffset is the library's slide fraction.
        setBottomSheetCallback(new BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                callback.onStateChanged(bottomSheet, newState);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                callback.onSlide(bottomSheet, slideOffset);
            }
        });
    }

    public interface StateChangeCallback {
        void onStateChanged(@NonNull View bottomSheet, int newState);

        void onSlide(@NonNull View bottomSheet, float slideOffset);
    }
}
