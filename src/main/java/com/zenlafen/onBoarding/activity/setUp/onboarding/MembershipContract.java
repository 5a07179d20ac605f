package com.zenlafen.onBoarding.activity.setUp.onboarding;

/**
 * Contract between the onboarding membership step and the presenter that polls the subscription
 * and switches between the intro layout and the web store.
 */
public class MembershipContract {

    public interface MembershipView {

        void showWebViewAnimated();

        void showWebView();

        void hideParentLayout();

        void showParentLayout();

        void navigateNext();

        void showDialog();
    }

    public interface MembershipPresenter {

        void startPolling();

        void stopPolling();

        void enableShowAnimation();

        void showContent();

        void onViewHidden();

        void navigateAway();

        /**
         * True when the store was shown and is being closed.
         */
        boolean tryHide();
    }
}
