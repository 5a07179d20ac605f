/*
 * Carries a HomeFacade and its whole object graph through an Android Parcel. write emits an
 * identity id, then hands each field to that type's own writer, with lists written as a count
 * followed by their elements; read walks the same sequence to rebuild it. Every nested writer and
 * reader receives the same IdentityCollection. An instance shared between fields, such as a node
 * or device reachable from two places, is therefore written once, later written as its id, and
 * read back as a single shared object.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlafen.onBoarding.api.FirmwareInfo$$Parcelable;
import com.zenlafen.onBoarding.network.response.Optimization$$Parcelable;
import com.zenlafen.onBoarding.network.response.SummaryResponse$$Parcelable;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.onBoarding.network.response.UserDevice$$Parcelable;
import com.zenlafen.onBoarding.network.response.WifiNetwork$$Parcelable;
import com.zenlafen.plume.model.GeoIp$$Parcelable;
import com.zenlafen.plume.model.Node;
import com.zenlafen.plume.model.Node$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HomeFacade$$Parcelable implements Parcelable, ParcelWrapper<HomeFacade> {
    private HomeFacade homeFacade$$0;

    public static final Parcelable.Creator<HomeFacade$$Parcelable> CREATOR = new Parcelable.Creator<HomeFacade$$Parcelable>() {
        @Override
        public HomeFacade$$Parcelable createFromParcel(Parcel parcel) {
            return new HomeFacade$$Parcelable(HomeFacade$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public HomeFacade$$Parcelable[] newArray(int size) {
            return new HomeFacade$$Parcelable[size];
        }
    };

    public HomeFacade$$Parcelable(HomeFacade homeFacade$$2) {
        this.homeFacade$$0 = homeFacade$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(homeFacade$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(HomeFacade homeFacade, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key of -1 means the facade has not been written in this parcel yet; otherwise only its
        // existing id is emitted.
        int identity = identityMap.getKey(homeFacade);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(homeFacade));
            // This order is the parcel layout: summary, alerts, wifi network, persons,
            // capabilities, nodes, geo IP, devices, optimization, force graph, subscription,
            // firmware. read consumes exactly this order, so both must change together.
            SummaryResponse$$Parcelable.write(homeFacade.summary, parcel, flags, identityMap);
            Alerts$$Parcelable.write(homeFacade.alerts, parcel, flags, identityMap);
            WifiNetwork$$Parcelable.write(homeFacade.wifiNetwork, parcel, flags, identityMap);
            // A count of -1 marks a null list, which read turns back into null rather than an
            // empty list.
            if (homeFacade.persons == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(homeFacade.persons.size());
                // Each element writer shares identityMap, so a person also referenced elsewhere in
                // the graph is not duplicated.
                for (Person persons_ : homeFacade.persons) {
                    Person$$Parcelable.write(persons_, parcel, flags, identityMap);
                }
            }
            Capabilities$$Parcelable.write(homeFacade.capabilities, parcel, flags, identityMap);
            if (homeFacade.nodes == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(homeFacade.nodes.size());
                for (Node nodes_ : homeFacade.nodes) {
                    Node$$Parcelable.write(nodes_, parcel, flags, identityMap);
                }
            }
            GeoIp$$Parcelable.write(homeFacade.geoIp, parcel, flags, identityMap);
            if (homeFacade.devices == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(homeFacade.devices.size());
                for (UserDevice devices_ : homeFacade.devices) {
                    UserDevice$$Parcelable.write(devices_, parcel, flags, identityMap);
                }
            }
            Optimization$$Parcelable.write(homeFacade.optimization, parcel, flags, identityMap);
            ForceGraph$$Parcelable.write(homeFacade.forceGraph, parcel, flags, identityMap);
            Subscription$$Parcelable.write(homeFacade.subscription, parcel, flags, identityMap);
            FirmwareInfo$$Parcelable.write(homeFacade.firmware, parcel, flags, identityMap);
        }
    }

    @Override
    public HomeFacade getParcel() {
        return homeFacade$$0;
    }

    public static HomeFacade read(Parcel parcel, IdentityCollection identityMap) {
        ArrayList<Person> list2;
        ArrayList<Node> list3;
        ArrayList<UserDevice> list4;

        int identity = parcel.readInt();
        // A finished instance with this id is returned shared. A reserved id means the graph
        // looped back into a facade still under construction, and reading stops with an exception.
        if (identityMap.containsKey(identity)) {
            if (!identityMap.isReserved(identity)) {
                return (HomeFacade) identityMap.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            // The empty facade is stored under a reserved key before any nested field is read, so
            // nested reads can find it.
            int i = identityMap.reserve();
            HomeFacade homeFacade = new HomeFacade();
            identityMap.put(i, homeFacade);
            homeFacade.summary = SummaryResponse$$Parcelable.read(parcel, identityMap);
            homeFacade.alerts = Alerts$$Parcelable.read(parcel, identityMap);
            homeFacade.wifiNetwork = WifiNetwork$$Parcelable.read(parcel, identityMap);
            int readInt = parcel.readInt();
            // A negative count restores null. Otherwise the count presizes the ArrayList and
            // exactly that many Person entries are read.
            if (readInt < 0) {
                list2 = null;
            } else {
                ArrayList<Person> list = new ArrayList<>(readInt);
                for (int i2 = 0; i2 < readInt; i2++) {
                    list.add(Person$$Parcelable.read(parcel, identityMap));
                }
                list2 = list;
            }
            homeFacade.persons = list2;
            homeFacade.capabilities = Capabilities$$Parcelable.read(parcel, identityMap);
            int readInt2 = parcel.readInt();
            if (readInt2 < 0) {
                list3 = null;
            } else {
                // The restored list is always an ArrayList, whatever List implementation the field
                // held when written.
                ArrayList<Node> list5 = new ArrayList<>(readInt2);
                for (int i3 = 0; i3 < readInt2; i3++) {
                    list5.add(Node$$Parcelable.read(parcel, identityMap));
                }
                list3 = list5;
            }
            homeFacade.nodes = list3;
            homeFacade.geoIp = GeoIp$$Parcelable.read(parcel, identityMap);
            int readInt3 = parcel.readInt();
            if (readInt3 < 0) {
                list4 = null;
            } else {
                ArrayList<UserDevice> list6 = new ArrayList<>(readInt3);
                for (int i4 = 0; i4 < readInt3; i4++) {
                    list6.add(UserDevice$$Parcelable.read(parcel, identityMap));
                }
                list4 = list6;
            }
            homeFacade.devices = list4;
            homeFacade.optimization = Optimization$$Parcelable.read(parcel, identityMap);
            homeFacade.forceGraph = ForceGraph$$Parcelable.read(parcel, identityMap);
            homeFacade.subscription = Subscription$$Parcelable.read(parcel, identityMap);
            homeFacade.firmware = FirmwareInfo$$Parcelable.read(parcel, identityMap);
            // Recorded under the parcel's id only after every field is filled, so later references
            // in the same parcel resolve to the complete object.
            identityMap.put(identity, homeFacade);
            return homeFacade;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
