/*
 * Models a summary of onboarding progress and network setup: status, provisioned and realized
 * network modes, node and device counts, the optimization, gateway connection, Wi-Fi provisioning,
 * onboarding date and monitor mode. Gson maps each enum constant from the JSON string in its
 * @SerializedName, and @Parcel lets the wrapper classes copy the public fields.
 */
package com.zenlafen.onBoarding.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class SummaryResponse {
    public OnboardingStatus onboardingStatus;
    public NetworkMode networkModeRealized;
    public NetworkMode networkModeProvisioned;
    public int nodeClaimedCount;
    public int nodeConnectedCount;
    public int connectedDeviceCount;
    public Optimization optimization;
    public ConnectionState gatewayConnectionState;
    /**
     * Boxed so that an absent value stays null instead of false; the parcel wrapper writes a -1
     * flag for that case.
     */
    public Boolean wifiNetworkProvisioned;
    public Date onboardedAt;
    public boolean monitorMode;

    @Parcel
    public enum OnboardingStatus {
        /**
         * JSON strings differ from the constant names, as OnboardingComplete maps to
         * ON_BOARDING_COMPLETE. Parcels store the Java name instead, so the two forms are not
         * interchangeable.
         */
        @SerializedName("OnboardingComplete")
        ON_BOARDING_COMPLETE,

        @SerializedName("NotificationAccepted")
        NOTIFICATION_ACCEPTED,

        @SerializedName("PodsAdded")
        PODS_ADDED,

        @SerializedName("FirmwareUpgrade")
        FIRMWARE_UPGRADE,

        @SerializedName("unknown")
        UNKNOWN
    }

    @Parcel
    public enum NetworkMode {
        /**
         * Gson matches these lowercase strings, while the parcel code uses the uppercase constant
         * names.
         */
        @SerializedName("router")
        ROUTER,
        @SerializedName("auto")
        AUTO,
        @SerializedName("bridge")
        BRIDGE,
        @SerializedName("undefined")
        UNDEFINED
    }

    @Parcel
    public enum ConnectionState {
        @SerializedName("connected")
        CONNECTED,
        @SerializedName("disconnected")
        DISCONNECTED
    }
}
