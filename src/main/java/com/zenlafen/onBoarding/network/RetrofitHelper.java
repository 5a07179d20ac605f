/*
 * Builds Retrofit instances for older callers. On first use it creates one OkHttpClient and one
 * Gson converter and then shares them across every base URL it is given. Each request passes first
 * through two application interceptors, one adding User-Agent, an identity Accept-Encoding and the
 * versioned Accept header, and the other adding authorization when CapabilityCache has a token. A
 * network interceptor then writes request and response headers to the Crashlytics log.
 */
package com.zenlafen.onBoarding.network;

import com.crashlytics.android.Crashlytics;
import com.zenlafen.onBoarding.util.GsonUtil;
import com.zenlafen.onBoarding.util.CapabilityCache;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Deprecated
public class RetrofitHelper {

    private static final String TAG = RetrofitHelper.class.getSimpleName();

    public static final String DEFAULT_URL = "https://api.cloud.example";
    public static final String API_URL = "https://api.cloud.example" + "/api/";

    private static OkHttpClient mOkHttpClient;
    private static GsonConverterFactory mGsonConverterFactory;
    private static final String API_VERSION = "application/json, application/vnd.vendor.v1+json";
    private static final String API_SCHEMA = "https://";

    /**
     * The base URL is passed through ServerUrl.resolve before use. A new Retrofit is built on
     * every call, while the client and converter are reused.
     */
    @Deprecated
    static Retrofit createService(String baseUrl){
        if(mOkHttpClient == null) mOkHttpClient = initHttpClient();
        if(mGsonConverterFactory == null) mGsonConverterFactory = GsonUtil.converterFactory();
        return new Retrofit
                .Builder()
                .baseUrl(ServerUrl.resolve(baseUrl))
                .addConverterFactory(mGsonConverterFactory)
                .client(mOkHttpClient)
                .build();
    }

    private static OkHttpClient initHttpClient(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Connect, read and write each time out after 30 seconds.
        builder.connectTimeout(30,  TimeUnit.SECONDS);
        builder.readTimeout(30,  TimeUnit.SECONDS);
        builder.writeTimeout(30,  TimeUnit.SECONDS);

        /* add interceptors */
        builder.interceptors().add(new RequestInterceptor());
        // As application interceptors, both run once per call, while the logging network
        // interceptor runs for each network request, including redirects.
        builder.interceptors().add(new AuthInterceptor());

        /* http logging */
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
            // keep the auth token out of the crash logs
            if (!message.regionMatches(true, 0, "authorization:", 0, "authorization:".length())) {
                // The comparison ignores case over the full prefix length, so both
                // "Authorization:" and "authorization:" lines are skipped.
                Crashlytics.log(message);
            }
        });
        // HEADERS logs request and response lines and headers, never bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        builder.networkInterceptors().add(logging);

        return builder.build();
    }

    private static class AuthInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            String authToken = CapabilityCache.getAuthToken();
            // With no token, the request proceeds without an authorization header.
            if (authToken != null){
                builder.addHeader("authorization", authToken);
            }

            return chain.proceed(builder.build());
        }
    }

    private static class RequestInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("User-Agent", System.getProperty("http.agent"))
                    .addHeader("Accept-Encoding", "identity")
                    .addHeader("Accept", API_VERSION)
                    .build();

            return chain.proceed(request);
        }
    }
}
