package com.zenlafen.standin;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the stand-in cloud (see StandInCloud): an access zone of a home's Wi-Fi (home, internet
 * only, or a guest zone) with its keys (passwords) and the devices its guests may reach.
 */
public class Zone {

    public static final int HOME_ID = 1;
    public static final int INTERNET_ONLY_ID = 2;

    /**
     * One Wi-Fi password of a zone.
     */
    public static class Key {
        public final int id;
        public String encryptionKey;
        public boolean enable = true;
        public String format = "encryptionKey";
        public Date expiresAt;

        Key(int id, String encryptionKey) {
            this.id = id;
            this.encryptionKey = encryptionKey;
        }
    }

    public final int id;
    public String type;
    public String description;
    public final List<Key> keys = new ArrayList<>();
    public final List<String> accessibleDevices = new ArrayList<>();

    Zone(int id, String type, String description) {
        this.id = id;
        this.type = type;
        this.description = description;
    }

    Key key(int keyId) {
        for (Key key : keys) {
            if (key.id == keyId) {
                return key;
            }
        }
        return null;
    }
}
