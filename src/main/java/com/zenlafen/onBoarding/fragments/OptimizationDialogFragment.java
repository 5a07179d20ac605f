/*
 * Shows a small notification dialog at the bottom of the screen that slides in when its view is
 * created and slides out before closing. onCreateView inflates the layout, adjusts the dialog
 * window through configureWindow and starts the entry animation. It also wires the close icon to
 * play the exit animation and dismiss the dialog once that animation ends.
 */
package com.zenlafen.onBoarding.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.DensityUtil;

public class OptimizationDialogFragment extends DialogFragment {


    public static OptimizationDialogFragment newInstance() {
        OptimizationDialogFragment fragment = new OptimizationDialogFragment();
        // Empty arguments Bundle; nothing reads from it.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public OptimizationDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.optimization_dialog_layout, container, false);

        // requestFeature must be called before content is set on the window, and DialogFragment
        // sets the content only after onCreateView returns, so configuring the window here keeps
        // that order.
        configureWindow();

        rootView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_fade_in));

        ImageView close = (ImageView) rootView.findViewById(R.id.close_optimization_notification);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing waits for onAnimationEnd so the slide-out stays visible; calling
                // dismiss() right away would remove the view mid-animation.
                final Animation dismissAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_fade);
                dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        getDialog().dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                rootView.startAnimation(dismissAnimation);
            }
        });

        return rootView;
    }

    private void configureWindow() {

        // The window can be null, and then the dialog keeps its default placement and look.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();

            // dimAmount runs from 0 for no dimming to 1 for black, so 0.3 darkens the screen
            // behind lightly.
            windowLayoutParams.dimAmount = 0.3f;
            windowLayoutParams.gravity = Gravity.BOTTOM;
            // With BOTTOM gravity, y is an offset up from the bottom edge, here 16dp converted to
            // pixels for the current density.
            windowLayoutParams.y = DensityUtil.dpToPx(16.0f);

            window.requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background removes the default dialog frame, so only the
            // layout's own shape shows.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            // Writing the attributes back is what makes the dim, gravity and offset changes take
            // effect.
            window.setAttributes(windowLayoutParams);
        }
    }
}
