/*
 * Groups daily, monthly and weekly ConsumptionPeriod values in public fields.
 */
package com.zenlafen.onBoarding.network.model;

import org.parceler.Parcel;

@Parcel
public class Bandwidth {
    public ConsumptionPeriod daily;
    public ConsumptionPeriod monthly;
    public ConsumptionPeriod weekly;
}
