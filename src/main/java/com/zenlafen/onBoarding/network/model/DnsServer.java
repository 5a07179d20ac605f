/*
 * Holds primary and secondary DNS addresses and an on/off flag, parcelled by
 * DnsServer$$Parcelable.
 */
package com.zenlafen.onBoarding.network.model;

import org.parceler.Parcel;

@Parcel
public class DnsServer {
    public String primaryDns;
    public String secondaryDns;
    /**
     * A Boolean rather than a boolean, so the flag can stay unset. The parcel format keeps null
     * apart from false.
     */
    public Boolean enabled;

}
