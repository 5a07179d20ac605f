package com.zenlafen.onBoarding.activity.home;

import android.app.Application;
import android.content.Intent;

import com.zenlafen.onBoarding.activity.settings.AccountActivity;
import com.zenlafen.plume.CloudRule;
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
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Account eve = cloud.state().addAccount("eve@example.com", "Secret123", "Eve Stone");
        eve.emailVerified = true;
        eve.homes.get(0).onboardingStatus = "OnboardingComplete";
        eve.tokens.add("eve-session-token");
        AppPrefs.saveAuthSession("eve-session-token", eve.id);
        AppPrefs.setLocationId(eve.homes.get(0).id);

        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class,
                openedBySplash()).setup().get();
        home.findViewById(R.id.LinearLayout_nav_account).performClick();
        Intent toAccount = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), toAccount.getComponent().getClassName());
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, toAccount).setup().get();
        CloudRule.waitFor(() -> cachedLocations(home) == 1);

        account.findViewById(R.id.viewgroup_sign_out).performClick();
        CloudRule.waitFor(() -> cachedLocations(home) == 0);
        assertNull(AppPrefs.getAuthToken());
        assertNull(AppPrefs.getLocationId());
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Thread.sleep(2000); CloudRule.waitFor(() -> true);
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) System.out.println("DBG left " + i);
        // a session the cloud no longer accepts: home's first request gets a 401
        AppPrefs.saveAuthSession("revoked-token", eve.id);
        AppPrefs.setLocationId(eve.homes.get(0).id);
        Robolectric.buildActivity(HomeScreenActivity.class, openedBySplash()).setup();
        CloudRule.waitFor(() -> AppPrefs.getAuthToken() == null);
        assertNull(AppPrefs.getLocationId());
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The launcher with a stored session opens home.
     */
    private static Intent openedBySplash() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        CloudRule.waitFor(splash::isFinishing);
        Intent toHome = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), toHome.getComponent().getClassName());
        return toHome;
    }

    private static int cachedLocations(HomeScreenActivity home) {
        return home.appDatabase.locationDao().getLocations().subscribeOn(Schedulers.io())
                .blockingGet().size();
    }
}
