/*
 * Holds a network name and its encryption key as a plain pair set at construction; the setters can
 * replace either later, and nothing here checks or changes them.
 */
package com.zenlafen.plume.model;

public class PlumeNetworkRequest {
    private String ssid;
    private String encryptionKey;

    public PlumeNetworkRequest(String ssid, String encryptionKey){
        this.ssid = ssid;
        this.encryptionKey = encryptionKey;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }
}
