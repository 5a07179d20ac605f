/*
 * Declares two operations: sending a page view blip for a URL, and sending a help center search
 * blip. Both take a locale string and return nothing.
 */
package com.zendesk.sdk.network.impl;

interface BlipsProvider {

    void sendPageViewBlip(String url, String locale);

    void sendHelpCenterSearchBlip(String locale);
}
