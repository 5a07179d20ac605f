/*
 * Public fields of a wireless network record, parcelled by WifiNetwork$$Parcelable, plus a test of
 * its encryption string.
 */
package com.zenlafen.onBoarding.network.response;

import com.zenlafen.onBoarding.network.model.Password;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class WifiNetwork {
    public String createdAt;
    public String customerId;
    public String encryption;
    public String encryptionKey;
    public String id;
    public String locationId;
    public String ssid;
    public String updatedAt;
    public ArrayList<Password> keys;

    public boolean isWPASecurity() {
        // Case-insensitive substring check: "wpa2-psk" matches, while a null encryption gives
        // false.
        return encryption != null &&
                encryption.toUpperCase().contains("WPA");
    }
}
