/*
 * Checks the support-desk request provider that the application's onCreate configures, against the
 * cloud kept by CloudRule. Under one anonymous identity with a name and e-mail, it files a
 * request, lists it back and asks for the comments of an unknown id. Every provider call is
 * asynchronous, so each uses a Result callback and CloudRule.waitFor before the assertions read
 * it. The desk's recorded tickets and tokens are then read from the rule's state.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.request.CommentsResponse;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.Request;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.standin.SupportDesk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The support-desk providers as the application builds them (ZendeskConfig.INSTANCE after
 * PlumeApplication.onCreate), against the stand-in cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class ZendeskConfigTest {

    @Rule
    public CloudRule cloud = new CloudRule();

    private static class Result<T> extends ZendeskCallback<T> {
        /**
         * Atomic references are used because the callback may run on a different thread from the
         * one that polls done().
         */
        final AtomicReference<T> value = new AtomicReference<>();
        final AtomicReference<ErrorResponse> error = new AtomicReference<>();

        @Override
        public void onSuccess(T result) {
            value.set(result);
        }

        @Override
        public void onError(ErrorResponse errorResponse) {
            error.set(errorResponse);
        }

        /**
         * True once either callback has fired; a success that delivers null does not count as
         * done.
         */
        boolean done() {
            return value.get() != null || error.get() != null;
        }
    }

    @Test
    public void filesListsAndReportsErrorsWithOneAccessToken() throws Exception {
        // Initialization comes from PlumeApplication.onCreate, which Robolectric runs before the
        // test.
        assertTrue(ZendeskConfig.INSTANCE.isInitialized());
        ZendeskConfig.INSTANCE.setIdentity(new AnonymousIdentity.Builder()
                .withNameIdentifier("Ada Lovelace").withEmailIdentifier("ada@example.com").build());
        assertTrue(ZendeskConfig.INSTANCE.isAuthenticationAvailable());
        RequestProvider provider = ZendeskConfig.INSTANCE.provider().requestProvider();

        CreateRequest request = new CreateRequest();
        request.setSubject("Pods offline");
        request.setDescription("Two pods stay red");
        Result<CreateRequest> created = new Result<>();
        provider.createRequest(request, created);
        CloudRule.waitFor(created::done);
        assertEquals(null, created.error.get());
        // The id returned to the callback must equal the id the desk stored, and the requester
        // must carry the identity set above.
        SupportDesk.Ticket ticket = cloud.state().supportDesk.tickets.get(0);
        assertEquals(String.valueOf(ticket.id), created.value.get().getId());
        assertEquals("ada@example.com", ticket.requester.email);
        assertEquals("Ada Lovelace", ticket.requester.name);

        Result<List<Request>> listed = new Result<>();
        provider.getAllRequests(listed);
        CloudRule.waitFor(listed::done);
        assertEquals(1, listed.value.get().size());
        assertEquals("Pods offline", listed.value.get().get(0).getSubject());

        Result<CommentsResponse> missing = new Result<>();
        // An id the desk does not hold comes back through onError with status 404, not as an empty
        // success.
        provider.getComments("999999", missing);
        CloudRule.waitFor(missing::done);
        assertNotNull(missing.error.get());
        assertEquals(404, missing.error.get().getStatus());

        // The access token was fetched for the first call and kept for the others.
        assertEquals(1, cloud.state().supportDesk.accessTokens.size());
    }
}
