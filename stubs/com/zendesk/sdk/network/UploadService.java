package com.zendesk.sdk.network;

/**
 * Stand-in for the support-desk SDK's Retrofit interface UploadService. The app calls none of its endpoints.
 */
public interface UploadService {
}
