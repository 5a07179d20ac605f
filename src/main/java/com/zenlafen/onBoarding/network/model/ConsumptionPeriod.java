package com.zenlafen.onBoarding.network.model;

import com.google.gson.a.c_2;

import org.parceler.Parcel;

@Parcel
public class ConsumptionPeriod {
    public DataUnit downloadUnits;
    public float download;

    public DataUnit uploadUnits;
    public float upload;

    /**
     * This nested enum has only MB and GB. It is separate from the top-level DataUnit.
     */
    public enum DataUnit{
        @c_2(a = "mb") MB,
        @c_2(a = "gb") GB
    }
}
