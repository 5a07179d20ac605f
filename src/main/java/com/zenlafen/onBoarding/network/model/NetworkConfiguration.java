/*
 * Holds six Capability values, one each for network mode, port forwarding, UPnP, DNS servers, DHCP
 * reservations and DHCP.
 */
package com.zenlafen.onBoarding.network.model;

import org.parceler.Parcel;

@Parcel
public class NetworkConfiguration {
    public Capability networkMode;
    public Capability portForward;
    public Capability upnp;
    public Capability dnsServers;
    public Capability dhcpReservations;
    public Capability dhcp;

}
