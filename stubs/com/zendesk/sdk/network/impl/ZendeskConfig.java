package com.zendesk.sdk.network.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.zendesk.logger.ZendeskLogger;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.network.AccessProvider;
import com.zendesk.sdk.network.AccessService;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.PushRegistrationProvider;
import com.zendesk.sdk.network.PushRegistrationService;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.RequestService;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.network.SdkSettingsService;
import com.zendesk.sdk.network.SettingsHelper;
import com.zendesk.sdk.storage.ArticleVoteStorage;
import com.zendesk.sdk.storage.HelpCenterSessionCache;
import com.zendesk.sdk.storage.IdentityStorage;
import com.zendesk.sdk.storage.PushRegistrationResponseStorage;
import com.zendesk.sdk.storage.RequestSessionCache;
import com.zendesk.sdk.storage.RequestStorage;
import com.zendesk.sdk.storage.SdkSettingsStorage;
import com.zendesk.sdk.storage.SdkStorage;
import com.zendesk.sdk.storage.StorageModule;
import com.zendesk.sdk.storage.StorageModule_ProvideArticleVoteStorageFactory;
import com.zendesk.sdk.storage.StorageModule_ProvideHelpCenterSessionCacheFactory;
import com.zendesk.sdk.storage.StorageModule_ProvideIdentityStorageFactory;
import com.zendesk.sdk.storage.StorageModule_ProvidePushDeviceIdStorageFactory;
import com.zendesk.sdk.storage.StorageModule_ProvideRequestSessionCacheFactory;
import com.zendesk.sdk.storage.StorageModule_ProvideRequestStorageFactory;
import com.zendesk.sdk.storage.StorageModule_ProvideSdkSettingsStorageFactory;
import com.zendesk.sdk.storage.StorageModule_ProvideSdkStorageFactory;
import com.zendesk.sdk.storage.StorageModule_ProvideStorageStoreFactory;
import com.zendesk.sdk.storage.StorageStore;
import com.zenlafen.onBoarding.network.ServerUrl;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the support-desk SDK's entry point. Until init it holds the stub stores, which log
 * "not initialised" and fail callbacks. init builds the real graph from the present module
 * factories (what a generated component would do; no annotation processor runs): storage at
 * once, the network client and providers on first use. The support desk's URL goes through
 * ServerUrl.resolve when the client is built.
 */
public enum ZendeskConfig {

    INSTANCE;

    private static final String LOG_TAG = "ZendeskConfiguration";

    private ZendeskConfigHelper zendeskConfigHelper;
    private boolean initialised;

    ZendeskConfig() {
        StubModule stubModule = new StubModule();
        zendeskConfigHelper = stubModule.injectStubZendeskConfigHelper(stubModule.provideStubProviderStore(),
                stubModule.provideStubStorageStore());
    }

    /**
     * @param url           the support desk's address, e.g. "https://support.example/"
     * @param applicationId the app's id at the support desk
     * @param oauthClientId the app's OAuth client id at the support desk
     */
    public void init(Context context, String url, String applicationId, String oauthClientId) {
        if (context == null || url == null || applicationId == null || oauthClientId == null) {
            ZendeskLogger.error(LOG_TAG, "Invalid configuration provided, the support desk stays uninitialised.");
            return;
        }
        String baseUrl = url.endsWith("/") ? url : url + "/";
        zendeskConfigHelper = buildConfigHelper(
                new ApplicationScope.Builder(context.getApplicationContext(), baseUrl, applicationId, oauthClientId).build());
        initialised = true;
    }

    public boolean isInitialized() {
        return initialised;
    }

    /**
     * Support requests are filed as this identity. Setting another identity drops the stored
     * access token, so the next call fetches one for the new identity.
     */
    public void setIdentity(Identity identity) {
        storage().identityStorage().storeIdentity(identity);
    }

    /**
     * True once init has run and an identity has been set.
     */
    public boolean isAuthenticationAvailable() {
        return initialised && storage().identityStorage().getIdentity() != null;
    }

    public ProviderStore provider() {
        return zendeskConfigHelper.getProviderStore();
    }

    public StorageStore storage() {
        return zendeskConfigHelper.getStorageStore();
    }

    private static ZendeskConfigHelper buildConfigHelper(final ApplicationScope scope) {
        BaseModule baseModule = new BaseModule(scope);
        final RestModule restModule = new RestModule();
        final ServiceModule serviceModule = new ServiceModule();
        StorageModule storageModule = new StorageModule();
        ProviderModule providerModule = new ProviderModule();

        Provider<Context> contextProvider = BaseModule_ProvideApplicationContextFactory.create(baseModule);
        Provider<Locale> localeProvider = BaseModule_ProvideLocaleFactory.create(baseModule);
        Provider<String> appIdProvider = BaseModule_ProvideAppIdFactory.create(baseModule);
        Provider<String> localeTagProvider = BaseModule_ProvideZendeskLocaleTagFactory.create(baseModule,
                BaseModule_ProvideZendeskLocaleConverterFactory.create(baseModule), localeProvider);
        Provider<TypeAdapter<Date>> dateTypeAdapterProvider = DoubleCheck.provider(RestModule_ProvideDateTypeAdapterFactory.create(restModule));
        final Provider<Gson> gsonProvider = DoubleCheck.provider(RestModule_ProvideGsonFactory.create(restModule, dateTypeAdapterProvider));

        // Storage
        Provider<SdkStorage> sdkStorageProvider = DoubleCheck.provider(StorageModule_ProvideSdkStorageFactory.create(storageModule));
        Provider<IdentityStorage> identityStorageProvider = DoubleCheck.provider(
                StorageModule_ProvideIdentityStorageFactory.create(storageModule, contextProvider, gsonProvider));
        Provider<RequestStorage> requestStorageProvider = DoubleCheck.provider(
                StorageModule_ProvideRequestStorageFactory.create(storageModule, contextProvider, gsonProvider));
        Provider<SdkSettingsStorage> sdkSettingsStorageProvider = DoubleCheck.provider(
                StorageModule_ProvideSdkSettingsStorageFactory.create(storageModule, contextProvider, gsonProvider));
        Provider<HelpCenterSessionCache> helpCenterSessionCacheProvider = DoubleCheck.provider(
                StorageModule_ProvideHelpCenterSessionCacheFactory.create(storageModule));
        Provider<PushRegistrationResponseStorage> pushStorageProvider = DoubleCheck.provider(
                StorageModule_ProvidePushDeviceIdStorageFactory.create(storageModule, contextProvider, gsonProvider));
        Provider<ArticleVoteStorage> articleVoteStorageProvider = DoubleCheck.provider(
                StorageModule_ProvideArticleVoteStorageFactory.create(storageModule, contextProvider, gsonProvider));
        Provider<RequestSessionCache> requestSessionCacheProvider = DoubleCheck.provider(
                StorageModule_ProvideRequestSessionCacheFactory.create(storageModule));
        Provider<StorageStore> storageStoreProvider = DoubleCheck.provider(StorageModule_ProvideStorageStoreFactory.create(storageModule,
                sdkStorageProvider, identityStorageProvider, requestStorageProvider, sdkSettingsStorageProvider,
                helpCenterSessionCacheProvider, pushStorageProvider, articleVoteStorageProvider));

        // Network client
        Provider<Cache> cacheProvider = DoubleCheck.provider(RestModule_ProvideCacheFactory.create(restModule, contextProvider));
        Provider<List<ConnectionSpec>> connectionSpecsProvider = BaseModule_ProvideConnectionSpecFactory.create(baseModule);
        Provider<OkHttpClient> okHttpClientProvider = DoubleCheck.provider(RestModule_ProvideOkHttpClientFactory.create(restModule,
                RestModule_ProvideDefaultZendeskUnauthorizedInterceptorFactory.create(restModule, sdkStorageProvider, cacheProvider),
                RestModule_ProvideZendeskRequestInterceptorFactory.create(restModule,
                        BaseModule_ProvideOAuthtokenFactory.create(baseModule),
                        BaseModule_ProvideUserAgentHeaderFactory.create(baseModule),
                        localeTagProvider),
                RestModule_ProvideHttpLoggingInterceptorFactory.create(restModule),
                RestModule_ProvideHelpCenterCachingInterceptorFactory.create(restModule),
                connectionSpecsProvider,
                cacheProvider));
        Provider<GsonConverterFactory> gsonConverterFactoryProvider = new Provider<GsonConverterFactory>() {
            @Override
            public GsonConverterFactory get() {
                return restModule.provideGsonConverterFactory(gsonProvider.get());
            }
        };
        Provider<String> urlProvider = new Provider<String>() {
            @Override
            public String get() {
                return ServerUrl.resolve(scope.getUrl());
            }
        };
        Provider<Retrofit> retrofitProvider = DoubleCheck.provider(RestModule_ProvideRestAdapterFactory.create(restModule,
                urlProvider, gsonConverterFactoryProvider, okHttpClientProvider));

        // Services
        Provider<AccessService> accessServiceProvider = ServiceModule_ProvideAccessServiceFactory.create(serviceModule, retrofitProvider);
        Provider<ZendeskAccessService> zendeskAccessServiceProvider = DoubleCheck.provider(
                ServiceModule_ProvideZendeskAccessServiceFactory.create(serviceModule, accessServiceProvider));
        Provider<SdkSettingsService> sdkSettingsServiceProvider = ServiceModule_ProvideSdkSettingsServiceFactory.create(serviceModule, retrofitProvider);
        Provider<ZendeskSdkSettingsService> zendeskSdkSettingsServiceProvider = DoubleCheck.provider(
                ServiceModule_ProvideZendeskSdkSettingsServiceFactory.create(serviceModule, sdkSettingsServiceProvider));
        final Provider<RequestService> requestServiceProvider = ServiceModule_ProvideRequestServiceFactory.create(serviceModule, retrofitProvider);
        Provider<ZendeskRequestService> zendeskRequestServiceProvider = DoubleCheck.provider(new Provider<ZendeskRequestService>() {
            @Override
            public ZendeskRequestService get() {
                return serviceModule.provideZendeskRequestService(requestServiceProvider.get());
            }
        });
        Provider<PushRegistrationService> pushRegistrationServiceProvider = ServiceModule_ProvidePushRegistrationServiceFactory.create(serviceModule, retrofitProvider);
        Provider<ZendeskPushRegistrationService> zendeskPushRegistrationServiceProvider = DoubleCheck.provider(
                ServiceModule_ProvideZendeskPushRegistrationServiceFactory.create(serviceModule, pushRegistrationServiceProvider));

        // Providers
        Provider<AccessProvider> accessProvider = DoubleCheck.provider(
                ProviderModule_ProvideAccessProviderFactory.create(providerModule, identityStorageProvider, zendeskAccessServiceProvider));
        Provider<SdkSettingsProvider> sdkSettingsProvider = DoubleCheck.provider(ProviderModule_ProvideSdkSettingsProviderFactory.create(
                providerModule, zendeskSdkSettingsServiceProvider, localeTagProvider, sdkSettingsStorageProvider, appIdProvider));
        Provider<BaseProvider> baseProvider = DoubleCheck.provider(ProviderModule_ProvideZendeskBaseProviderFactory.create(
                providerModule, accessProvider, sdkSettingsStorageProvider, identityStorageProvider, sdkSettingsProvider));
        Provider<RequestProvider> requestProvider = DoubleCheck.provider(ProviderModule_ProvideRequestProviderFactory.create(
                providerModule, baseProvider, identityStorageProvider, zendeskRequestServiceProvider, requestStorageProvider,
                requestSessionCacheProvider, pushStorageProvider, localeProvider));
        Provider<PushRegistrationProvider> pushRegistrationProvider = DoubleCheck.provider(
                ProviderModule_ProvidePushRegistrationProviderFactory.create(providerModule, baseProvider,
                        zendeskPushRegistrationServiceProvider, identityStorageProvider, pushStorageProvider));
        Provider<SettingsHelper> settingsHelper = DoubleCheck.provider(
                ProviderModule_InjectZendeskSettingsHelperFactory.create(providerModule, baseProvider));

        return new ZendeskConfigHelper(
                new ZendeskProviderStore(requestProvider, sdkSettingsProvider, pushRegistrationProvider, settingsHelper),
                storageStoreProvider.get());
    }
}
