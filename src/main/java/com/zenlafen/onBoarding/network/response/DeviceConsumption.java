package com.zenlafen.onBoarding.network.response;

import com.zenlafen.onBoarding.network.model.DataUnit;

import org.parceler.Parcel;

/**
 * Data usage of a device
 * <p>
 * mac - mac address
 * name - device name
 * download - Download data usage
 * downloadUnits - Download unit of usage
 * upload - Upload data usage
 * uploadUnits - Upload unit of usage
 * icon - device icon
 * cumulativeDownload - cumulative download data usage
 * cumulativeUpload - cumulative upload data usage
 */
@Parcel
public class DeviceConsumption {

    /**
     * Each amount is read together with its unit: download goes with downloadUnits, and upload
     * with uploadUnits.
     */
    public DataUnit downloadUnits, uploadUnits;
    public float download, upload;
    public String name, icon;
    public float cumulativeUpload;
    public float cumulativeDownload;
    public String mac;
}
