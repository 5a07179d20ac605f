package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenlafen.onBoarding.activity.home.HomeScreenActivity;
import com.zenlafen.onBoarding.activity.setUp.OnBoardingActivity;
import com.zenlafen.onBoarding.activity.setUp.OnBoardingPhone;
import com.zenlafen.onBoarding.activity.setUp.onboarding.OnboardingStep.StepType;
import com.zenlafen.onBoarding.network.model.HomeFacade;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.onBoarding.network.response.SummaryResponse.OnboardingStatus;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zenlafen.onBoarding.activity.setUp.OnBoardingPhone.stepType;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The onboarding step order: OnBoardingActivity leaves out the steps the home's summary says are
 * done (modem and power once the gateway is online, Wi-Fi naming once provisioned, spreading once
 * pods were added, the pods-connected count once firmware was reached) and goes straight home once
 * onboarding is complete. The user is signed in; each step is moved on as its own Next does, with
 * a NextStepEvent.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingStepOrderTest {

    @Rule public CloudRule cloud = new CloudRule();
    @Rule public OnBoardingPhone phone = new OnBoardingPhone();

    @Test
    public void stepsAlreadyDoneAreLeftOut() throws Exception {
        cloud.state().addAccount("ann@example.com", "Secret123!", "Ann Smith").emailVerified = true;
        phone.signIn("ann@example.com", "Secret123!");

        assertEquals(Arrays.asList(StepType.MEMBERSHIP_NOT_FOUND, StepType.ALL_PODS_CONNECTED,
                StepType.SHOW_MEMBERSHIP, StepType.UPDATE_AVAILABLE, StepType.WELCOME_ABOARD),
                walk(open(OnboardingStatus.PODS_ADDED)));
        assertEquals(Arrays.asList(StepType.MEMBERSHIP_NOT_FOUND, StepType.SHOW_MEMBERSHIP,
                StepType.UPDATE_AVAILABLE, StepType.WELCOME_ABOARD),
                walk(open(OnboardingStatus.FIRMWARE_UPGRADE)));

        OnBoardingActivity complete = open(OnboardingStatus.ON_BOARDING_COMPLETE);
        phone.await(complete::isFinishing);
        assertNull(stepType(complete));
        assertEquals(HomeScreenActivity.class.getName(),
                shadowOf(complete).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * OnBoardingActivity opened as the app opens it, for a home whose gateway is online and whose
     * Wi-Fi is named.
     */
    private OnBoardingActivity open(OnboardingStatus status) {
        HomeFacade facade = new HomeFacade();
        facade.summary = new SummaryResponse();
        facade.summary.onboardingStatus = status;
        facade.summary.gatewayConnectionState = SummaryResponse.ConnectionState.CONNECTED;
        facade.summary.wifiNetworkProvisioned = true;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OnBoardingActivity.start(host, facade, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return phone.open(OnBoardingActivity.class, intent);
    }

    private List<StepType> walk(OnBoardingActivity activity) throws Exception {
        List<StepType> shown = new ArrayList<>();
        phone.await(() -> stepType(activity) != null);
        while (!activity.isFinishing()) {
            StepType type = stepType(activity);
            shown.add(type);
            if (type == StepType.WELCOME_ABOARD) {
                break;
            }
            EventBus.post(new OnboardingStep.NextStepEvent(null, new Bundle()));
            phone.await(() -> activity.isFinishing() || stepType(activity) != type);
        }
        phone.close(activity);
        return shown;
    }
}
