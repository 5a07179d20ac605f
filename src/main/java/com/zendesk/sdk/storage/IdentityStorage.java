package com.zendesk.sdk.storage;

import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.Identity;

/**
 * Holds the current user's identity, access token and user id. Anonymous identities store their
 * token through storeAccessToken; all others go through storeIdentity. As a UserStorage, a
 * registered instance is emptied by SdkStorage.clearUserData.
 */
public interface IdentityStorage extends SdkStorage.UserStorage {

    String getUUID();

    /**
     * Stores an Identity
     * @param user an Identity object
     */
    void storeIdentity(Identity user);

    /**
     * This is only intended for use by {@link com.zendesk.sdk.model.access.AnonymousIdentity}.
     * All other storage should use {@link IdentityStorage#storeIdentity(Identity)}
     *
     * @param identity being an anonymous, and therefore unauthenticated identity
     */
    void storeAccessToken(AccessToken identity);

    /**
     *  @return the access token stored by the last login, as a bearer token.
     */
    String getStoredAccessTokenAsBearerToken();

    /**
     *  @return the access token stored by the last login
     */
    AccessToken getStoredAccessToken();

    /**
     * Store the user id of a Zendesk user that you're associated with
     *
     * @param userId user id
     */
    void storeUserId(Long userId);

    /**
     * Get the user id of a Zendesk user that you are associated with
     *
     * @return a user id
     */
    Long getUserId();

    /**
     *  @return the identity stored by the last login
     */
    Identity getIdentity();

    /**
     *  Replaces a stored jwt with an anonymous {@link AccessToken}, if one exist and is authenticated
     *
     *  @return an anonymous {@link Identity}, if a {@link com.zendesk.sdk.model.access.JwtIdentity} was
     *          used prior to calling this function.  Otherwise, null.
     *
     * @see #getIdentity()
     * @see IdentityStorage#storeAccessToken(AccessToken)
     */
    @Deprecated
    Identity anonymiseIdentity();
}
