/*
 * Robolectric test for a home that is signed in but not onboarded. The home screen finishes and
 * starts onboarding, and the test waits for the restart-modem step, whose need-help link opens the
 * modem help screen. There it checks that the call-us and email-us rows are hidden and that the
 * multiple-rooms card uses the pod wording. It also checks that the wired-device card expands on
 * click to a two-picture pager, and that the FAQ link opens the web screen under the cloud's
 * `/hc/` path. The `OnBoardingPhone` rule supplies `open`, `await`, `step` and `stepType`.
 */
package com.zenlafen.onBoarding.activity.home;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.common.WebActivity;
import com.zenlafen.onBoarding.activity.setUp.ModemHelpActivity;
import com.zenlafen.onBoarding.activity.setUp.OnBoardingActivity;
import com.zenlafen.onBoarding.activity.setUp.OnBoardingPhone;
import com.zenlafen.onBoarding.activity.setUp.onboarding.OnboardingStep.StepType;
import com.zenlafen.onBoarding.view.ModemHelpCardView;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.kappa.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zenlafen.onBoarding.activity.setUp.OnBoardingPhone.step;
import static com.zenlafen.onBoarding.activity.setUp.OnBoardingPhone.stepType;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A home whose gateway is not online yet goes from the home screen to onboarding's restart-modem
 * step; "I need help" opens the modem help cards (pod pictures and wording for this brand, no
 * call-us or email-us rows), each card opens its pictures, and the FAQ link opens the cloud's
 * help page.
 */
@RunWith(RobolectricTestRunner.class)
public class ModemHelpJobTest {

    @Rule public CloudRule cloud = new CloudRule();
    /**
     * The phone rule opens activities and waits on conditions; its static helpers read the current
     * onboarding step and its type.
     */
    @Rule public OnBoardingPhone phone = new OnBoardingPhone();

    @Test
    public void restartModemHelpShowsTheCardsAndFaq() throws Exception {
        // `signedInHome` rather than `onboardedHome`, so the home screen does not stay but moves
        // on to onboarding.
        cloud.signedInHome();

        Application app = RuntimeEnvironment.getApplication();
        HomeScreenActivity homeScreen = phone.open(HomeScreenActivity.class, new Intent(app, HomeScreenActivity.class));
        // Home finishing is the sign that it has started onboarding, whose intent is then taken
        // from home's shadow.
        phone.await(homeScreen::isFinishing);
        OnBoardingActivity onBoarding = phone.open(OnBoardingActivity.class, shadowOf(homeScreen).getNextStartedActivity());
        phone.await(() -> stepType(onBoarding) == StepType.RESTART_MODEM);
        step(onBoarding).getView().findViewById(R.id.needHelp_TextView).performClick();
        // The help screen's intent is read from the application's shadow, not from the onboarding
        // activity's.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ModemHelpActivity.class.getName(), opened.getComponent().getClassName());

        ModemHelpActivity help = phone.open(ModemHelpActivity.class, opened);
        assertEquals(View.GONE, help.findViewById(R.id.LinearLayout_callUs).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.LinearLayout_emailUs).getVisibility());
        ModemHelpCardView rooms = (ModemHelpCardView) help.findViewById(R.id.View_multipleRooms);
        assertEquals(help.getString(R.string.plume_setup_can_be_started_pod),
                ((TextView) rooms.findViewById(R.id.instruction)).getText().toString());
        ModemHelpCardView wired = (ModemHelpCardView) help.findViewById(R.id.View_wiredDevice);
        View pictures = wired.findViewById(R.id.LinearLayout_expandedView);
        // The pictures start collapsed; clicking the card must make them visible, and the pager
        // inside must hold exactly two pages.
        assertEquals(View.GONE, pictures.getVisibility());
        wired.performClick();
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(2, ((ViewPager) wired.findViewById(R.id.ViewPager_container1)).getAdapter().getCount());

        help.findViewById(R.id.TextView_faq).performClick();
        Intent faq = shadowOf(help).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), faq.getComponent().getClassName());
        assertTrue(faq.getStringExtra("EXTRA_URL").startsWith(cloud.cloud().url() + "/hc/"));
    }
}
