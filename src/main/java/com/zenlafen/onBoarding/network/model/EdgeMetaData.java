/*
 * Holds a link's frequency band string and its nullable channel width and channel. Edge reads from
 * it, and EdgeMetaData$$Parcelable parcels it.
 */
package com.zenlafen.onBoarding.network.model;

import org.parceler.Parcel;

@Parcel
public class EdgeMetaData {
    public String freqBand;
    public Integer channelWidth;
    public Integer channel;
}
