package com.zenlafen.plume.ui.activity;

import android.content.Context;
import android.content.Intent;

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

import static com.zenlafen.plume.Screens.shows;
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
        ann.emailVerified = true;
        Home home = ann.homes.get(0);

        // Signed out: the splash offers sign-in, which opens the sign-in screen; sign in there.
        SplashScreenActivity splash = launch();
        CloudRule.waitFor(() -> splash.findViewById(R.id.Button_splashSignIn).isShown());
        assertFalse(splash.isFinishing());
        splash.findViewById(R.id.Button_splashSignIn).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, next).setup().get();
        ((EmailEditText) signIn.findViewById(R.id.email_ValidateEditText)).setText("ann@example.com");
        ((PasswordEditText) signIn.findViewById(R.id.password_PasswordEditText)).setText("Secret123");
        signIn.findViewById(R.id.next_Button).performClick();
        CloudRule.waitFor(signIn::isFinishing);
        shadowOf(signIn).getNextStartedActivity();

        // Signed in, home not onboarded: home hands over to onboarding, which opens and asks for
        // Bluetooth.
        HomeScreenActivity homeScreen = openHome(launch());
        CloudRule.waitFor(() -> shadowOf(homeScreen).peekNextStartedActivity() != null);
        next = shadowOf(homeScreen).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(homeScreen.isFinishing());
        Robolectric.buildActivity(OnBoardingActivity.class, next).setup();
        assertEquals(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE,
                shadowOf(homeScreen).getNextStartedActivity().getAction());

        // Signed in, home onboarded: home stays and shows the devices the cloud knows.
        home.onboardingStatus = "OnboardingComplete";
        Pod gateway = cloud.state().addPod("GW1000000001", "PP203X");
        gateway.home = home;
        gateway.claimedAt = new Date();
        home.nodes.add(gateway);
        home.addDevice("aa:bb:cc:00:00:01", "Ann's phone", gateway);
        HomeScreenActivity onboarded = openHome(launch());
        CloudRule.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return shows(onboarded.getWindow().getDecorView(), "Ann's phone");
        });
        assertFalse(onboarded.isFinishing());
        assertNull(shadowOf(onboarded).getNextStartedActivity());

        // A partner session that expires within two hours is renewed before home opens: a new
        // login token, the partner's new refresh token, and the cloud's time to live.
        JsonObject partner = cloud.state().partnerTokens(ann);
        String oldToken = AppPrefs.getAuthToken();
        AppPreferences session = splash.sessionStore;
        session.setSamsungEnabled(true);
        session.setRefreshToken(partner.get("refreshToken").getAsString());
        session.setSamsungAuthServerUrl(cloud.cloud().url());
        session.setTokenExpiration(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(90));
        SplashScreenActivity partnerSplash = launch();
        CloudRule.waitFor(partnerSplash::isFinishing);
        assertEquals(HomeScreenActivity.class.getName(),
                shadowOf(partnerSplash).getNextStartedActivity().getComponent().getClassName());
        assertNotEquals(oldToken, AppPrefs.getAuthToken());
        assertTrue(ann.tokens.contains(AppPrefs.getAuthToken()));
        assertNotEquals(partner.get("refreshToken").getAsString(), session.getRefreshToken());
        assertTrue(session.getTokenExpiration() > System.currentTimeMillis() + TimeUnit.DAYS.toMillis(13));

        // A refresh token the partner no longer takes: the session ends and the app starts again,
        // signed out, at the sign-in offer.
        session.setRefreshToken(partner.get("refreshToken").getAsString());
        session.setTokenExpiration(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(90));
        SplashScreenActivity refused = launch();
        CloudRule.waitFor(() -> refused.findViewById(R.id.Button_splashRetry).isShown());
        assertNull(AppPrefs.getAuthToken());
        next = shadowOf(refused).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        SplashScreenActivity restarted = Robolectric.buildActivity(SplashScreenActivity.class, next).setup().get();
        CloudRule.waitFor(() -> restarted.findViewById(R.id.Button_splashSignIn).isShown());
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
