package com.zendesk.sdk.network.impl;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stand-in for the support-desk SDK's help-centre caching interceptor. The app has no help
 * centre, so responses pass through as the support desk sent them.
 */
class HelpCenterCachingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
