package com.zendesk.sdk.storage;

import java.util.Set;

/**
 * Registry of user-scoped storages. clearUserData reaches only those passed to
 * registerUserStorage, so a UserStorage that is never registered keeps its data. getUserStorage
 * hands out an unmodifiable set.
 */
public interface SdkStorage {

    /**
     * Register an implementation of {@link UserStorage} with {@link SdkStorage}.
     *
     * @param storage implementation that {@link SdkStorage} should keep.
     */
    void registerUserStorage(UserStorage storage);

    /**
     * Get an unmodifiable {@link Set } of user storage implementations.
     * @return implementations of user storage.
     */
    Set<UserStorage> getUserStorage();

    /**
     * Clear all user related data. Iterate over all {@link UserStorage}
     * implementations and call clearUserData
     */
    void clearUserData();

    /**
     * Implement this interface to allow an implementation to be registered
     * with {@link SdkStorage}. After registration is successful, when
     * {@link SdkStorage#clearUserData()} is called, the implementation
     * {@link #clearUserData()} will be called to provide a central way
     * for all related storage implementations to clear user related data.
     */
    public interface UserStorage {

        /**
         * Clear all user related data. This is invoked from
         * {@link SdkStorage#clearUserData()}
         */
        void clearUserData();

        /**
         * Return the cache key of the provided storage facility. The key should
         * resolve to a constant
         */
        String getCacheKey();
    }

}
