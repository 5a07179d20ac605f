package com.zenlafen.plume.model;

import com.zenlafen.onBoarding.network.response.SummaryResponse;

import org.parceler.Parcel;

/**
 * One home of the customer, as the cloud sends it with ?include=summary. Stored in the Location
 * table with the summary embedded.
 */
@Parcel(Parcel.Serialization.BEAN)
public class Location {
    private String id;
    private String name;
    private String customerId;
    private SummaryResponse summary;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public SummaryResponse getSummary() {
        return summary;
    }

    public void setSummary(SummaryResponse summary) {
        this.summary = summary;
    }
}
