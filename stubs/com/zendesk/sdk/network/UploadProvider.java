package com.zendesk.sdk.network;

/**
 * Stand-in for the support-desk SDK's UploadProvider. The app calls none of its operations; it exists for the
 * provider store and the wiring.
 */
public interface UploadProvider {
}
