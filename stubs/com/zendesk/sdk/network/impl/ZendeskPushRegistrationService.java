package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.PushRegistrationService;

/**
 * Stand-in for the support-desk SDK's wrapper around PushRegistrationService. The app calls none of its endpoints.
 */
class ZendeskPushRegistrationService {

    private final PushRegistrationService pushRegistrationService;

    ZendeskPushRegistrationService(PushRegistrationService pushRegistrationService) {
        this.pushRegistrationService = pushRegistrationService;
    }
}
