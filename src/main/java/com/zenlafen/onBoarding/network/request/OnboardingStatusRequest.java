package com.zenlafen.onBoarding.network.request;

import android.os.Build;

import com.zenlafen.onBoarding.network.response.SummaryResponse;

/**
 * Request body reporting an onboarding checkpoint, together with the phone's OS name and OS
 * release read from Build.VERSION.
 */
public class OnboardingStatusRequest {
    private String appOs = "Android";
    private String osVersion = Build.VERSION.RELEASE;
    private SummaryResponse.OnboardingStatus checkpoint;
    /**
     * Boxed so it can be absent: the one-argument constructor leaves it null, while the
     * two-argument one boxes the given int.
     */
    private Integer podsSeenByBle;

    public OnboardingStatusRequest(SummaryResponse.OnboardingStatus onboardingStatus, int podsSeenByBle) {
        this.checkpoint = onboardingStatus;
        this.podsSeenByBle = podsSeenByBle;
    }

    public OnboardingStatusRequest(SummaryResponse.OnboardingStatus onboardingStatus) {
        this.checkpoint = onboardingStatus;
    }

}
