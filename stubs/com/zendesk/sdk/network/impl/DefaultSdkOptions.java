package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.SdkOptions;

import java.util.Arrays;
import java.util.List;

import okhttp3.ConnectionSpec;

/**
 * Stand-in for the support-desk SDK's default options: modern and compatible TLS, and plain
 * text for a support desk on a local address.
 */
class DefaultSdkOptions implements SdkOptions {

    @Override
    public ServiceOptions getServiceOptions() {
        return new ServiceOptions() {
            @Override
            public List<ConnectionSpec> getConnectionSpecs() {
                return Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT);
            }
        };
    }
}
