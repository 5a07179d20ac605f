/*
 * Extends AppInjector with one inject overload per screen type. Java picks the overload from the
 * argument's static type, so each activity or sheet that needs injecting must have its own entry
 * here.
 */
package com.zenlafen.onBoarding;

import com.zenlafen.onBoarding.activity.settings.AccountActivity;
import com.zenlafen.onBoarding.activity.settings.LocationActivity;
import com.zenlafen.onBoarding.activity.settings.LocationMembershipSheet;
import com.zenlafen.plume.ui.activity.SamsungSignInActivity;

public interface ActivityInjector extends AppInjector {

    void inject(SamsungSignInActivity samsungSignInActivity);


    void inject(LocationActivity locationActivity);

    void inject(AccountActivity accountActivity);

    // Sheets
    void inject(LocationMembershipSheet locationMembershipSheet);
}
