package com.zenlafen.onBoarding.network.request;

/**
 * Request body carrying a Wi-Fi SSID and its encryption key, both stored as given.
 */
public class WifiNetworkRequest {
    private String ssid;
    private String encryptionKey;

    public WifiNetworkRequest(String ssid, String encryptionKey) {
        this.ssid = ssid;
        this.encryptionKey = encryptionKey;
    }
}
