/*
 * Describes a link between two named endpoints, with wifi and direction strings and radio
 * metadata. The accessors read band and channel out of that metadata. EdgeMetaData and
 * Edge$$Parcelable parcel it.
 */
package com.zenlafen.onBoarding.network.model;

import org.parceler.Parcel;

@Parcel
public class Edge {
    public String wifi;
    public EdgeMetaData metadata;
    public String source;
    public String target;
    public String direction;

    /**
     * Reads through metadata with no null check, so metadata must be set before either accessor is
     * called.
     */
    public String getFreqBand() {
        return metadata.freqBand;
    }

    public Integer getChannel() {
        // Returns the boxed Integer unchanged, so a missing channel comes back as null.
        return metadata.channel;
    }
}
