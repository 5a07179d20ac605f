/*
 * Holds one DHCP reservation as host name, IP, name and MAC strings, parcelled by
 * DhcpReservation$$Parcelable.
 */
package com.zenlafen.onBoarding.network.model;

import org.parceler.Parcel;

@Parcel
public class DhcpReservation {
    public String hostName;
    public String ip;
    public String name;
    public String mac;


}
