/*
 * Holds a disabled flag with its reason text, which Capability$$Parcelable parcels field by field.
 */
package com.zenlafen.onBoarding.network.model;

import org.parceler.Parcel;

@Parcel
public class Capability {
    public boolean disabled;
    public String reason;
}
