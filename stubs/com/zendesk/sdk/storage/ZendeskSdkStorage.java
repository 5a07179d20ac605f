package com.zendesk.sdk.storage;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the support-desk SDK's storage registry: clearing user data clears every
 * registered per-user storage.
 */
class ZendeskSdkStorage implements SdkStorage {

    private final Set<UserStorage> userStorage = new LinkedHashSet<>();

    @Override
    public synchronized void registerUserStorage(UserStorage storage) {
        if (storage != null) {
            userStorage.add(storage);
        }
    }

    @Override
    public synchronized Set<UserStorage> getUserStorage() {
        return new LinkedHashSet<>(userStorage);
    }

    @Override
    public void clearUserData() {
        for (UserStorage storage : getUserStorage()) {
            storage.clearUserData();
        }
    }
}
