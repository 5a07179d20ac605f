/*
 * Declares the set-up wait screen's two sides: a view that shows wait stages, readiness and a
 * restart prompt and supplies the clock, and a presenter that proceeds with claimed pods.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.view.View;

import com.zenlafen.onBoarding.activity.common.ActionCallback;

public class SetUpContract {

    public interface SetUpView {

        void showWaitStage(SetUpStepFragment.WaitStage waitStage);
        void showReadyState();
        void showRestartPrompt();
        long currentTime();

    }

    public interface SetUpPresenter extends ActionCallback {
        void proceedWithClaimedPods(View view);
    }

}
