package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.UploadService;

/**
 * Stand-in for the support-desk SDK's wrapper around UploadService. The app calls none of its endpoints.
 */
class ZendeskUploadService {

    private final UploadService uploadService;

    ZendeskUploadService(UploadService uploadService) {
        this.uploadService = uploadService;
    }
}
