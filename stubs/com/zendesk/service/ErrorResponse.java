package com.zendesk.service;

/**
 * Stand-in for the support-desk SDK's error passed to ZendeskCallback.onError.
 */
public interface ErrorResponse {

    /**
     * Why the call failed, readable by a person.
     */
    String getReason();

    /**
     * The HTTP status of the failed call, or -1 when no response arrived.
     */
    int getStatus();
}
