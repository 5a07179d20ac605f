/*
 * One port forwarding rule: a protocol, internal and external port numbers and a name.
 */
package com.zenlafen.onBoarding.network.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class PortForward
{
    /**
     * Each protocol has three spellings. TCP_UDP is "tcp+udp" in JSON through Gson, "TCP+UDP" from
     * toString for display, and "TCP_UDP" in parcels.
     */
    public enum Protocol {
        @SerializedName(value = "tcp+udp") TCP_UDP("TCP+UDP"),
        @SerializedName(value = "tcp") TCP("TCP"),
        @SerializedName(value = "udp") UDP("UDP");

        private String displayName;

        Protocol(String friendlyName) {
            displayName = friendlyName;
        }

        @Override
        public String toString() {
            return displayName;
        }
    }

    public Protocol protocol;
    public int internalPort;
    public int externalPort;
    public String name;
}
