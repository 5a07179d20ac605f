package com.zenlafen.onBoarding.network.model;

import com.google.gson.a.c_2;

/**
 * Plume data units, from kilobyte(kb) to Exabyte(eb)
 */
public enum DataUnit {
    /**
     * This enum is separate from ConsumptionPeriod.DataUnit, which has only MB and GB.
     */
    @c_2(a = "kb") KB,
    @c_2(a = "mb") MB,
    @c_2(a = "gb") GB,
    @c_2(a = "pb") PB,
    @c_2(a = "eb") EB
}
