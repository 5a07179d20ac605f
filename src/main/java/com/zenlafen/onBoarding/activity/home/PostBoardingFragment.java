/*
 * Shows a three-page onboarding pager after signup, with the greeting, welcome and description
 * texts and the page indicator fading in together. Injection fills session and config first.
 * bindViews then reads session to build the greeting, and animateViewsIn and animateOut read
 * config to decide whether the name text takes part. Selecting the last page reveals the floating
 * button. Tapping it records that the card was seen, slides the content out, fades the button and,
 * when that fade ends, posts BoardingCompleteEvent on the app EventBus. If the fragment stops
 * before the button was tapped, the whole root view plays the slide-up animation instead.
 */
package com.zenlafen.onBoarding.activity.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.setUp.onboarding.BoardingPageFragment;
import com.zenlafen.onBoarding.view.AnimationCallback;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.kappa.R;
import com.rd.PageIndicatorView;

import java.util.Locale;

public class PostBoardingFragment extends Fragment {

    /**
     * Filled by the injector; supplies the first word of the home name for the greeting in
     * bindViews.
     */
    AppPreferences session;
    /**
     * Filled by the injector; isGreetingEnabled decides whether nameText is faded in and slid out.
     */
    PlumeFeatures config;

    private ViewPager pager;
    private PageIndicatorView pageIndicator;
    private ImageView floatingButton;

    private CountDownTimer autoScrollTimer;

    private TextView welcomeText;
    private TextView nameText;
    private TextView descriptionText;

    private final int autoScrollDelayMs = 7000;
    /**
     * Returned by the adapter's getCount, so both string arrays read in BoardingPagerAdapter need
     * at least three entries, or getItem throws ArrayIndexOutOfBoundsException.
     */
    private final int pageCount = 3;
    private final int scrollDistance = 100;

    private boolean timerPaused = false;
    /**
     * Cleared when the floating button is tapped, so onStop skips its own slide-out because the
     * tap has already animated the content away.
     */
    private boolean floatingButtonVisible = true;

    /**
     * Arguments are an empty Bundle; the fragment takes no parameters.
     */
    public static PostBoardingFragment newInstance() {
        Bundle args = new Bundle();
        PostBoardingFragment fragment = new PostBoardingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_boarding, container, false);
        ((PlumeApplication) getActivity().getApplication()).getAppComponent().inject(this);
        // The inject call above must come first, because bindViews reads session and
        // animateViewsIn reads config, and both are null until injected.
        bindViews(view);
        setupPager();
        animateViewsIn();
        setupFloatingButton();
        return view;
    }

    private void bindViews(View view) {
        floatingButton = (ImageView) view.findViewById(R.id.floating_button);
        pageIndicator = (PageIndicatorView) view.findViewById(R.id.pageIndicatorView);
        pager = (ViewPager) view.findViewById(R.id.view_pager_boarding);
        nameText = (TextView) view.findViewById(R.id.optimization_name_text);
        welcomeText = (TextView) view.findViewById(R.id.optimization_welcome_text);
        descriptionText = (TextView) view.findViewById(R.id.optimization_description_text);

        // Fills the signup_greeting format string with the home name's first word, formatted with
        // the device's default locale.
        nameText.setText(String.format(Locale.getDefault(),
                getString(R.string.signup_greeting), session.getHomeNameFirstWord()));
    }

    // region UI Setup
    private void setupFloatingButton() {
        floatingButton.setOnClickListener(v -> {
            // Persists the seen flag at tap time, before any animation runs.
            AppPrefs.setSeenOptimizationCard();
            floatingButtonVisible = false;
            // Passes false because the button gets its own fade below, which carries the
            // completion listener.
            this.animateOut(false);
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
            alpha.setDuration(200);
            // The event is posted only when the 200 ms fade ends, so listeners react after the
            // button has visibly gone.
            alpha.setAnimationListener(new AnimationCallback() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Notify that onboarding is done
                    com.zenlafen.plume.EventBus.post(new BoardingCompleteEvent());
                }
            });
            floatingButton.startAnimation(alpha);
        });
    }

    // Screen setup
    private void setupPager() {
        pager.setAdapter(new BoardingPagerAdapter(getChildFragmentManager()));
        pageIndicator.setViewPager(pager);
        Resources r = getResources();
        // Converts 16 dp to pixels for the current screen; for example, at a density of 2.0 it
        // gives 32 px between pages.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, r.getDisplayMetrics());
        pager.setPageMargin(margin);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // no op
            }

            @Override
            public void onPageSelected(int i) {
                // animate in the floating button
                if (i == 2 && floatingButton.getVisibility() == View.INVISIBLE) {
                    // Index 2 is the last of the three pages. The INVISIBLE check means the reveal
                    // runs only once: after the button is VISIBLE, returning to the last page does
                    // not replay it.
                    AnimationSet fadeScaleIn = new AnimationSet(false);

                    AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                    fadeIn.setDuration(200);

                    // Grows from half size to full size around the button's own centre, in step
                    // with the 200 ms fade.
                    ScaleAnimation scaleIn = new ScaleAnimation(0.5f, 1,
                            0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleIn.setDuration(200);

                    fadeScaleIn.addAnimation(fadeIn);
                    fadeScaleIn.addAnimation(scaleIn);

                    // setAnimation queues the set rather than starting it, and the visibility
                    // change that follows makes the button draw, so the animation plays.
                    floatingButton.setAnimation(fadeScaleIn);
                    floatingButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Start or stop pager timer
                if (i == 0 && autoScrollTimer != null) {
                    if (!timerPaused) {
                        autoScrollTimer.cancel();
                    } else {
                        timerPaused = false;
                        autoScrollTimer.start();
                    }
                }
            }
        });
    }


    /**
     * Builds each page from two parallel string arrays, indexed by the same page position.
     */
    private class BoardingPagerAdapter extends FragmentPagerAdapter {

        final String[] titles;
        final String[] fragments;

        BoardingPagerAdapter(FragmentManager fm) {
            super(fm);
            titles = getResources().getStringArray(R.array.text_pager_titles);
            fragments = getResources().getStringArray(R.array.text_pager_fragment);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter keeps created pages in the child fragment manager and calls
            // getItem only for a position it has not created yet.
            return BoardingPageFragment.newInstance(titles[position], fragments[position], position);
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }

    private void animateViewsIn() {
        pager.setVisibility(View.VISIBLE);
        // One AlphaAnimation is shared by every view so they all fade together: 400 ms delay, then
        // a 100 ms fade, so they are fully opaque at 500 ms.
        AlphaAnimation fade = new AlphaAnimation(0, 1);
        fade.setDuration(100);
        fade.setStartOffset(400);

        // When the greeting is disabled, nameText keeps whatever visibility the layout gives it.
        if (config.isGreetingEnabled()) {
            nameText.setAnimation(fade);
            nameText.setVisibility(View.VISIBLE);
        }

        welcomeText.setAnimation(fade);
        welcomeText.setVisibility(View.VISIBLE);

        descriptionText.setAnimation(fade);
        descriptionText.setVisibility(View.VISIBLE);

        pageIndicator.setAnimation(fade);
        pageIndicator.setVisibility(View.VISIBLE);
    }


    @Override
    public void onStop() {
        // Only animates if the button was never tapped, since the tap has already slid the content
        // out.
        if (floatingButtonVisible) {
            View view = getView();
            Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_fade);
            slide.setDuration(200);
            if (view != null) {
                view.startAnimation(slide);
            }
        }
        super.onStop();
    }

    /**
     * Slides every content view up with one shared 200 ms animation. animateButton is false when
     * the caller fades the button itself.
     */
    public void animateOut(boolean animateButton) {
        Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_fade);
        slide.setDuration(200);
        if (this.config.isGreetingEnabled()) {
            this.nameText.startAnimation(slide);
        }
        this.welcomeText.startAnimation(slide);
        this.descriptionText.startAnimation(slide);
        pager.startAnimation(slide);
        pageIndicator.startAnimation(slide);
        if (animateButton) {
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
            alpha.setDuration(200);
            floatingButton.startAnimation(alpha);
        }
    }

    //onboarding dismissed by user event
    public class BoardingCompleteEvent {
    }
}
