/*
 * Builds the stub stores and a ZendeskConfigHelper over them.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.storage.StorageStore;

/**
 * Module which provides stub implementations of the stores
 */

class StubModule
{

    StorageStore provideStubStorageStore()
    {
        return new StubStorageStore();
    }

    ProviderStore provideStubProviderStore()
    {
        return new StubProviderStore();
    }

    /**
     * The helper holds whichever stores it is given, so with the two provide methods above every
     * store it sees is a stub.
     */
    ZendeskConfigHelper injectStubZendeskConfigHelper(ProviderStore stubProviderStore,
                                                      StorageStore stubStorageStore)
    {
        return new ZendeskConfigHelper(stubProviderStore, stubStorageStore);
    }
}
