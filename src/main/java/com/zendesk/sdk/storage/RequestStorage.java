package com.zendesk.sdk.storage;

import com.zendesk.sdk.model.request.RequestUpdates;

import java.util.List;

/**
 * Keeps request ids, pending updates and per-request comment counts for the current user.
 * getCommentCount returns a nullable Integer, so "nothing stored" stays distinct from a stored
 * count of zero. As a UserStorage, a registered instance is cleared by SdkStorage.clearUserData.
 */
public interface RequestStorage extends SdkStorage.UserStorage {

    /**
     * Store a request ID
     *
     * @param requestId A request ID to store
     */
    void storeRequestId(String requestId);

    /**
     * Retrieves a list of all stored request IDs
     *
     * @return A list of stored request IDs
     */
    List<String> getStoredRequestIds();

    /**
     * Store a Request Updates object. Will overwrite any existing updates
     *
     * @param requestUpdates A RequestUpdates object to store
     */
    void setRequestUpdates(RequestUpdates requestUpdates);

    /**
     * Retrieve a RequestUpdates object. Will be null if there are none stored
     *
     * @return A RequestUpdates object
     */
    RequestUpdates getRequestUpdates();

    /**
     * Clear a Request Update event for a request with supplied request ID
     *
     * @param requestId A request ID
     */
    void markRequestAsRead(String requestId);

    /**
     * Checks if any RequestUpdates exist
     *
     * @return true if there are some
     * false if there are not
     */
    boolean hasStoredRequestUpdates();

    /**
     * Returns the time when the storage was last updated with a new event
     * @return ms since epoch when last updated, 0 as default never updated
     */
    long getRequestUpdatesTimestamp();

    /**
     * Stores the count of comments for the given request ID.
     *
     * @param requestId Identifier of request id
     * @param responseCommentCount Count of comments in the request
     */
    void setCommentCount(String requestId, int responseCommentCount);

    /**
     * Retrieves the stored number of comments for the request ID.
     *
     * @return The number of comments in the request, or null if none is stored
     */
    Integer getCommentCount(String requestId);
}
