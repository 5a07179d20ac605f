package com.zendesk.sdk.model.request;

/**
 * Stand-in for the support-desk SDK's record of unread request updates; nothing fills it in this
 * app, it is only stored and read back.
 */
public class RequestUpdates {
}
