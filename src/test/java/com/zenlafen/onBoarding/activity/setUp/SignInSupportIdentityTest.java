/*
 * Signs two accounts in one after the other, filing a support request through the Zendesk request
 * provider after each, then checks the requester recorded on each ticket in CloudRule's support
 * desk. Order matters: each request is filed while its account is the latest one signed in.
 */
package com.zenlafen.onBoarding.activity.setUp;

import android.content.Intent;

import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import com.zenlafen.onBoarding.view.PasswordEditText;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.standin.Account;
import com.zenlafen.standin.SupportDesk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Signing in tells the support desk who the user is: a request filed afterwards is filed as the
 * account's name and email, and after another user signs in, as that user.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInSupportIdentityTest {

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void requestsAreFiledAsTheSignedInUser() throws Exception {
        signIn("ann@example.com", "Secret123", "Ann Lee");
        fileRequest("First");
        signIn("bob@example.com", "Secret456", "Bob Roe");
        fileRequest("Second");

        // Tickets are kept in filing order, so index 0 is Ann's request and index 1 Bob's.
        List<SupportDesk.Ticket> tickets = cloud.state().supportDesk.tickets;
        assertEquals(2, tickets.size());
        assertEquals("Ann Lee", tickets.get(0).requester.name);
        assertEquals("ann@example.com", tickets.get(0).requester.email);
        assertEquals("Bob Roe", tickets.get(1).requester.name);
        assertEquals("bob@example.com", tickets.get(1).requester.email);
    }

    /**
     * Each call adds a new verified account, prefills its email through EXTRA_EMAIL, types the
     * password and presses Next, then waits for the activity to finish so sign-in is complete
     * before a request is filed.
     */
    private void signIn(String email, String password, String name) throws Exception {
        Account account = cloud.state().addAccount(email, password, name);
        account.emailVerified = true;
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class,
                new Intent().putExtra("EXTRA_EMAIL", email)).setup().get();
        ((PasswordEditText) activity.findViewById(R.id.password_PasswordEditText)).setText(password);
        activity.findViewById(R.id.next_Button).performClick();
        CloudRule.waitFor(activity::isFinishing);
    }

    private void fileRequest(String text) throws Exception {
        CreateRequest request = new CreateRequest();
        request.setDescription(text);
        // A one-element array, because the anonymous callback cannot assign a local variable; it
        // holds whichever result arrives.
        final Object[] answer = new Object[1];
        // Either callback fills the slot, so the wait below also ends on an error.
        ZendeskConfig.INSTANCE.provider().requestProvider().createRequest(request, new ZendeskCallback<CreateRequest>() {
            @Override
            public void onSuccess(CreateRequest created) {
                answer[0] = created;
            }

            @Override
            public void onError(ErrorResponse error) {
                answer[0] = error;
            }
        });
        CloudRule.waitFor(() -> answer[0] != null);
        // The class check tells a created request from an ErrorResponse, so a failed filing fails
        // the test.
        assertEquals(CreateRequest.class, answer[0].getClass());
    }
}
