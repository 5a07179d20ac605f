/*
 * Groups DNS servers, realized and provisioned network modes, subnet and UPnP settings as plain
 * public fields.
 */
package com.zenlafen.onBoarding.network.model;

import com.zenlafen.onBoarding.network.response.SummaryResponse;

public class NetworkConfig {
    public DnsServer dnsServers;
    public SummaryResponse.NetworkMode networkModeRealized;
    public SummaryResponse.NetworkMode networkModeProvisioned;
    public String subnet;
    public UPnP upnp;

}
