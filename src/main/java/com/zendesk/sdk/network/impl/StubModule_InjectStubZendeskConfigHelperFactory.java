/*
 * Gives Dagger a ZendeskConfigHelper built from two other bindings. On each get it reads the
 * ProviderStore provider first and then the StorageStore provider, and passes both to
 * StubModule.injectStubZendeskConfigHelper. The factory keeps no helper of its own.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.storage.StorageStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StubModule_InjectStubZendeskConfigHelperFactory implements Factory<ZendeskConfigHelper> {
    private final StubModule module;
    private final Provider<ProviderStore> stubProviderStoreProvider;
    private final Provider<StorageStore> stubStorageStoreProvider;

    public StubModule_InjectStubZendeskConfigHelperFactory(StubModule module, Provider<ProviderStore> stubProviderStoreProvider, Provider<StorageStore> stubStorageStoreProvider) {
        this.module = module;
        this.stubProviderStoreProvider = stubProviderStoreProvider;
        this.stubStorageStoreProvider = stubStorageStoreProvider;
    }

    @Override
    public ZendeskConfigHelper get() {
        // Both provider calls happen on every get. When they are backed by the stub store
        // factories, each helper gets its own new pair of stores.
        ZendeskConfigHelper result = module.injectStubZendeskConfigHelper(stubProviderStoreProvider.get(), stubStorageStoreProvider.get());
        // A null helper from the module ends here with an exception and this message.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZendeskConfigHelper> create(StubModule module, Provider<ProviderStore> stubProviderStoreProvider, Provider<StorageStore> stubStorageStoreProvider) {
        return new StubModule_InjectStubZendeskConfigHelperFactory(module, stubProviderStoreProvider, stubStorageStoreProvider);
    }

    /**
     * Builds the helper from stores the caller already has, without providers or a null check.
     */
    public static ZendeskConfigHelper proxyInjectStubZendeskConfigHelper(StubModule instance, ProviderStore stubProviderStore, StorageStore stubStorageStore) {
        return instance.injectStubZendeskConfigHelper(stubProviderStore, stubStorageStore);
    }
}
