package com.zendesk.sdk.network.impl;

/**
 * Component which injects stub dependencies into a {@link ZendeskConfig}.
 */

interface StubComponent {
    /**
     * Fills the given ZendeskConfig with the stub bindings and returns it.
     */
    ZendeskConfig inject(ZendeskConfig zendeskConfig);
}
