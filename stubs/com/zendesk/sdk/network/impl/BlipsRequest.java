package com.zendesk.sdk.network.impl;

import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the support-desk SDK's telemetry envelope shared by every blip.
 */
class BlipsRequest {

    @SerializedName(value = "sdkGuid")
    private String sdkGuid;
    @SerializedName(value = "deviceId")
    private String deviceId;
    @SerializedName(value = "havenId")
    private String havenId;
    @SerializedName(value = "ticketFormId")
    private Long ticketFormId;
    @SerializedName(value = "contextName")
    private String contextName;

    BlipsRequest(String sdkGuid, String deviceId, String havenId, Long ticketFormId, String contextName) {
        this.sdkGuid = sdkGuid;
        this.deviceId = deviceId;
        this.havenId = havenId;
        this.ticketFormId = ticketFormId;
        this.contextName = contextName;
    }
}
