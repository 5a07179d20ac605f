package com.zenlafen.onBoarding.activity.home;

import android.app.Application;
import android.content.Intent;

import com.zenlafen.onBoarding.activity.settings.AccountActivity;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.Screens;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.ui.activity.SplashScreenActivity;
import com.zenlafen.standin.Account;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-out from the account screen (home's drawer), and on a 401 from the cloud: the cache and the
 * preferences are cleared and the app starts again at the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutJobTest {

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void signOutAndUnauthorizedClearTheSessionAndRestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The account is made verified and onboarded and given a token the cloud accepts; saving
        // the same token and home id in preferences makes splash treat the user as signed in.
        Account eve = cloud.state().addAccount("eve@example.com", "Secret123", "Eve Stone");
        eve.emailVerified = true;
        eve.homes.get(0).onboardingStatus = "OnboardingComplete";
        eve.tokens.add("eve-session-token");
        AppPrefs.saveAuthSession("eve-session-token", eve.id);
        AppPrefs.setLocationId(eve.homes.get(0).id);

        // Built without the launch intent; splash must finish and start home.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        CloudRule.waitFor(splash::isFinishing);
        Intent toHome = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), toHome.getComponent().getClassName());
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, toHome).setup().get();
        Intent toAccount = Screens.follow(home, R.id.LinearLayout_nav_account, AccountActivity.class);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, toAccount).setup().get();
        // Waits for one cached location before signing out, so the later drop to zero shows the
        // cache being cleared.
        CloudRule.waitFor(() -> cachedLocations(home) == 1);

        // The sign-out click must empty the cache, clear the token and location id, and start
        // splash from the application.
        account.findViewById(R.id.viewgroup_sign_out).performClick();
        CloudRule.waitFor(() -> cachedLocations(home) == 0);
        assertNull(AppPrefs.getAuthToken());
        assertNull(AppPrefs.getLocationId());
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // a session the cloud no longer accepts: the launcher's first request gets a 401
        AppPrefs.saveAuthSession("revoked-token", eve.id);
        AppPrefs.setLocationId(eve.homes.get(0).id);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Waits until the application's next started activity, peeked without being consumed, is
        // splash again.
        CloudRule.waitFor(() -> SplashScreenActivity.class.getName().equals(
                shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
        assertNull(AppPrefs.getAuthToken());
        assertNull(AppPrefs.getLocationId());
    }

    /**
     * Counts the cached locations with a blocking read on the io scheduler.
     */
    private static int cachedLocations(HomeScreenActivity home) {
        return home.appDatabase.locationDao().getLocations().subscribeOn(Schedulers.io())
                .blockingGet().size();
    }
}
