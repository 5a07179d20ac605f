/*
 * Holds a single WifiNetwork under the field name wifiNetwork.
 */
package com.zenlafen.onBoarding.network.response;

public class WifiNetworkResponse {
    public WifiNetwork wifiNetwork;
}
