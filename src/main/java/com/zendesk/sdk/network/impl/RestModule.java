/*
 * Builds the networking stack in layers: provideGson configures a Gson with snake_case names and
 * the supplied Date adapter, provideGsonConverterFactory wraps it, and provideRestAdapter joins
 * that converter with a base URL and the OkHttpClient into a Retrofit. provideOkHttpClient
 * combines three application interceptors, a network caching interceptor and the disk Cache from
 * provideCache. provideCache's result is a parameter of both provideOkHttpClient and
 * provideDefaultZendeskUnauthorizedInterceptor, so a Cache must be built before either. The class
 * holds no state, and each method builds a new object per call.
 */
package com.zendesk.sdk.network.impl;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.zendesk.logger.ZendeskLogger;
import com.zendesk.sdk.storage.SdkStorage;

import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Constructs the rest adapter and rest adapter dependencies.
 */
class RestModule {

    private static final String RESPONSE_CACHE_DIR = "zendesk_support_cache";

    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes, the size limit that OkHttp's Cache evicts down to.
     */
    private static final int RESPONSE_CACHE_SIZE = 20 * 1024 * 1024; // 20 MB

    Retrofit provideRestAdapter(
            String baseUrl,
            GsonConverterFactory gsonConverterFactory,
            OkHttpClient okHttpClient) {

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .client(okHttpClient)
                .build();
    }

    OkHttpClient provideOkHttpClient(
            DefaultZendeskUnauthorizedInterceptor defaultZendeskUnauthorizedInterceptor,
            ZendeskRequestInterceptor zendeskRequestInterceptor,
            HttpLoggingInterceptor httpLoggingInterceptor,
            final HelpCenterCachingInterceptor zendeskCachingInterceptor,
            final List<ConnectionSpec> connectionSpecs,
            final Cache cache) {

        // Application interceptors run in the order added, each wrapping the later ones, so the
        // logging interceptor sees headers that the request interceptor adds. The network
        // interceptor sits between the cache and the network and is skipped when a response comes
        // from the cache.
        return new OkHttpClient.Builder()
                // add application interceptors
                .addInterceptor(defaultZendeskUnauthorizedInterceptor)
                .addInterceptor(zendeskRequestInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .addNetworkInterceptor(zendeskCachingInterceptor)
                .cache(cache)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectionSpecs(connectionSpecs)
                .build();
    }

    Cache provideCache(Context applicationContext) {
        // Context.getDir creates the directory if it is absent, private to the app, and OkHttp
        // stores responses there.
        return new Cache(applicationContext.getDir(RESPONSE_CACHE_DIR, Context.MODE_PRIVATE), RESPONSE_CACHE_SIZE);
    }

    GsonConverterFactory provideGsonConverterFactory(final Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    /**
     * The configured {@link Gson} object used to serialise/deserialise network objects.
     *
     * @param dateTypeAdapter The {@link TypeAdapter<Date>} used for parsing and writing Date objects.
     * @return The {@link Gson} object used to do network serialisation/deserialisation.
     */
    Gson provideGson(final TypeAdapter<Date> dateTypeAdapter) {

        // A field named createdAt maps to the JSON key created_at, both when reading and when
        // writing; transient and static fields are skipped.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
                .registerTypeAdapter(Date.class, dateTypeAdapter)
                .create();
    }

    TypeAdapter<Date> provideDateTypeAdapter() {
        return new ZendeskDateTypeAdapter();
    }

    HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // The level is fixed here from ZendeskLogger.isLoggable(). HEADERS logs request and
        // response lines and headers but not bodies.
        loggingInterceptor.setLevel(ZendeskLogger.isLoggable() ? HttpLoggingInterceptor.Level.HEADERS : HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

    ZendeskRequestInterceptor provideZendeskRequestInterceptor(
            String oauthToken,
            String userAgentHeader,
            String localeTag) {
        return new ZendeskRequestInterceptor(oauthToken, userAgentHeader, localeTag);
    }

    DefaultZendeskUnauthorizedInterceptor provideDefaultZendeskUnauthorizedInterceptor(
            SdkStorage sdkStorage,
            Cache cache) {
        return new DefaultZendeskUnauthorizedInterceptor(sdkStorage, cache);
    }

    HelpCenterCachingInterceptor provideHelpCenterCachingInterceptor() {
        return new HelpCenterCachingInterceptor();
    }
}
