/*
 * Holds one access zone: its numeric id, a Type, a description, device ids, decorated device
 * objects and Password keys. Gson maps the type's JSON names to the enum. Parceler's @Parcel lets
 * the class travel in a Parcel through its public fields. getDisplayName picks the label shown to
 * the user.
 */
package com.zenlafen.onBoarding.network.model;

import com.google.gson.annotations.SerializedName;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@SuppressWarnings("unused")
@Parcel
public class AccessZone {

    @Parcel
    public enum Type {
        /**
         * SerializedName ties each constant to the JSON value "home", "guests" or
         * "internetAccessOnly", and each constant carries a string resource id.
         */
        @SerializedName(value = "home")HOME(R.string.home),
        @SerializedName(value = "guests")GUEST(R.string.guest),
        @SerializedName(value = "internetAccessOnly")INTERNET_ONLY(R.string.internet_only);

        private int displayName;

        Type(int displayName){
            this.displayName = displayName;
        }

        public int getDisplayName() {
            return displayName;
        }

        @Override
        public String toString() {
            // Resolves the label through the application instance, so that instance must already
            // exist.
            return PlumeApplication.getInstance().getString(displayName);
        }
    }


    public Integer id;

    public Type type;

    public Type getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String description;

    public String getDisplayName() {
        // Guest zones show their own description; every other type shows the localized type label
        // from toString.
        if (type == Type.GUEST) {
            return description;
        } else {
            return type.toString();
        }
    }

    public List<String> getAccessibleDevices() {
        return accessibleDevices;
    }

    public void setAccessibleDevices(List<String> accessibleDevices) {
        this.accessibleDevices = accessibleDevices;
    }

    public List<String> accessibleDevices;

    public List<Password> getKeys() {
        return keys;
    }

    /**
     * Declared as ArrayList, while getKeys returns it as a List and setKeys takes an ArrayList.
     */
    public ArrayList<Password> keys;

    public List<UserDevice> accessibleDevicesDecorated;

    public List<UserDevice> getAccessibleDevicesDecorated() {
        return accessibleDevicesDecorated;
    }

    public void setAccessibleDevicesDecorated(List<UserDevice> accessibleDevicesDecorated) {
        this.accessibleDevicesDecorated = accessibleDevicesDecorated;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setKeys(ArrayList<Password> keys) {
        this.keys = keys;
    }

}
