package com.zenlafen.plume.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.home.HomeScreenActivity;
import com.zenlafen.onBoarding.activity.setUp.OnBoardingActivity;
import com.zenlafen.onBoarding.activity.setUp.SignInActivity;
import com.zenlafen.onBoarding.view.EmailEditText;
import com.zenlafen.onBoarding.view.PasswordEditText;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.standin.Account;
import com.zenlafen.standin.Home;
import com.zenlafen.standin.Pod;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1, the start: the launcher routes by the session sign-in left behind.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void startRoutesToSignInOnboardingOrHome() throws Exception {
        Account ann = cloud.state().addAccount("ann@example.com", "Secret123", "Ann Lee");
        ann.emailVerified = true;
        Home home = ann.homes.get(0);

        // Signed out: the splash offers sign-in, which opens the sign-in screen.
        SplashScreenActivity splash = launch();
        CloudRule.waitFor(() -> splash.findViewById(R.id.Button_splashSignIn).isShown());
        splash.findViewById(R.id.Button_splashSignIn).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, next).setup().get();
        ((EmailEditText) signIn.findViewById(R.id.email_ValidateEditText)).setText("ann@example.com");
        ((PasswordEditText) signIn.findViewById(R.id.password_PasswordEditText)).setText("Secret123");
        signIn.findViewById(R.id.next_Button).performClick();
        CloudRule.waitFor(signIn::isFinishing);
        assertEquals(OnBoardingActivity.class.getName(),
                shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());

        // Signed in, onboarding not complete: the home screen hands over to onboarding.
        HomeScreenActivity homeScreen = openHome(launch());
        CloudRule.waitFor(() -> shadowOf(homeScreen).peekNextStartedActivity() != null);
        next = shadowOf(homeScreen).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(OnBoardingActivity.class, next).setup();
        System.out.println("after onboarding: " + shadowOf(homeScreen).getNextStartedActivity());

        // Signed in, onboarding complete: home stays and shows the network from the cloud.
        home.onboardingStatus = "OnboardingComplete";
        Pod gateway = cloud.state().addPod("GW1000000001", "PP203X");
        gateway.home = home;
        gateway.claimedAt = new java.util.Date();
        home.nodes.add(gateway);
        home.addDevice("aa:bb:cc:00:00:01", "Ann's phone", gateway);
        HomeScreenActivity onboarded = openHome(launch());
        View decor = onboarded.getWindow().getDecorView();
        try {
        CloudRule.waitFor(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            return texts(decor, new StringBuilder()).toString().contains("Ann's phone");
        });
        } finally {
        System.out.println(texts(decor, new StringBuilder()));
        }
        assertEquals(null, shadowOf(onboarded).getNextStartedActivity());
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(view.isShown()).append(' ').append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static SplashScreenActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
    }

    private static HomeScreenActivity openHome(SplashScreenActivity splash) {
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HomeScreenActivity.class, next).setup().get();
    }
}
