/*
 * Shows the membership confirmation step, picking its layout from the subscription passed in the
 * arguments. The layout is chosen before the base class builds the view, and the title is then
 * adjusted for lifetime subscriptions. A learn-more link, when the layout has one, opens an
 * overlay fragment on the back stack. The next button posts the step change with the same
 * arguments, and the membership animation runs only while the fragment is resumed.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenlafen.onBoarding.network.model.Subscription;
import com.zenlafen.onBoarding.view.MembershipAnimationView;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.kappa.R;
import com.segment.analytics.Analytics;

import org.parceler.Parcels;

public class SubscriptionCompleteFragment extends OnboardingStep {

    /**
     * Defaults to the grandfather layout and may be replaced in onCreateView; getLayoutId returns
     * whatever is stored here.
     */
    private int layoutId = R.layout.fragment_grandfather_complete;

    private Button nextButton, backButton;

    private MembershipLearnMoreFragment learnMoreFragment;

    private MembershipAnimationView animationView;

    @Override
    public StepType getStepType() {
        return StepType.SHOW_MEMBERSHIP;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Subscription subscription = null;
        // Without EXTRA_SUBSCRIPTION the default layout stays; with it, a GRANDFATHERED status
        // keeps that layout, while any other status or a null unwrapped value selects the
        // membership layout and logs the analytics screen.
        if (getArguments() != null && getArguments().containsKey("EXTRA_SUBSCRIPTION")) {
            subscription = Parcels.unwrap(getArguments().getParcelable("EXTRA_SUBSCRIPTION"));

            if (subscription != null && subscription.status == Subscription.Status.GRANDFATHERED) {
                layoutId = R.layout.fragment_grandfather_complete;
            } else {
                layoutId = R.layout.fragment_membership_complete;
                Analytics.with(getActivity()).screen("OnBoarding", "Onboarding - Membership Starts Now");
            }
        }

        // Comes after the layout choice, so getLayoutId already reports the chosen layout during
        // this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        animationView = view.findViewById(R.id.membership_animation);
        nextButton = view.findViewById(R.id.next_Button);
        backButton = view.findViewById(R.id.back_Button);

        // A LIFETIME status never matches GRANDFATHERED, so this title view is looked up in the
        // membership layout.
        if (subscription != null && subscription.status == Subscription.Status.LIFETIME) {
            ((TextView)view.findViewById(R.id.TextView_membership_complete_title)).setText(R.string.lifetime_starts_now);
        }

        TextView learnMoreTextView = view.findViewById(R.id.TextView_learnMore_wildfire);
        // The link may be absent from the chosen layout; a null lookup skips the click handler.
        if (learnMoreTextView != null) {
            learnMoreTextView.setOnClickListener(viewClickedListener -> {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                learnMoreFragment = new MembershipLearnMoreFragment();
                // The listener drops the reference when the overlay reports back, so a later click
                // builds a new fragment.
                learnMoreFragment.setListener(() -> {
                    learnMoreFragment = null;
                });
                ft.add(R.id.learn_more_container, learnMoreFragment, MembershipLearnMoreFragment.TAG);
                // Adding the overlay to the back stack lets the back button remove it.
                ft.addToBackStack(MembershipLearnMoreFragment.TAG);
                ft.commit();
            });
        }

        setupNextButton();
        hideBackButton();

        return view;
    }

    private void setupNextButton() {
        nextButton.setEnabled(true);
        // The step event carries no view and passes this step's arguments, including the
        // subscription, on unchanged.
        nextButton.setOnClickListener(clickedView -> EventBus.post(new NextStepEvent(null, getArguments())));
    }

    private void hideBackButton() {
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void configureTransition(FragmentTransaction transition) {
        // no custom animations
    }

    @Override
    public void onResume() {
        super.onResume();
        // Animations resume here and pause in onPause, so they run only while the fragment is
        // resumed.
        animationView.resumeAnimations();
    }

    @Override
    public void onPause() {
        super.onPause();
        animationView.pauseAnimations();
    }

}
