/*
 * Builds one placement tip slide for the set-up pager, choosing its title, text and picture by the
 * position given to newInstance. Slide 0 instead shows a room with three pods and Do and Dont
 * buttons that toggle the pods between bunched and spread positions. Two seconds after slide 0 is
 * first resumed, it makes that toggle once by itself. The inflated view is kept in rootView and
 * reused when the pager asks for the view again, so the pods' positions and button images carry
 * over.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.DensityUtil;

import java.util.concurrent.TimeUnit;

/**
 * Slides inside the Set Up step
 */

public class SlideFragment extends Fragment {

    /**
     * Exist only on slide 0; animatePods uses them, and only slide 0 schedules the timer or sets
     * the click handlers that call it.
     */
    private ImageView dontButton, doButton;

    private Disposable timerSubscription;

    /**
     * timerStarted limits the automatic toggle to a single scheduling per instance; podsSpread
     * records whether the pods currently sit in the spread placement.
     */
    private boolean timerStarted, podsSpread;

    /**
     * Stays 0 when no arguments are set, which makes the slide the pod animation slide.
     */
    private int slidePosition;

    private View rootView;

    /**
     * The position travels in the arguments bundle, so onCreate can read it again if the system
     * recreates the fragment.
     */
    public static SlideFragment newInstance (final int slidePosition){
        SlideFragment fragment = new SlideFragment();
        final Bundle args = new Bundle();
        args.putInt("EXTRA_SLIDE_POSITION", slidePosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            slidePosition = getArguments().getInt("EXTRA_SLIDE_POSITION");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the fragment is paused within the two seconds, onPause disposes the timer, and
        // because timerStarted is already true the toggle is not scheduled again.
        if (slidePosition == 0 && !timerStarted){
            timerSubscription = Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                       animatePods(rootView);
                    });

            timerStarted = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (timerSubscription != null){
            timerSubscription.dispose();
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        // Inflation and setup happen once per instance; later calls return the same view, with its
        // listeners, images and pod offsets intact.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_set_up_slides, container, false);

            final TextView title = (TextView) rootView.findViewById(R.id.intro_slide_title);
            final TextView Description = (TextView) rootView.findViewById(R.id.intro_slide_description);
            final ImageView image = (ImageView) rootView.findViewById(R.id.intro_image);
            final RelativeLayout roomLayout = (RelativeLayout) rootView.findViewById(R.id.pods_in_room);

            // set up different slides
            if(slidePosition == 0) {
                title.setText(R.string.intro_slide_title1);
                Description.setText(R.string.intro_slide_description1);
                image.setVisibility(View.GONE);

                doButton  = (ImageView) rootView.findViewById(R.id.do_button);
                doButton.setOnClickListener(view -> {
                    // Do only spreads and Dont only bunches, so pressing the button that matches
                    // the current state does nothing.
                    if (!podsSpread) {
                        animatePods(rootView);
                    }
                });

                dontButton = (ImageView)rootView.findViewById(R.id.dont_button);
                dontButton.setOnClickListener(view -> {
                    if (podsSpread) {
                        animatePods(rootView);
                    }
                });

            } else if (slidePosition == 1){
                title.setText(R.string.intro_slide_title2);
                Description.setText(R.string.intro_slide_description2);
                image.setImageResource(R.drawable.gfx_ob_obstruction_tv);
                roomLayout.setVisibility(View.GONE);
            } else if (slidePosition == 2){
                title.setText(R.string.intro_slide_title3);
                Description.setText(R.string.intro_slide_description3);
                image.setImageResource(R.drawable.gfx_ob_obstruction_metal);
                roomLayout.setVisibility(View.GONE);
            } else{
                title.setText(R.string.intro_slide_title4);
                Description.setText(R.string.intro_slide_description4);
                image.setImageResource(R.drawable.gfx_ob_plug_bottom);
                roomLayout.setVisibility(View.GONE);
            }
        }

        return rootView;
    }

    /**
     * Toggles the pods between the bunched and the spread placement, triggered by the Do or Dont buttons
     * and once by the timer on the first slide
     */
    private void animatePods(View view){
        final ImageView pod1 = (ImageView) view.findViewById(R.id.pod1);
        final ImageView pod2 = (ImageView) view.findViewById(R.id.pod2);
        final ImageView pod3 = (ImageView) view.findViewById(R.id.pod3);
        final ImageView roomDont = (ImageView) view.findViewById(R.id.roomDont);

        // Spreading moves pod1 by (10, 30) dp, pod2 by (-22, 12) dp and pod3 by (-8, -20) dp from
        // their layout positions, converted to pixels; bunching animates every offset back to 0.
        if (!podsSpread) {
            pod1.animate().translationX(DensityUtil.dpToPx(10)).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            pod1.animate().translationY(DensityUtil.dpToPx(30)).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            pod2.animate().translationX(DensityUtil.dpToPx(22)*(-1)).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            pod2.animate().translationY(DensityUtil.dpToPx(12)).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            pod3.animate().translationX(DensityUtil.dpToPx(8)*(-1)).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            pod3.animate().translationY(DensityUtil.dpToPx(20)*(-1)).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            // The flag flips before the button images change, so a click during the animation
            // already sees the new state.
            podsSpread = true;
            // Green Do, grey Dont and a hidden roomDont image mark the spread placement; the else
            // branch restores grey Do, red Dont and a visible roomDont.
            doButton.setImageResource(R.drawable.btn_do_green);
            dontButton.setImageResource(R.drawable.btn_dont_grey);
            roomDont.setVisibility(View.GONE);
        } else{
            pod1.animate().translationX(0).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            pod1.animate().translationY(0).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            pod2.animate().translationX(0).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            pod2.animate().translationY(0).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            pod3.animate().translationX(0).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            pod3.animate().translationY(0).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            podsSpread = false;
            doButton.setImageResource(R.drawable.btn_do_grey);
            dontButton.setImageResource(R.drawable.btn_dont_red);
            roomDont.setVisibility(View.VISIBLE);
        }
    }
}
