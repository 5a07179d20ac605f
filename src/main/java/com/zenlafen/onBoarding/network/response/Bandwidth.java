/*
 * Parceler model of a download rate and an upload rate, each paired with its own DataUnit.
 */
package com.zenlafen.onBoarding.network.response;

import com.zenlafen.onBoarding.network.model.DataUnit;

import org.parceler.Parcel;

@Parcel
public class Bandwidth {

    public DataUnit downloadUnits;
    public float download;
    public DataUnit uploadUnits;
    public float upload;
}
