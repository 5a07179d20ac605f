package com.zendesk.sdk.network.impl;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the support-desk SDK's device description sent with page-view telemetry (which
 * goes nowhere in this app).
 */
class DeviceInfo {

    private final String model;
    private final String osVersion;

    DeviceInfo(Context context) {
        this.model = Build.MODEL;
        this.osVersion = Build.VERSION.RELEASE;
    }
}
