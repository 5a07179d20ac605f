/*
 * Declares the callbacks a membership screen implements for showing status, reporting a deletion
 * and reporting errors, plus a presenter type that adds nothing beyond ActionCallback.
 */
package com.zenlafen.onBoarding.activity.settings;

import com.zenlafen.onBoarding.activity.common.ActionCallback;

public class MembershipContract {
    public interface MembershipView {
        void hideMembershipInfo();

        void showMembership(String effectiveAt, String expireAt);

        void showLifetimeMembership(String effectiveAt);

        void onLocationDeleted();

        void onConnectionError();

        void onApiError();
    }

    public interface MembershipPresenter extends ActionCallback {}
}
