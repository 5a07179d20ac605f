/*
 * Builds the HTTP stack used to reach the backend: one OkHttpClient with timeouts, a token-refresh
 * step and header interceptors, two Retrofit instances that differ only in base URL, and the API,
 * repository and helper objects built from them. Each provide method only constructs a new object
 * from its arguments; the Provide*Factory classes call them, so the client feeds Retrofit,
 * Retrofit the API interfaces, and those the repository and client objects.
 */
package com.zenlafen.onBoarding;

import android.util.Log;

import com.google.gson.Gson;
import com.zenlafen.onBoarding.network.AppDatabase;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.RxErrorHandlingCallAdapterFactory;
import com.zenlafen.onBoarding.network.ServerUrl;
import com.zenlafen.onBoarding.network.model.hallasan.ExchangeTokenRequest;
import com.zenlafen.onBoarding.network.model.hallasan.ExchangedToken;
import com.zenlafen.onBoarding.network.model.hallasan.SaToken;
import com.zenlafen.onBoarding.network.model.hallasan.SaTokenRefreshRequest;
import com.zenlafen.onBoarding.network.plume.BaseApi;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.util.CapabilityCache;
import com.zenlafen.onBoarding.util.CrashReporter;
import com.zenlafen.onBoarding.util.GsonUtil;
import com.zenlafen.onBoarding.util.PubNubClient;
import com.zenlafen.onBoarding.util.WifiUtils;
import com.zenlafen.plume.PlumeApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class NetworkModule {

    Gson provideGson() {
        return new Gson();
    }

    WifiUtils provideUtils() {
        return new WifiUtils();
    }

    PubNubClient provideSession(AppPreferences session, BaseApi api) {
        return new PubNubClient(session, api);
    }

    OkHttpClient provideOkHttpClient(AppPreferences session) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);

        // Application interceptors run in the order added: the expiry check first, so a refresh
        // finishes before the request goes on, then the User-Agent and Accept headers, then the
        // authorization header read from CapabilityCache.
        builder.interceptors().add(new RefreshTokenInterceptor(session));
        builder.interceptors().add(new UserAgentInterceptor());
        builder.interceptors().add(new AuthHeaderInterceptor());

        // As a network interceptor, logging sees each request after the three interceptors above;
        // BASIC records only request and response lines, sent to Crashlytics' log.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(com.crashlytics.android.Crashlytics::log);
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.networkInterceptors().add(logging);

        return builder.build();
    }

    /**
     * Both Retrofit builders share the client, converter and error-handling call adapter and pass
     * the base URL through ServerUrl.resolve; this one ends in /api/, so endpoint paths resolve
     * under it.
     */
    Retrofit provideRetrofit(Gson gson, OkHttpClient client, AppPreferences session) {
        return new Retrofit.Builder()
                .baseUrl(ServerUrl.resolve("https://api.service.example/api/"))
                .addConverterFactory(GsonUtil.converterFactory())
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create(session))
                .client(client)
                .build();
    }

    /**
     * Same as provideRetrofit except that the base URL has no path, so endpoint paths start at the
     * server root.
     */
    Retrofit provideRawRetrofit(Gson gson, OkHttpClient client, AppPreferences session) {
        return new Retrofit.Builder()
                .baseUrl(ServerUrl.resolve("https://api.service.example"))
                .addConverterFactory(GsonUtil.converterFactory())
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create(session))
                .client(client)
                .build();
    }

    CustomerRepository provideCustomerRepository(AppPreferences session, CustomerApi customerApi, BaseApi baseApi, AppDatabase appDatabase, PubNubClient pubNubClient) {
        return new CustomerRepository(session, customerApi, baseApi, appDatabase, pubNubClient);
    }

    CustomerApi provideCustomerApi(Retrofit retrofit) {
        return retrofit.create(CustomerApi.class);
    }

    BaseApi provideBaseApi(Retrofit retrofit) {
        return retrofit.create(BaseApi.class);
    }

    // Refreshes the session token once it has expired; logs out when the refresh fails.
    private static class RefreshTokenInterceptor implements Interceptor {
        AppPreferences session;
        BaseApi api;

        /**
         * Per-instance lock: concurrent requests take turns at the expiry check, so one thread
         * refreshes an expired token while the rest wait and then see the new expiration, or retry
         * if it failed.
         */
        ReentrantLock lock = new ReentrantLock();

        public RefreshTokenInterceptor(AppPreferences session) {
            this.session = session;

            // Refresh calls use a bare client and the plain RxJava2 adapter, so they skip this
            // interceptor and the header interceptors, and any failure is thrown from blockingGet.
            OkHttpClient client = new OkHttpClient.Builder()
                    .build();

            this.api = new Retrofit.Builder()
                    .baseUrl(ServerUrl.resolve("https://api.service.example"))
                    .addConverterFactory(GsonUtil.converterFactory())
                    .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build()
                    .create(BaseApi.class);
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder requestBuilder = chain.request().newBuilder();

            // Only a session with a non-null id and the flag tested next set goes through the
            // expiry check; other requests pass on unchanged.
            if (session.getPlumeId() != null) {
                if (session.isSamsungEnabled()) {
                    try {
                        lock.lock();
                        // Expiration is epoch milliseconds, so a stored 0 or any past time
                        // triggers a refresh.
                        if (session.getTokenExpiration() <= System.currentTimeMillis()) {
                            boolean success = refreshToken();
                            if (!success) {
                                // After a failed refresh the user is logged out, yet the request
                                // below is still sent.
                                PlumeApplication.getInstance().getAppComponent().getComponent().logout();
                            }
                        }
                    } finally {
                        lock.unlock();
                    }
                }
            }

            return chain.proceed(requestBuilder.build());
        }

        /**
         * Two blocking calls in turn: the stored refresh token buys a new access token, which is
         * then exchanged for a session token and customer id. Returns false once either call
         * throws, after reporting it; the new refresh token is saved in between, so it survives a
         * failed exchange.
         */
        private boolean refreshToken() {
            SaTokenRefreshRequest refreshTokenRequest = new SaTokenRefreshRequest();
            refreshTokenRequest.setSaRefreshToken(session.getRefreshToken());
            refreshTokenRequest.setSaUrl(session.getSamsungAuthServerUrl());

            SaToken refreshToken = new SaToken();
            try {
                refreshToken = api.refreshSaToken(refreshTokenRequest).blockingGet();
            } catch (Exception e) {
                CrashReporter.logException(e, "auto-refresh-token-refresh-api");
                Log.e("RefreshTokenInterceptor", "Refresh SA Token failed: ");
                Log.e("RefreshTokenInterceptor", "    Response: " + new Gson().toJson(refreshToken));
                return false;
            }

            ExchangeTokenRequest exchangeTokenRequest = new ExchangeTokenRequest();
            exchangeTokenRequest.setSaToken(refreshToken.getAccessToken());
            exchangeTokenRequest.setSaUrl(session.getSamsungAuthServerUrl());
            session.setRefreshToken(refreshToken.getRefreshToken());

            ExchangedToken exchangeToken = new ExchangedToken();
            try {
                exchangeToken = api.exchangeSamsungToken(exchangeTokenRequest).blockingGet();
            } catch (Exception e) {
                CrashReporter.logException(e, "auto-refresh-token-exchange-api");
                Log.e("RefreshTokenInterceptor", "Token  exchange failed: ");
                Log.e("RefreshTokenInterceptor", "    Response: " + new Gson().toJson(exchangeToken));
                return false;
            }

            session.saveAuthSession(exchangeToken.getSessionToken(), exchangeToken.getCustomerId());
            // The first TTL entry is read as seconds and made an absolute time in milliseconds: a
            // TTL of 3600 gives now + 3,600,000, one hour ahead.
            long expiration = (exchangeToken.getTtl().get(0)) * 1000 + System.currentTimeMillis();
            session.setTokenExpiration(expiration);

            return true;
        }
    }

    private static class AuthHeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {

            Request.Builder request = chain.request().newBuilder();

            String authToken = CapabilityCache.getAuthToken();
            if (authToken != null) {
                request.addHeader("authorization", authToken);
            }

            return chain.proceed(request.build());
        }
    }

    private static class UserAgentInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Setting Accept-Encoding to identity by hand asks for an uncompressed body and stops
            // OkHttp from adding gzip and unzipping for itself.
            Request.Builder requestBuilder = chain.request()
                    .newBuilder()
                    .addHeader("User-Agent", System.getProperty("http.agent"))
                    .addHeader("Accept-Encoding", "identity")
                    .addHeader("Accept", "application/json, application/vnd.example.v1+json");
            return chain.proceed(requestBuilder.build());
        }
    }
}
