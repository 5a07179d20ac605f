package com.zendesk.sdk.network;

import java.util.List;

import okhttp3.ConnectionSpec;

/**
 * Stand-in for the support-desk SDK's network options.
 */
public interface SdkOptions {

    ServiceOptions getServiceOptions();

    interface ServiceOptions {

        /**
         * The TLS (and plain-text) connection kinds the support-desk client may use.
         */
        List<ConnectionSpec> getConnectionSpecs();
    }
}
