package com.zendesk.sdk.network.impl;

/**
 * Stand-in for the support-desk SDK's page-view telemetry endpoint (Retrofit); telemetry goes
 * nowhere in this app, so it has no calls.
 */
interface BlipsService {
}
