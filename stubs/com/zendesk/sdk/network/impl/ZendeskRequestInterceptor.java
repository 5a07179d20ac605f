package com.zendesk.sdk.network.impl;

import com.zendesk.util.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the support-desk SDK's header interceptor: every call carries the OAuth client id
 * ("Client-Identifier"), the user agent (when one is set) and the locale ("Accept-Language").
 */
class ZendeskRequestInterceptor implements Interceptor {

    private final String oauthId;
    private final String userAgent;
    private final String locale;

    ZendeskRequestInterceptor(String oauthId, String userAgent, String locale) {
        this.oauthId = oauthId;
        this.userAgent = userAgent;
        this.locale = locale;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("Accept-Language", locale);
        if (StringUtils.isNotEmpty(oauthId)) {
            builder.addHeader("Client-Identifier", oauthId);
        }
        if (StringUtils.isNotEmpty(userAgent)) {
            builder.header("User-Agent", userAgent);
        }
        return chain.proceed(builder.build());
    }
}
