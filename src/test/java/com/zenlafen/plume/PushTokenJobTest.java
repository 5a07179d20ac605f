package com.zenlafen.plume;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.standin.Account;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * A new push token (the token-refresh service) reaches the cloud for the signed-in customer; with
 * no session nothing is posted. (Sign-in's own post is checked by SignInJobTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenJobTest {

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void refreshedTokenIsPostedOnlyWithASession() throws Exception {
        // Fay has a session token on the cloud side, but the app holds no session until
        // saveAuthSession below.
        Account fay = cloud.state().addAccount("fay@example.com", "Secret123", "Fay Moss");
        fay.tokens.add("fay-session-token");

        ServiceController<FirebaseInstanceIDService> signedOut =
                Robolectric.buildService(FirebaseInstanceIDService.class).create().startCommand(0, 1);
        assertTrue(fay.deviceTokens.isEmpty());
        signedOut.destroy();

        AppPrefs.saveAuthSession("fay-session-token", fay.id);
        String old = FirebaseInstanceId.getInstance().getToken();
        // Deleting the instance id makes the next getToken produce a fresh token; assertNotEquals
        // makes sure the wait cannot pass on the old one.
        FirebaseInstanceId.getInstance().deleteInstanceId();
        String renewed = FirebaseInstanceId.getInstance().getToken();
        assertNotEquals(old, renewed);
        Robolectric.buildService(FirebaseInstanceIDService.class).create().startCommand(0, 2);
        // The post runs off the main thread, so waitFor pumps the main looper and polls until the
        // cloud records the renewed token.
        CloudRule.waitFor(() -> renewed.equals(fay.deviceToken()));
        // A count of one means only the second start posted anything.
        assertEquals(1, fay.deviceTokens.size());
    }
}
