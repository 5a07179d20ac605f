/*
 * Holds two immutable ints and carries them through an Android Parcel, writing first then second
 * and reading them back in that order through the Parcel constructor.
 */
package com.zenlafen.plume.prefs;

import android.os.Parcel;
import android.os.Parcelable;

public class IntPair implements Parcelable {
    /**
     * createFromParcel and newArray delegate to the two extra helpers, which call the Parcel
     * constructor and allocate an array of null slots.
     */
    public static final Creator<IntPair> CREATOR = new Creator<IntPair>() {
        public IntPair createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        public IntPair[] newArray(int size) {
            return newIntPairArray(size);
        }

        public IntPair readFromParcel(Parcel in) {
            return new IntPair(in);
        }

        public IntPair[] newIntPairArray(int size) {
            return new IntPair[size];
        }
    };
    private final int first;
    private final int second;

    public IntPair(int i, int i2) {
        this.first = i;
        this.second = i2;
    }

    /**
     * The read order must match writeToParcel; swapping it would exchange the two values.
     */
    public IntPair(Parcel in) {
        this.first = in.readInt();
        this.second = in.readInt();
    }

    public int getFirst() {
        return this.first;
    }

    public int getSecond() {
        return this.second;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.first);
        dest.writeInt(this.second);
    }

    public int describeContents() {
        return 0;
    }
}
