/*
 * Declares a single inject step that takes a ZendeskConfig and returns a ZendeskConfig.
 */
package com.zendesk.sdk.network.impl;

interface SupportSdkProvidersComponent {
    ZendeskConfig inject(ZendeskConfig config);
}
