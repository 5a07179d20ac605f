package com.zendesk.sdk.network;

/**
 * Stand-in for the support-desk SDK's Retrofit interface UserService. The app calls none of its endpoints.
 */
public interface UserService {
}
