package com.zendesk.sdk.model.request;

/**
 * Stand-in for the support-desk SDK's custom ticket field; the app sets none.
 */
public class CustomField {
}
