/*
 * Produces an UploadService for Dagger from the Retrofit held by uploadRetrofitProvider, which is
 * a separate provider from the one the other ServiceModule factories name retrofitProvider. Each
 * get calls the provider and then the module method.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.UploadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideUploadServiceFactory implements Factory<UploadService> {
    private final ServiceModule module;
    private final Provider<Retrofit> uploadRetrofitProvider;

    public ServiceModule_ProvideUploadServiceFactory(ServiceModule module, Provider<Retrofit> uploadRetrofitProvider) {
        this.module = module;
        this.uploadRetrofitProvider = uploadRetrofitProvider;
    }

    @Override
    public UploadService get() {
        UploadService result = module.provideUploadService(uploadRetrofitProvider.get());
        // Any null from provideUploadService is rejected here with this message.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UploadService> create(ServiceModule module, Provider<Retrofit> uploadRetrofitProvider) {
        return new ServiceModule_ProvideUploadServiceFactory(module, uploadRetrofitProvider);
    }

    /**
     * Bypasses the provider and the null check by passing the given Retrofit straight to the
     * module.
     */
    public static UploadService proxyProvideUploadService(ServiceModule instance, Retrofit uploadRetrofit) {
        return instance.provideUploadService(uploadRetrofit);
    }
}
