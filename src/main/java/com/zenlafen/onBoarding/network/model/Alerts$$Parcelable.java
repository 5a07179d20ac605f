/*
 * Writes an Alerts object into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so an object reached again in the same pass is written only as its number.
 * The layout is the identity key, then the nodes list, then the devices list. Each list is a size,
 * or -1 for null, followed by its elements written by the Node and UserDevice wrappers. Those
 * wrappers share the same collection, so one numbering spans the whole graph, and read must take
 * the values in exactly this order.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.onBoarding.network.response.UserDevice$$Parcelable;
import com.zenlafen.plume.model.Node;
import com.zenlafen.plume.model.Node$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Alerts$$Parcelable
    implements Parcelable, ParcelWrapper<Alerts>
{

    /**
     * The wrapped instance, returned unchanged by getParcel.
     */
    private Alerts alerts$$0;
    public static final android.os.Parcelable.Creator<Alerts$$Parcelable> CREATOR = new Creator();

    public Alerts$$Parcelable(Alerts alerts)
    {
        alerts$$0 = alerts;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // A fresh collection per top-level write keeps keys local to this parcel.
        write(alerts$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Alerts alerts, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // -1 means this Alerts has not been written yet; any other key is written alone as a
        // back-reference.
        int identity = identitycollection.getKey(alerts);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identitycollection.put(alerts));
            if(alerts.nodes == null)
            {
                // -1 stands for a null list. An empty list writes 0 and comes back empty, not
                // null.
                parcel.writeInt(-1);
            } else
            {
                // For example, two nodes write 2 followed by two Node records, and then the
                // devices section begins.
                parcel.writeInt(alerts.nodes.size());
                Iterator iterator = alerts.nodes.iterator();
                while(iterator.hasNext()) 
                {
                    Node node = (Node)iterator.next();
                    Node$$Parcelable.write(node, parcel, flags, identitycollection);
                }
            }
            // devices follows directly after all node records, so both lists must be read in this
            // same order.
            if(alerts.devices == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(alerts.devices.size());
                Iterator iterator1 = alerts.devices.iterator();
                while(iterator1.hasNext()) 
                {
                    UserDevice userdevice = (UserDevice)iterator1.next();
                    UserDevice$$Parcelable.write(userdevice, parcel, flags, identitycollection);
                }
            }
        }
    }

    public Alerts getParcel()
    {
        return alerts$$0;
    }

    public static Alerts read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        // A key already present returns the earlier instance. A key that is only reserved means
        // its object is still unbuilt, and reading stops with an exception.
        if(identitycollection.containsKey(identity))
        {
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Alerts)identitycollection.get(identity);
        }
        // The new object is registered under a reserved key before its lists are read, so elements
        // that refer back to it find this instance.
        int reservation = identitycollection.reserve();
        Alerts alerts = new Alerts();
        identitycollection.put(reservation, alerts);
        // a negative size marks a null list
        int size = parcel.readInt();
        ArrayList<Node> nodes;
        if(size < 0)
        {
            nodes = null;
        } else
        {
            // The capacity comes from the recorded count; for example, 2 yields a list of two
            // elements read in order.
            nodes = new ArrayList<Node>(size);
            for(int i = 0; i < size; i++)
                nodes.add(Node$$Parcelable.read(parcel, identitycollection));
        }
        alerts.nodes = nodes;
        int size1 = parcel.readInt();
        ArrayList<UserDevice> devices = null;
        // Any negative count leaves devices null, the same rule the nodes branch applies with size
        // < 0.
        if(size1 >= 0)
        {
            devices = new ArrayList<UserDevice>(size1);
            for(int i = 0; i < size1; i++)
                devices.add(UserDevice$$Parcelable.read(parcel, identitycollection));
        }
        alerts.devices = devices;
        // The instance is stored under the key the writer gave it, so later references in the
        // parcel resolve here.
        identitycollection.put(identity, alerts);
        return alerts;
    }


    private static class Creator
        implements android.os.Parcelable.Creator<Alerts$$Parcelable>
    {
        public Alerts$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read uses its own collection, matching writeToParcel.
            return new Alerts$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Alerts$$Parcelable[] newArray(int i)
        {
            return new Alerts$$Parcelable[i];
        }
    }

}
