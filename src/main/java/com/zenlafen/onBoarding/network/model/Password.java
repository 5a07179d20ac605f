/*
 * Holds one password entry: its format, enabled flag, expiry, access zone and the devices it
 * applies to. Gson maps JSON into it. Password$$Parcelable reads and writes the public fields
 * directly, bypassing the accessors, to pass it between Android components.
 */
package com.zenlafen.onBoarding.network.model;

import com.google.gson.annotations.SerializedName;
import com.zenlafen.onBoarding.network.response.UserDevice;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

/**
 * Password$$Parcelable.read creates instances with the implicit no-argument constructor. A
 * constructor with parameters therefore needs an explicit no-argument one beside it.
 */
@Parcel
public class Password
{
    /**
     * The SerializedName values are the JSON strings Gson maps to each constant, so the JSON value
     * "phoneNumber" becomes PHONE_NUMBER. The parcel stores the constant name instead.
     */
    public enum PasswordType
    {
        @SerializedName(value = "encryptionKey") ENCRYPTION_KEY,
        @SerializedName(value = "phoneNumber") PHONE_NUMBER
    }

    public int id;
    public String encryptionKey;
    public boolean enable;
    public PasswordType format;
    public List<UserDevice> devices;
    public Date expiresAt;
    public AccessZone.Type accessZone;
    public Integer accessZoneId;

    /**
     * A null device list counts as 0, so callers need no null check.
     */
    public int getDeviceCount()
    {
        return devices == null ? 0 : devices.size();
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getEncryptionKey()
    {
        return encryptionKey;
    }

    public void setEncryptionKey(String encryptionKey)
    {
        this.encryptionKey = encryptionKey;
    }

    public boolean isEnable()
    {
        return enable;
    }

    public void setEnable(boolean enable)
    {
        this.enable = enable;
    }

    public PasswordType getFormat()
    {
        return format;
    }

    public void setFormat(PasswordType format)
    {
        this.format = format;
    }

    public List<UserDevice> getDevices()
    {
        return devices;
    }

    public void setDevices(List<UserDevice> devices)
    {
        this.devices = devices;
    }

    public Date getExpiresAt()
    {
        return expiresAt;
    }

    public void setExpiresAt(Date expiresAt)
    {
        this.expiresAt = expiresAt;
    }

    public AccessZone.Type getAccessZone()
    {
        return accessZone;
    }

    public void setAccessZone(AccessZone.Type accessZone)
    {
        this.accessZone = accessZone;
    }

    public Integer getAccessZoneId()
    {
        return accessZoneId;
    }

    public void setAccessZoneId(Integer accessZoneId)
    {
        this.accessZoneId = accessZoneId;
    }
}
