/*
 * Parceler model holding a start and an end string.
 */
package com.zenlafen.onBoarding.network.model;

import org.parceler.Parcel;

@Parcel
public class TimeInterval {
    public String start;
    public String end;
}
