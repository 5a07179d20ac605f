/*
 * Follows a freshly onboarded home from the welcome pager to the install reminder and into add-pod
 * onboarding, then back to home. The phone rule opens each screen and its await runs the main
 * looper and any started services, so each step waits for fragments to appear or disappear by tag
 * rather than assuming they are there at once. The home record returned by the cloud rule is both
 * set up before the screens open and read afterwards to see what the app sent.
 */
package com.zenlafen.onBoarding.activity.home;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.setUp.OnBoardingActivity;
import com.zenlafen.onBoarding.activity.setUp.OnBoardingPhone;
import com.zenlafen.onBoarding.activity.setUp.onboarding.AddingNewPodsFragment;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.Screens;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.standin.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Right after onboarding the home screen shows the welcome pager; once it is dismissed, pods
 * claimed but not yet online bring up the install reminder, whose Install opens onboarding in
 * add-pod mode and puts the reminder off for a day. Done there sends the pod count; the home stays
 * onboarded, so home, opened again, shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeAndRemainingPodsJobTest {

    @Rule public CloudRule cloud = new CloudRule();
    @Rule public OnBoardingPhone phone = new OnBoardingPhone();

    @Test
    public void welcomePagerThenReminderOpensAddPodOnboarding() throws Exception {
        Home home = cloud.onboardedHome("GW0000000001", "PD0000000002", "PD0000000003");
        // Taking the third node offline leaves one pod claimed but not online, which gives the "1
        // pod" reminder text.
        home.nodes.get(2).online = false;
        // The greeting asserted below is built from this stored name.
        AppPrefs.setUserName(home.owner.name);

        Application app = RuntimeEnvironment.getApplication();
        // start only records the intent on the application; phone.open builds the screen from it.
        HomeScreenActivity.start(app, true);
        HomeScreenActivity homeScreen = phone.open(HomeScreenActivity.class, shadowOf(app).getNextStartedActivity());
        PostBoardingFragment welcome = (PostBoardingFragment) homeScreen.getSupportFragmentManager()
                .findFragmentByTag("PostBoardingFragment");
        assertEquals("Hi Ann!", ((TextView) welcome.getView().findViewById(R.id.optimization_name_text)).getText().toString());
        ViewPager pages = (ViewPager) welcome.getView().findViewById(R.id.view_pager_boarding);
        // Three pages, so the last one has index 2.
        assertEquals(3, pages.getAdapter().getCount());
        // While the welcome pager is up, the reminder must not be shown.
        phone.await(() -> homeScreen.getSupportFragmentManager().findFragmentByTag("InstallRemainingPodsDialog") == null);

        pages.setCurrentItem(2);
        // The floating button is checked only after moving to the last page and letting the looper
        // settle.
        phone.await(() -> welcome.getView().findViewById(R.id.floating_button).isShown());
        welcome.getView().findViewById(R.id.floating_button).performClick();
        phone.await(() -> homeScreen.getSupportFragmentManager().findFragmentByTag("PostBoardingFragment") == null
                && homeScreen.getSupportFragmentManager().findFragmentByTag("InstallRemainingPodsDialog") != null);
        // Dismissing the pager sets the optimization-card flag.
        assertTrue(AppPrefs.hasSeenOptimizationCard());

        InstallRemainingPodsDialog reminder = (InstallRemainingPodsDialog) homeScreen.getSupportFragmentManager()
                .findFragmentByTag("InstallRemainingPodsDialog");
        assertEquals("You can still install 1 pod", ((TextView) reminder.getView().findViewById(R.id.TextView_remainingPods)).getText().toString());
        reminder.getView().findViewById(R.id.Button_installPods).performClick();
        Intent addPods = shadowOf(homeScreen).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), addPods.getComponent().getClassName());
        // The remind-later time was set within the last minute, and that alone is enough to hold
        // the reminder back.
        assertTrue(System.currentTimeMillis() - AppPrefs.getRemindMeLater() < 60_000);
        assertTrue(!InstallRemainingPodsDialog.shouldShowReminder());

        OnBoardingActivity onBoarding = phone.open(OnBoardingActivity.class, addPods);
        phone.await(() -> OnBoardingPhone.step(onBoarding) instanceof AddingNewPodsFragment);
        // By the time onboarding reaches the add-pod step, the reminder is gone from home.
        assertNull(homeScreen.getSupportFragmentManager().findFragmentByTag("InstallRemainingPodsDialog"));

        OnBoardingPhone.step(onBoarding).getView().findViewById(R.id.Button_done).performClick();
        // The test waits until onboarding is finishing and the pod count seen over BLE has reached
        // the home record.
        phone.await(() -> onBoarding.isFinishing() && home.podsSeenByBle != null);
        assertEquals("OnboardingComplete", home.onboardingStatus);
        // The added device gives the reopened home something to show, which is then searched for
        // in the whole window.
        home.addDevice("aa:bb:cc:00:00:01", "Ann's phone", null);
        HomeScreenActivity back = phone.open(HomeScreenActivity.class, new Intent(app, HomeScreenActivity.class));
        phone.await(() -> Screens.shows(back.getWindow().getDecorView(), "Ann's phone"));
        // Home stays open instead of sending the user elsewhere.
        assertFalse(back.isFinishing());
    }
}
