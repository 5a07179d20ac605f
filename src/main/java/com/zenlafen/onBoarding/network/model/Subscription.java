/*
 * Parceler model of a subscription: location key, effective and expiry dates, integer term, and a
 * status whose JSON strings Gson maps to enum constants.
 */
package com.zenlafen.onBoarding.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class Subscription {
    public String keyLocationid;
    public Date effectiveAt;
    public int term;
    public Date expiresAt;
    public Status status;

    @Parcel
    public enum Status {
        @SerializedName("membership") MEMBERSHIP,
        @SerializedName("mustPurchase") MUST_PURCHASE,
        @SerializedName("grandfathered") GRANDFATHERED,
        @SerializedName("lifetime") LIFETIME,
    }
}
