/*
 * Holds the user's device list and counts how many devices are connected.
 */
package com.zenlafen.onBoarding.network.response;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * List of user devices
 */
@Parcel
public class GetDevicesResponse {

    public ArrayList<UserDevice> devices ;

    /**
     * Returns how many devices have connectionState CONNECTED, for example 2 out of 5. devices and
     * each element must be non-null, or the loop throws NullPointerException.
     */
    public int getConnectedDevices(){
        int count = 0;

        for(UserDevice device : devices) {
            if(device.connectionState == SummaryResponse.ConnectionState.CONNECTED){
                count ++;
            }
        }

        return count;
    }

}
