/*
 * Holds a total bandwidth value and a list of per-device consumption entries in public fields,
 * which its parcel wrapper reads and writes directly.
 */
package com.zenlafen.onBoarding.network.model;

import com.zenlafen.onBoarding.network.response.DeviceConsumption;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ActiveDeviceInfo {
    public com.zenlafen.onBoarding.network.response.Bandwidth totalConsumption;

    public List<DeviceConsumption> mostActive;
}
