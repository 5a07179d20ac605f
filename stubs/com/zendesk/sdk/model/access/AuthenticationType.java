package com.zendesk.sdk.model.access;

import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the support-desk SDK's authentication kinds, written "anonymous" / "jwt" in the
 * settings JSON.
 */
public enum AuthenticationType {
    @SerializedName("anonymous")
    ANONYMOUS,
    @SerializedName("jwt")
    JWT
}
