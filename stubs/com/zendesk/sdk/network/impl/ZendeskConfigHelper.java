package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.storage.StorageStore;

/**
 * Stand-in for the support-desk SDK's pair of stores that ZendeskConfig works from: stubs until
 * init, the real ones after.
 */
class ZendeskConfigHelper {

    private final ProviderStore providerStore;
    private final StorageStore storageStore;

    ZendeskConfigHelper(ProviderStore providerStore, StorageStore storageStore) {
        this.providerStore = providerStore;
        this.storageStore = storageStore;
    }

    ProviderStore getProviderStore() {
        return providerStore;
    }

    StorageStore getStorageStore() {
        return storageStore;
    }
}
