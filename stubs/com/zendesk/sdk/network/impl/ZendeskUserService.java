package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.UserService;

/**
 * Stand-in for the support-desk SDK's wrapper around UserService. The app calls none of its endpoints.
 */
class ZendeskUserService {

    private final UserService userService;

    ZendeskUserService(UserService userService) {
        this.userService = userService;
    }
}
