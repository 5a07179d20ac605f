package com.zenlafen.plume.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.activity.home.HomeScreenActivity;
import com.zenlafen.onBoarding.activity.setUp.OnBoardingActivity;
import com.zenlafen.onBoarding.activity.setUp.SignInActivity;
import com.zenlafen.onBoarding.view.EmailEditText;
import com.zenlafen.onBoarding.view.PasswordEditText;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.standin.Account;
import com.zenlafen.standin.Home;
import com.zenlafen.standin.Pod;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1, the start: the launcher routes by the session that sign-in leaves (none: sign-in; a home
 * not yet onboarded: onboarding; an onboarded home: home, loaded from the cloud), and renews a
 * partner session that expires within two hours before it opens home (a refused renewal ends the
 * session).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void startRoutesBySessionAndRenewsExpiringPartnerSession() throws Exception {
        Account ann = cloud.state().addAccount("ann@example.com", "Secret123", "Ann Lee");
        System.out.println("T 54 " + System.currentTimeMillis());
        ann.emailVerified = true;
        System.out.println("T 55 " + System.currentTimeMillis());
        Home home = ann.homes.get(0);
        System.out.println("T 56 " + System.currentTimeMillis());

        // Signed out: the splash offers sign-in, which opens the sign-in screen; sign in there.
        SplashScreenActivity splash = launch();
        System.out.println("T 59 " + System.currentTimeMillis());
        CloudRule.waitFor(() -> splash.findViewById(R.id.Button_splashSignIn).isShown());
        System.out.println("T 60 " + System.currentTimeMillis());
        assertFalse(splash.isFinishing());
        System.out.println("T 61 " + System.currentTimeMillis());
        splash.findViewById(R.id.Button_splashSignIn).performClick();
        System.out.println("T 62 " + System.currentTimeMillis());
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("T 63 " + System.currentTimeMillis());
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        System.out.println("T 64 " + System.currentTimeMillis());
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, next).setup().get();
        System.out.println("T 65 " + System.currentTimeMillis());
        ((EmailEditText) signIn.findViewById(R.id.email_ValidateEditText)).setText("ann@example.com");
        System.out.println("T 66 " + System.currentTimeMillis());
        ((PasswordEditText) signIn.findViewById(R.id.password_PasswordEditText)).setText("Secret123");
        System.out.println("T 67 " + System.currentTimeMillis());
        signIn.findViewById(R.id.next_Button).performClick();
        System.out.println("T 68 " + System.currentTimeMillis());
        CloudRule.waitFor(signIn::isFinishing);
        System.out.println("T 69 " + System.currentTimeMillis());
        shadowOf(signIn).getNextStartedActivity();
        System.out.println("T 70 " + System.currentTimeMillis());

        // Signed in, home not onboarded: home hands over to onboarding, which opens and asks for
        // Bluetooth.
        HomeScreenActivity homeScreen = openHome(launch());
        System.out.println("T 74 " + System.currentTimeMillis());
        CloudRule.waitFor(() -> shadowOf(homeScreen).peekNextStartedActivity() != null);
        System.out.println("T 75 " + System.currentTimeMillis());
        next = shadowOf(homeScreen).getNextStartedActivity();
        System.out.println("T 76 " + System.currentTimeMillis());
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        System.out.println("T 77 " + System.currentTimeMillis());
        assertTrue(homeScreen.isFinishing());
        System.out.println("T 78 " + System.currentTimeMillis());
        Robolectric.buildActivity(OnBoardingActivity.class, next).setup();
        System.out.println("T 79 " + System.currentTimeMillis());
        assertEquals(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE,
                shadowOf(homeScreen).getNextStartedActivity().getAction());

        // Signed in, home onboarded: home stays and shows the devices the cloud knows.
        home.onboardingStatus = "OnboardingComplete";
        System.out.println("T 84 " + System.currentTimeMillis());
        Pod gateway = cloud.state().addPod("GW1000000001", "PP203X");
        System.out.println("T 85 " + System.currentTimeMillis());
        gateway.home = home;
        System.out.println("T 86 " + System.currentTimeMillis());
        gateway.claimedAt = new Date();
        System.out.println("T 87 " + System.currentTimeMillis());
        home.nodes.add(gateway);
        System.out.println("T 88 " + System.currentTimeMillis());
        home.addDevice("aa:bb:cc:00:00:01", "Ann's phone", gateway);
        System.out.println("T 89 " + System.currentTimeMillis());
        HomeScreenActivity onboarded = openHome(launch());
        System.out.println("T 90 " + System.currentTimeMillis());
        CloudRule.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return shows(onboarded.getWindow().getDecorView(), "Ann's phone");
        });
        System.out.println("T 94 " + System.currentTimeMillis());
        assertFalse(onboarded.isFinishing());
        System.out.println("T 95 " + System.currentTimeMillis());
        assertNull(shadowOf(onboarded).getNextStartedActivity());
        System.out.println("T 96 " + System.currentTimeMillis());

        // A partner session that expires within two hours is renewed before home opens: a new
        // login token, the partner's new refresh token, and the cloud's time to live.
        JsonObject partner = cloud.state().partnerTokens(ann);
        System.out.println("T 100 " + System.currentTimeMillis());
        String oldToken = AppPrefs.getAuthToken();
        System.out.println("T 101 " + System.currentTimeMillis());
        AppPreferences session = splash.sessionStore;
        System.out.println("T 102 " + System.currentTimeMillis());
        session.setSamsungEnabled(true);
        System.out.println("T 103 " + System.currentTimeMillis());
        session.setRefreshToken(partner.get("refreshToken").getAsString());
        System.out.println("T 104 " + System.currentTimeMillis());
        session.setSamsungAuthServerUrl(cloud.cloud().url());
        System.out.println("T 105 " + System.currentTimeMillis());
        session.setTokenExpiration(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(90));
        System.out.println("T 106 " + System.currentTimeMillis());
        SplashScreenActivity partnerSplash = launch();
        System.out.println("T 107 " + System.currentTimeMillis());
        CloudRule.waitFor(partnerSplash::isFinishing);
        System.out.println("T 108 " + System.currentTimeMillis());
        assertEquals(HomeScreenActivity.class.getName(),
                shadowOf(partnerSplash).getNextStartedActivity().getComponent().getClassName());
        assertNotEquals(oldToken, AppPrefs.getAuthToken());
        System.out.println("T 111 " + System.currentTimeMillis());
        assertTrue(ann.tokens.contains(AppPrefs.getAuthToken()));
        System.out.println("T 112 " + System.currentTimeMillis());
        assertNotEquals(partner.get("refreshToken").getAsString(), session.getRefreshToken());
        System.out.println("T 113 " + System.currentTimeMillis());
        assertTrue(session.getTokenExpiration() > System.currentTimeMillis() + TimeUnit.DAYS.toMillis(13));
        System.out.println("T 114 " + System.currentTimeMillis());

        // A refresh token the partner no longer takes: the session ends and the app starts again,
        // signed out, at the sign-in offer.
        session.setRefreshToken(partner.get("refreshToken").getAsString());
        System.out.println("T 118 " + System.currentTimeMillis());
        session.setTokenExpiration(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(90));
        System.out.println("T 119 " + System.currentTimeMillis());
        SplashScreenActivity refused = launch();
        System.out.println("T 120 " + System.currentTimeMillis());
        CloudRule.waitFor(() -> refused.findViewById(R.id.Button_splashRetry).isShown());
        System.out.println("T 121 " + System.currentTimeMillis());
        assertNull(AppPrefs.getAuthToken());
        System.out.println("T 122 " + System.currentTimeMillis());
        next = shadowOf(refused).getNextStartedActivity();
        System.out.println("T 123 " + System.currentTimeMillis());
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        System.out.println("T 124 " + System.currentTimeMillis());
        SplashScreenActivity restarted = Robolectric.buildActivity(SplashScreenActivity.class, next).setup().get();
        System.out.println("T 125 " + System.currentTimeMillis());
        CloudRule.waitFor(() -> restarted.findViewById(R.id.Button_splashSignIn).isShown());
        System.out.println("T 126 " + System.currentTimeMillis());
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

    private static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
