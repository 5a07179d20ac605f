package com.zenlafen.onBoarding.network.response;

import org.parceler.Parcel;

@Parcel
public class LeafToRoot {
    public String nickname;
    /**
     * This is a primitive int, so it reads 0 when no value has been set.
     */
    public int channel;
    public String id, parentId, radio;
}
