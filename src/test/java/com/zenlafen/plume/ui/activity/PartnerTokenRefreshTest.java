package com.zenlafen.plume.ui.activity;

import android.content.Intent;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.network.model.Customer;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.standin.Account;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A partner session whose token has expired is renewed on the next cloud call (refresh, then
 * exchange for a new session token, which the call then carries); when the renewal is refused the
 * user is signed out and the app starts again.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerTokenRefreshTest {

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void expiredPartnerTokenIsRenewedOnTheNextCall() throws Exception {
        Account ann = cloud.state().addAccount("ann@example.com", "Secret123", "Ann Lee");
        String refreshToken = cloud.state().partnerTokens(ann).get("refreshToken").getAsString();
        // The screens' API client, from the application's component.
        SamsungSignInActivity screen = new SamsungSignInActivity();
        PlumeApplication.getInstance().getAppComponent().inject(screen);
        AppPreferences session = screen.credentials;
        session.saveAuthSession("expired-session-token", ann.id);
        session.setSamsungEnabled(true);
        session.setSamsungAuthServerUrl(cloud.cloud().url());
        session.setRefreshToken(refreshToken);
        session.setTokenExpiration(System.currentTimeMillis() - 1000);

        Customer customer = screen.customerApi.getCustomer(ann.id).blockingGet();
        assertEquals("Ann Lee", customer.getName());
        assertEquals(ann.tokens.get(0), AppPrefs.getAuthToken());
        assertNotEquals(refreshToken, session.getRefreshToken());
        assertTrue(session.getTokenExpiration() > System.currentTimeMillis());

        session.setRefreshToken(refreshToken);
        session.setTokenExpiration(System.currentTimeMillis() - 1000);
        try {
            screen.customerApi.getCustomer(ann.id).blockingGet();
        } catch (RuntimeException expected) {
            // the call goes on without a session and is refused
        }
        assertNull(AppPrefs.getAuthToken());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
    }
}
