/*
 * Obtains an access token for either a JWT or an anonymous identity through ZendeskAccessService
 * and saves the outcome in IdentityStorage. Both methods pass a callback whose onSuccess stores
 * the token, then notifies the caller, then stores the user id taken from the token. Errors are
 * handled by PassThroughErrorZendeskCallback, built around the caller's callback. The JWT path
 * also rejects an empty user identifier locally, without making a request.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.logger.ZendeskLogger;
import com.zendesk.util.StringUtils;
import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.JwtIdentity;
import com.zendesk.sdk.network.AccessProvider;
import com.zendesk.sdk.storage.IdentityStorage;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.service.ZendeskException;

/**
 * Provides access to token retrieval for secure authentication flows
 */
class ZendeskAccessProvider implements AccessProvider {

    private static final String LOG_TAG = "ZendeskAccessProvider";

    private final ZendeskAccessService accessService;
    private final IdentityStorage identityStorage;

    public ZendeskAccessProvider(IdentityStorage identityStorage, ZendeskAccessService accessService) {
        this.identityStorage = identityStorage;
        this.accessService = accessService;
    }

    @Override
    public void getAndStoreAuthTokenViaJwt(JwtIdentity requestJwtUser, final ZendeskCallback<AccessToken> callback) {
        ZendeskLogger.debug(LOG_TAG, "Requesting an access token for jwt identity.");
        // An identifier that StringUtils.isEmpty rejects fails fast: the error is logged and, if a
        // callback exists, sent to it, and no token request is made.
        if(StringUtils.isEmpty(requestJwtUser.getJwtUserIdentifier())) {
            final String errorMessage = "The jwt user identifier is null or empty. We cannot proceed to get an access token";
            ZendeskLogger.error(LOG_TAG, errorMessage);
            if(null != callback) {
                callback.onError(new ZendeskException(errorMessage));
            }
        } else {
            accessService.getAuthTokenViaJWT(requestJwtUser, new PassThroughErrorZendeskCallback<AccessToken>(callback) {
                @Override
                public void onSuccess(AccessToken result) {

                    // The token is stored before the caller hears of success, so code in the
                    // caller's onSuccess can already read it back from IdentityStorage.
                    identityStorage.storeAccessToken(result);
                    if (null != callback) {
                        callback.onSuccess(result);
                    }

                    // The user id is stored only after the caller's onSuccess has run;
                    // Long.valueOf turns the token's string id into the long that storeUserId
                    // takes, so "42" becomes 42L.
                    if(StringUtils.isNotEmpty(result.getUserId())) {
                        identityStorage.storeUserId(Long.valueOf(result.getUserId()));
                    } else {
                        ZendeskLogger.warn(LOG_TAG, "User ID String was null or empty, cannot store.");
                    }
                }
            });
        }
    }

    @Override
    public void getAndStoreAuthTokenViaAnonymous(AnonymousIdentity reqestInfo,
                                                 final ZendeskCallback<AccessToken> callback) {
        ZendeskLogger.debug(LOG_TAG, "Requesting an access token for anonymous identity.");
        // Follows the same success flow as the JWT path but has no identifier check, and it goes
        // through getAuthTokenViaMobileSDK.
        accessService.getAuthTokenViaMobileSDK(reqestInfo, new PassThroughErrorZendeskCallback<AccessToken>(callback) {
            @Override
            public void onSuccess(AccessToken result) {
                identityStorage.storeAccessToken(result);
                if (null != callback) {
                    callback.onSuccess(result);
                }

                if(StringUtils.isNotEmpty(result.getUserId())) {
                    identityStorage.storeUserId(Long.valueOf(result.getUserId()));
                } else {
                    ZendeskLogger.warn(LOG_TAG, "User ID String was null or empty, cannot store.");
                }
            }
        });
    }
}
