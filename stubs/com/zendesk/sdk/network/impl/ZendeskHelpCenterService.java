package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.HelpCenterService;

/**
 * Stand-in for the support-desk SDK's wrapper around HelpCenterService. The app calls none of its endpoints.
 */
class ZendeskHelpCenterService {

    private final HelpCenterService helpCenterService;

    ZendeskHelpCenterService(HelpCenterService helpCenterService) {
        this.helpCenterService = helpCenterService;
    }
}
