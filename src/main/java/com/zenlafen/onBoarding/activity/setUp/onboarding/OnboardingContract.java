/*
 * Links a view that shows the awaited super pod count and can advance to a presenter built on
 * ActionCallback.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import com.zenlafen.onBoarding.activity.common.ActionCallback;

public class OnboardingContract {

    public interface OnboardingView {

        void showWaitingCount(int waitingCount);

        void proceedToNextStep();
    }

    public interface OnboardingPresenter extends ActionCallback {

    }
}
