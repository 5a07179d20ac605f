/*
 * Runs a whole onboarding through the phone rule: sign-in, the modem and power steps, pods
 * advertised over BLE, claims against the cloud rule's accounts, the membership hold until
 * payment, naming the Wi-Fi network, and the closing steps. Each step is reached by waiting on the
 * step type of the fragment in the activity's container, and each move forward clicks a button
 * inside that step's view through the click helper. The Wi-Fi screen's result has to be handed
 * back to OnBoardingActivity by hand.
 */
package com.zenlafen.onBoarding.activity.setUp;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zenlafen.onBoarding.activity.home.HomeScreenActivity;
import com.zenlafen.onBoarding.activity.setUp.onboarding.OnboardingStep.StepType;
import com.zenlafen.onBoarding.bluetooth.PodAdvertiser;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.view.FloatingEditText;
import com.zenlafen.standin.Account;
import com.zenlafen.standin.Home;
import com.zenlafen.standin.Pod;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.zenlafen.onBoarding.activity.setUp.OnBoardingPhone.step;
import static com.zenlafen.onBoarding.activity.setUp.OnBoardingPhone.stepType;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * Onboarding a new home: the signed-in user is walked through the steps OnBoardingActivity picks,
 * the pods heard over BLE are claimed with the cloud, the membership step holds the user until the
 * account is paid, and the last step opens the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingJobTest {

    @Rule public CloudRule cloud = new CloudRule();
    @Rule public OnBoardingPhone phone = new OnBoardingPhone();

    @Test
    public void podsFoundOverBleAreClaimedAndTheStepsRunToTheHomeScreen() throws Exception {
        // The email is verified so sign-in goes straight on; the account's first home is where the
        // claims land.
        Account account = cloud.state().addAccount("ann@example.com", "Secret123!", "Ann Smith");
        account.emailVerified = true;
        Home home = account.homes.get(0);
        cloud.state().addPod("PODAAA000001", "PP213X");
        cloud.state().addPod("PODAAA000002", "PP213X");
        // A second account's home already owns the third pod, so claiming it must be refused.
        Home elsewhere = cloud.state().addAccount("bob@example.com", "Secret456!", "Bob Jones").homes.get(0);
        Pod held = cloud.state().addPod("PODZZZ000009", "PP213X");
        held.home = elsewhere;
        elsewhere.nodes.add(held);

        // signIn returns the intent of the screen sign-in opens, which is built as
        // OnBoardingActivity here.
        OnBoardingActivity onBoarding = phone.open(OnBoardingActivity.class, phone.signIn(account.email, account.password));

        phone.await(() -> stepType(onBoarding) == StepType.RESTART_MODEM);
        click(onBoarding, R.id.next_Button);
        phone.await(() -> stepType(onBoarding) == StepType.CONNECT_POD_MODEM);
        click(onBoarding, R.id.next_Button);
        phone.await(() -> stepType(onBoarding) == StepType.CONNECT_POD_POWER);
        // The three serials are advertised only once the power step is showing.
        PodAdvertiser.advertise(onBoarding, -45, "PODAAA000001", "PODAAA000002", "PODZZZ000009");

        // Unpaid: the membership step holds the user; the other pods are claimed meanwhile, the one
        // held by another home is refused with the claimed-pod dialog.
        phone.await(() -> stepType(onBoarding) == StepType.MEMBERSHIP_NOT_FOUND);
        // Exactly two nodes means the pod held elsewhere was not added.
        phone.await(() -> home.nodes.size() == 2
                && onBoarding.getSupportFragmentManager().findFragmentByTag("podClaimedDialog") != null);
        assertNotNull(home.node("PODAAA000001"));
        assertNotNull(home.node("PODAAA000002"));
        assertSame(elsewhere, held.home);
        // While the account is unpaid, no fragment with tag "v" exists.
        assertNull(onBoarding.getSupportFragmentManager().findFragmentByTag("v"));

        account.paid = true;
        // Setting paid on the account is all it takes; the await keeps the phone running until the
        // app notices.
        phone.await(() -> onBoarding.getSupportFragmentManager().findFragmentByTag("v") != null);
        Fragment membershipFound = onBoarding.getSupportFragmentManager().findFragmentByTag("v");
        membershipFound.getView().findViewById(R.id.button_continue_setup).performClick();
        // peek leaves the intent in place so that the next line can take it.
        phone.await(() -> shadowOf(onBoarding).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult personalize = shadowOf(onBoarding).getNextStartedActivityForResult();
        PersonalizeWifiActivity wifi = phone.open(PersonalizeWifiActivity.class, personalize.intent);
        ((FloatingEditText) wifi.findViewById(R.id.wifiName_ValidateEditText)).setText("Ann Home");
        ((FloatingEditText) wifi.findViewById(R.id.password_ValidateEditText)).setText("correct horse 42");
        phone.await(() -> wifi.findViewById(R.id.next_Button).isEnabled());
        wifi.findViewById(R.id.next_Button).performClick();
        phone.await(wifi::isFinishing);
        assertEquals("Ann Home", home.ssid);
        // Robolectric does not route activity results, so the result is given to
        // OnBoardingActivity explicitly.
        shadowOf(onBoarding).receiveResult(personalize.intent, shadowOf(wifi).getResultCode(), shadowOf(wifi).getResultIntent());

        phone.await(() -> stepType(onBoarding) == StepType.SETUP_WIFI
                && step(onBoarding).getView().findViewById(R.id.next_Button).isEnabled());
        click(onBoarding, R.id.next_Button);
        phone.await(() -> stepType(onBoarding) == StepType.ALL_PODS_CONNECTED);
        // Once all pods are connected the status is PodsAdded; it becomes OnboardingComplete only
        // after the last step.
        assertEquals("PodsAdded", home.onboardingStatus);
        click(onBoarding, R.id.Button_done);
        phone.await(() -> stepType(onBoarding) == StepType.SHOW_MEMBERSHIP);
        click(onBoarding, R.id.next_Button);
        phone.await(() -> stepType(onBoarding) == StepType.WELCOME_ABOARD
                && step(onBoarding).getView().findViewById(R.id.Button_onboardingDone).isEnabled());
        click(onBoarding, R.id.Button_onboardingDone);
        phone.await(onBoarding::isFinishing);
        assertEquals(HomeScreenActivity.class.getName(),
                shadowOf(onBoarding).getNextStartedActivity().getComponent().getClassName());
        assertEquals("OnboardingComplete", home.onboardingStatus);
    }

    /**
     * Clicks a button inside the step now shown; if no step is shown, step returns null and the
     * call throws.
     */
    private static void click(OnBoardingActivity activity, int id) {
        View button = step(activity).getView().findViewById(id);
        button.performClick();
    }
}
