package com.zendesk.sdk.model.access;

/**
 * Stand-in for the support-desk SDK's identity marker: who the support requests come from.
 */
public interface Identity {
}
