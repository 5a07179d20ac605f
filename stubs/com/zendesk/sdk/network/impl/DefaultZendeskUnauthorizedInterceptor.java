package com.zendesk.sdk.network.impl;

import com.zendesk.logger.ZendeskLogger;
import com.zendesk.sdk.storage.SdkStorage;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stand-in for the support-desk SDK's 401 handler: when the support desk refuses the access
 * token, the stored user data (token, user id) and the response cache are cleared, so the next
 * call asks for a new token.
 */
class DefaultZendeskUnauthorizedInterceptor implements Interceptor {

    private static final String LOG_TAG = "UnauthorizedInterceptor";

    private final SdkStorage sdkStorage;
    private final Cache cache;

    DefaultZendeskUnauthorizedInterceptor(SdkStorage sdkStorage, Cache cache) {
        this.sdkStorage = sdkStorage;
        this.cache = cache;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == 401) {
            ZendeskLogger.warn(LOG_TAG, "Unauthorized response, clearing user data");
            sdkStorage.clearUserData();
            try {
                cache.evictAll();
            } catch (IOException e) {
                ZendeskLogger.warn(LOG_TAG, "Unable to clear the response cache: %s", e.getMessage());
            }
        }
        return response;
    }
}
