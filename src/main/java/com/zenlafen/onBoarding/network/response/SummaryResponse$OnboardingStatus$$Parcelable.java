/*
 * Puts one SummaryResponse.OnboardingStatus value into an Android Parcel as an identity int
 * followed by the constant's Java name, and restores it from the same two items. The static write
 * and read take an IdentityCollection from the caller so the value can share a context with
 * surrounding objects; the CREATOR and writeToParcel create a fresh one. No reservation is made
 * while reading, since a constant holds nothing that could refer back to it.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SummaryResponse$OnboardingStatus$$Parcelable
    implements Parcelable, ParcelWrapper<SummaryResponse.OnboardingStatus>
{

    private SummaryResponse.OnboardingStatus onboardingStatus$$0;
    public final static Parcelable.Creator<SummaryResponse$OnboardingStatus$$Parcelable> CREATOR = new Creator<SummaryResponse$OnboardingStatus$$Parcelable>() {


        public SummaryResponse$OnboardingStatus$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new SummaryResponse$OnboardingStatus$$Parcelable(SummaryResponse$OnboardingStatus$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        public SummaryResponse$OnboardingStatus$$Parcelable[] newArray(int size) {
            return new SummaryResponse$OnboardingStatus$$Parcelable[size] ;
        }

    }
    ;

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$5, int flags) {
        write(onboardingStatus$$0, parcel$$5, flags, new IdentityCollection());
    }

    public static void write(SummaryResponse.OnboardingStatus onboardingStatus$$2, Parcel parcel$$6, int flags, IdentityCollection parcelContext$$0) {
        // A value seen earlier in this context is written as its identity only, one int with no
        // name.
        int identity$$0 = parcelContext$$0 .getKey(onboardingStatus$$2);
        if (identity$$0 != -1) {
            parcel$$6 .writeInt(identity$$0);
        } else {
            identity$$0 = parcelContext$$0 .put(onboardingStatus$$2);
            parcel$$6 .writeInt(identity$$0);
            // The Java name is stored, not the JSON form from @SerializedName: PODS_ADDED, not
            // PodsAdded. Null becomes a null string.
            String value$$0 = ((onboardingStatus$$2) == null? null: onboardingStatus$$2 .name());
            parcel$$6 .writeString(value$$0);
        }
    }

    public SummaryResponse$OnboardingStatus$$Parcelable(SummaryResponse.OnboardingStatus onboardingStatus$$4) {
        super();
        onboardingStatus$$0 = onboardingStatus$$4;
    }

    public SummaryResponse.OnboardingStatus getParcel() {
        return onboardingStatus$$0;
    }

    public static SummaryResponse.OnboardingStatus read(Parcel parcel$$7, IdentityCollection parcelContext$$1) {
        int identity$$1 = parcel$$7 .readInt();
        // A repeated identity returns the stored constant and reads no name. This keeps read in
        // step with write.
        if (parcelContext$$1 .containsKey(identity$$1)) {
            if (parcelContext$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SummaryResponse.OnboardingStatus) parcelContext$$1 .get(identity$$1));
        }
        SummaryResponse.OnboardingStatus onboardingStatus$$5;
        String name$$0 = parcel$$7 .readString();
        // Enum.valueOf needs the exact Java constant name and throws IllegalArgumentException for
        // any other string.
        onboardingStatus$$5 = ((name$$0 == null)?null:Enum.valueOf(SummaryResponse.OnboardingStatus.class, name$$0));
        // Null is recorded too, so a repeat of this identity later in the stream also resolves to
        // null.
        parcelContext$$1 .put(identity$$1, onboardingStatus$$5);
        return onboardingStatus$$5;
    }

}
