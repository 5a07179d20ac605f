/*
 * Supplies a StorageStore to Dagger through StubModule.provideStubStorageStore.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.storage.StorageStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StubModule_ProvideStubStorageStoreFactory implements Factory<StorageStore> {
    private final StubModule module;

    public StubModule_ProvideStubStorageStoreFactory(StubModule module) {
        this.module = module;
    }

    @Override
    public StorageStore get() {
        // A new StubStorageStore is made on every get, since the module method constructs one each
        // call. A null result would be rejected by the check below.
        StorageStore result = module.provideStubStorageStore();
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StorageStore> create(StubModule module) {
        return new StubModule_ProvideStubStorageStoreFactory(module);
    }

    public static StorageStore proxyProvideStubStorageStore(StubModule instance) {
        return instance.provideStubStorageStore();
    }
}
