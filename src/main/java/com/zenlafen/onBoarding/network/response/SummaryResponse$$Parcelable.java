/*
 * Moves a SummaryResponse through an Android Parcel by writing an identity int and then each field
 * in a fixed order, and rebuilds it by reading that order back. Enums travel as name strings and
 * primitives as ints. The nullable Boolean goes as a presence flag plus a value, and the Date goes
 * through Java serialization. The nested Optimization goes through its own wrapper, which shares
 * this IdentityCollection. A change to the sequence on one side must be made on the other, or
 * every later field is read from the wrong bytes.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SummaryResponse$$Parcelable
    implements Parcelable, ParcelWrapper<SummaryResponse>
{

    private SummaryResponse summaryResponse$$0;
    public final static Parcelable.Creator<SummaryResponse$$Parcelable> CREATOR = new Creator<SummaryResponse$$Parcelable>() {


        public SummaryResponse$$Parcelable createFromParcel(Parcel parcel$$14) {
            return new SummaryResponse$$Parcelable(SummaryResponse$$Parcelable.read(parcel$$14, new IdentityCollection()));
        }

        public SummaryResponse$$Parcelable[] newArray(int size) {
            return new SummaryResponse$$Parcelable[size] ;
        }

    }
    ;

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$16, int flags) {
        write(summaryResponse$$0, parcel$$16, flags, new IdentityCollection());
    }

    public static void write(SummaryResponse summaryResponse$$2, Parcel parcel$$17, int flags, IdentityCollection parcelContext$$0) {
        // An already-written summary is sent as its identity alone, and read returns the stored
        // instance for it.
        int identity$$0 = parcelContext$$0 .getKey(summaryResponse$$2);
        if (identity$$0 != -1) {
            parcel$$17 .writeInt(identity$$0);
        } else {
            identity$$0 = parcelContext$$0 .put(summaryResponse$$2);
            parcel$$17 .writeInt(identity$$0);
            // Each enum is stored by name() or as a null string. read rebuilds it with
            // Enum.valueOf, which throws IllegalArgumentException for a name that is no longer in
            // the enum.
            String value$$0 = ((summaryResponse$$2).onboardingStatus == null)?null:(summaryResponse$$2).onboardingStatus.name();
            parcel$$17 .writeString(value$$0);
            String value$$1 = ((summaryResponse$$2).networkModeRealized == null)?null:(summaryResponse$$2).networkModeRealized.name();
            parcel$$17 .writeString(value$$1);
            parcel$$17 .writeInt((summaryResponse$$2).nodeClaimedCount);
            parcel$$17 .writeInt((summaryResponse$$2).connectedDeviceCount);
            // The nested Optimization puts its own identity int and fields in the middle of this
            // stream, so read must call Optimization$$Parcelable.read at exactly this point.
            Optimization$$Parcelable.write((summaryResponse$$2).optimization, parcel$$17, flags, parcelContext$$0);
            parcel$$17 .writeInt((summaryResponse$$2).nodeConnectedCount);
            String value$$2 = ((summaryResponse$$2).gatewayConnectionState == null)?null:(summaryResponse$$2).gatewayConnectionState.name();
            parcel$$17 .writeString(value$$2);
            // A null Boolean writes only -1. A set one writes 1 and then its value, so FALSE gives
            // 1,0 and TRUE gives 1,1.
            if ((summaryResponse$$2).wifiNetworkProvisioned == null) {
                parcel$$17 .writeInt(-1);
            } else {
                parcel$$17 .writeInt(1);
                parcel$$17 .writeInt(((summaryResponse$$2).wifiNetworkProvisioned? 1 :0));
            }
            // writeSerializable carries the Date, null included, as a serialized object.
            parcel$$17 .writeSerializable((summaryResponse$$2).onboardedAt);
            String value$$3 = ((summaryResponse$$2).networkModeProvisioned == null)?null:(summaryResponse$$2).networkModeProvisioned.name();
            parcel$$17 .writeString(value$$3);
            // The primitive flag is written as 1 or 0, and read treats only 1 as true.
            parcel$$17 .writeInt(((summaryResponse$$2).monitorMode? 1 :0));
        }
    }

    public SummaryResponse$$Parcelable(SummaryResponse summaryResponse$$4) {
        super();
        summaryResponse$$0 = summaryResponse$$4;
    }

    public SummaryResponse getParcel() {
        return summaryResponse$$0;
    }

    public static SummaryResponse read(Parcel parcel$$18, IdentityCollection parcelContext$$1) {
        int identity$$1 = parcel$$18 .readInt();
        if (parcelContext$$1 .containsKey(identity$$1)) {
            if (parcelContext$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SummaryResponse) parcelContext$$1 .get(identity$$1));
        }
        // The summary is created empty and registered in the context before the nested
        // Optimization is read.
        SummaryResponse summaryResponse$$5 = new SummaryResponse();
        int identity$$2 = parcelContext$$1 .reserve();
        parcelContext$$1 .put(identity$$2, summaryResponse$$5);
        SummaryResponse.OnboardingStatus onboardingStatus$$5;
        String name$$0 = parcel$$18 .readString();
        // The enums are read into locals and then assigned. The order matches write: onboarding
        // status, realized mode, claimed count, device count, optimization, connected count,
        // gateway state.
        onboardingStatus$$5 = ((name$$0 == null)?null:Enum.valueOf(SummaryResponse.OnboardingStatus.class, name$$0));
        SummaryResponse.NetworkMode networkModeRealized$$5;
        String name$$1 = parcel$$18 .readString();
        networkModeRealized$$5 = ((name$$1 == null)?null:Enum.valueOf(SummaryResponse.NetworkMode.class, name$$1));
        (summaryResponse$$5).onboardingStatus = onboardingStatus$$5;
        (summaryResponse$$5).networkModeRealized = networkModeRealized$$5;
        (summaryResponse$$5).nodeClaimedCount = parcel$$18 .readInt();
        (summaryResponse$$5).connectedDeviceCount = parcel$$18 .readInt();
        (summaryResponse$$5).optimization = Optimization$$Parcelable.read(parcel$$18, parcelContext$$1);
        (summaryResponse$$5).nodeConnectedCount = parcel$$18 .readInt();
        SummaryResponse.ConnectionState connectionState$$3;
        String name$$2 = parcel$$18 .readString();
        connectionState$$3 = ((name$$2 == null)?null:Enum.valueOf(SummaryResponse.ConnectionState.class, name$$2));
        (summaryResponse$$5).gatewayConnectionState = connectionState$$3;
        Boolean boolean$$0;
        // A negative flag means null was written and no value int follows. Otherwise the next int
        // is the value, and only 1 means true.
        if ((parcel$$18 .readInt()) < 0) {
            boolean$$0 = null;
        } else {
            boolean$$0 = (parcel$$18 .readInt() == 1);
        }
        (summaryResponse$$5).wifiNetworkProvisioned = boolean$$0;
        (summaryResponse$$5).onboardedAt = ((Date) parcel$$18 .readSerializable());
        SummaryResponse.NetworkMode networkModeProvisioned$$5;
        String name$$3 = parcel$$18 .readString();
        networkModeProvisioned$$5 = ((name$$3 == null)?null:Enum.valueOf(SummaryResponse.NetworkMode.class, name$$3));
        (summaryResponse$$5).networkModeProvisioned = networkModeProvisioned$$5;
        (summaryResponse$$5).monitorMode = (parcel$$18 .readInt() == 1);
        // The finished summary is recorded under the stream's identity so later references within
        // this parcel resolve to it.
        parcelContext$$1 .put(identity$$1, summaryResponse$$5);
        return summaryResponse$$5;
    }

}
