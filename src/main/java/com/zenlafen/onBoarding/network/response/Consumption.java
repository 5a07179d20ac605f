/*
 * Parceler model pairing a percentage with a value, both stored as floats.
 */
package com.zenlafen.onBoarding.network.response;

import org.parceler.Parcel;

@Parcel
public class Consumption {
    float percentage;
    float value;
}
