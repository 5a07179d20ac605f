package com.zendesk.sdk.model.push;

/**
 * Stand-in for the support-desk SDK's push registration answer; the app registers no device.
 */
public class PushRegistrationResponse {
}
