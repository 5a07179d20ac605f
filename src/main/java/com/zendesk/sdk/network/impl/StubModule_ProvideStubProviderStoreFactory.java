/*
 * Gives Dagger a ProviderStore by calling StubModule.provideStubProviderStore.
 */
package com.zendesk.sdk.network.impl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StubModule_ProvideStubProviderStoreFactory implements Factory<ProviderStore> {
    private final StubModule module;

    public StubModule_ProvideStubProviderStoreFactory(StubModule module) {
        this.module = module;
    }

    @Override
    public ProviderStore get() {
        // Because that method builds a new StubProviderStore each time, every get returns a
        // distinct instance. A null would instead raise an exception.
        ProviderStore result = module.provideStubProviderStore();
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProviderStore> create(StubModule module) {
        return new StubModule_ProvideStubProviderStoreFactory(module);
    }

    public static ProviderStore proxyProvideStubProviderStore(StubModule instance) {
        return instance.provideStubProviderStore();
    }
}
