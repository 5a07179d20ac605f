/*
 * Requests access tokens from AccessService for a given identity. Each method wraps the identity
 * in an AuthenticationRequestWrapper and enqueues the call. It attaches a
 * RetrofitZendeskCallbackAdapter with AUTH_EXTRACTOR, so the caller's callback receives the
 * AccessToken unwrapped from the AuthenticationResponse.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.AuthenticationRequestWrapper;
import com.zendesk.sdk.model.access.AuthenticationResponse;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.network.AccessService;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;

class ZendeskAccessService {
    private static final String LOG_TAG = "ZendeskAccessService";

    private final AccessService accessService;

    /**
     * A single stateless extractor, shared by both requests, that pulls the AccessToken out of
     * each AuthenticationResponse.
     */
    private static final RetrofitZendeskCallbackAdapter.RequestExtractor<AuthenticationResponse, AccessToken> AUTH_EXTRACTOR =
            new RetrofitZendeskCallbackAdapter.RequestExtractor<AuthenticationResponse, AccessToken>() {
                @Override
                public AccessToken extract(AuthenticationResponse response) {
                    return response.getAuthentication();
                }
            };

    public ZendeskAccessService(AccessService accessService) {
        this.accessService = accessService;
    }

    /**
     * Both methods build the request the same way and differ only in which AccessService call they
     * enqueue; the token reaches the callback through the adapter, not as a return value.
     */
    void getAuthTokenViaJWT(Identity requestJwtUser, ZendeskCallback<AccessToken> callback) {

        AuthenticationRequestWrapper requestWrapper = new AuthenticationRequestWrapper();
        requestWrapper.setUser(requestJwtUser);
        accessService.getAuthToken(requestWrapper)
                .enqueue(new RetrofitZendeskCallbackAdapter<>(callback, AUTH_EXTRACTOR));
    }

    void getAuthTokenViaMobileSDK(Identity requestAnonymousUser, ZendeskCallback<AccessToken> callback) {

        AuthenticationRequestWrapper requestWrapper = new AuthenticationRequestWrapper();
        requestWrapper.setUser(requestAnonymousUser);
        accessService.getAuthTokenForAnonymous(requestWrapper)
                .enqueue(new RetrofitZendeskCallbackAdapter<>(callback, AUTH_EXTRACTOR));
    }
}
