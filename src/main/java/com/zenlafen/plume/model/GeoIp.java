/*
 * Holds a timezone string; @Parcel lets Parceler carry it through Android Parcels via
 * GeoIp$$Parcelable.
 */
package com.zenlafen.plume.model;

import org.parceler.Parcel;

@Parcel
public class GeoIp {
    public String timezone;
}
