/*
 * Describes an alert by its kind, its state, the time it changed and its snooze details. Gson maps
 * the enum constants to the JSON strings given in their SerializedName annotations, while the
 * parcel wrapper reads and writes the public fields directly and skips the accessors.
 */
package com.zenlafen.onBoarding.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class Alert {

    public enum Type {
        /**
         * The JSON string appears twice here: once in the annotation Gson reads and once in
         * serializedName, which getSerializedName returns. Changing one does not change the other.
         */
        @SerializedName(value = "poorHealth") POOR_HEALTH("poorHealth");

        private String serializedName;

        private Type(String serializedName) {
            this.serializedName = serializedName;
        }

        public String getSerializedName() {
            return serializedName;
        }

    }

    /**
     * Parceling stores constant names such as SNOOZE, not these JSON strings, so renaming a
     * constant affects parcels even when the annotation stays the same.
     */
    public enum State {
        @SerializedName(value = "snooze") SNOOZE,
        @SerializedName(value = "ignore") IGNORE,
        @SerializedName(value = "performanceAcceptable") PERFORMANCE_ACCEPTABLE,
        @SerializedName(value = "reset") RESET
    }

    public Type type;
    public State state;
    public Date alertChangedAt;
    public Date snoozeUntil;
    public boolean snoozed;

    /**
     * These accessors only read and set the public fields, and parceling bypasses them.
     */
    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public Date getAlertChangedAt() {
        return alertChangedAt;
    }

    public void setAlertChangedAt(Date alertChangedAt) {
        this.alertChangedAt = alertChangedAt;
    }

    public Date getSnoozeUntil() {
        return snoozeUntil;
    }

    public void setSnoozeUntil(Date snoozeUntil) {
        this.snoozeUntil = snoozeUntil;
    }

    public boolean isSnoozed() {
        return snoozed;
    }

    public void setSnoozed(boolean snoozed) {
        this.snoozed = snoozed;
    }
}
