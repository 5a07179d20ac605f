/*
 * Parceler model holding one string, subnet, copied by Subnet$$Parcelable.
 */
package com.zenlafen.onBoarding.network.model;

import org.parceler.Parcel;

@Parcel
public class Subnet {
    public String subnet;
}
