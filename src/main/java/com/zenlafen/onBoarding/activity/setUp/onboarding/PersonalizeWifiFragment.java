/*
 * Onboarding step for personalizing the Wi-Fi network. It supplies its step type, its layout and a
 * sliding transition to the base OnboardingStep.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.support.v4.app.FragmentTransaction;

import com.zenlafen.plume.kappa.R;

public class PersonalizeWifiFragment extends OnboardingStep {

    @Override
    public StepType getStepType() {
        return StepType.PERSONALIZE_WIFI;
    }

    @Override
    public void configureTransition(FragmentTransaction manager) {
        // The new screen enters from the right and the old one leaves to the left going forward;
        // the reverse plays when popped from the back stack.
        manager.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_up_your_new_wifi;
    }
}
