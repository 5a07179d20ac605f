/*
 * Lets a Person cross Android component boundaries in a Parcel, using Parceler's identity
 * tracking. write emits an identity key, imageId, nickname, the assignedDevices list as a count
 * plus strings, id and primaryDevice. read takes them back in that same order. This order differs
 * from the field order in Person; only the write and read sequences have to match.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class Person$$Parcelable
    implements Parcelable, ParcelWrapper<com.zenlafen.onBoarding.network.model.Person>
{
    private com.zenlafen.onBoarding.network.model.Person person;

    public Person$$Parcelable(com.zenlafen.onBoarding.network.model.Person person)
    {
        this.person = person;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(person, parcel, flags, new IdentityCollection());
    }

    public static void write(com.zenlafen.onBoarding.network.model.Person person, Parcel parcel, int flags, IdentityCollection context)
    {
        // A Person already written in this pass costs one int, its key, and reads back as the same
        // instance.
        int identity = context.getKey(person);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(context.put(person));
        parcel.writeString(person.imageId);
        parcel.writeString(person.nickname);
        // A null list is written as -1 and an empty list as 0, so read can restore null and empty
        // as different results. The list ["a", "b"] is written as 2, "a", "b".
        if (person.assignedDevices == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(person.assignedDevices.size());
            for (String assignedDevice : person.assignedDevices) {
                parcel.writeString(assignedDevice);
            }
        }
        parcel.writeString(person.id);
        parcel.writeString(person.primaryDevice);
    }

    public int describeContents()
    {
        return 0;
    }

    public com.zenlafen.onBoarding.network.model.Person getParcel()
    {
        return person;
    }

    public static com.zenlafen.onBoarding.network.model.Person read(Parcel parcel, IdentityCollection context)
    {
        int i = parcel.readInt();
        if (context.containsKey(i)) {
            // A reserved key still being filled means a Person refers back to itself during
            // construction, and the read stops with an exception.
            if (context.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zenlafen.onBoarding.network.model.Person)context.get(i);
        }
        // The blank Person is registered under a reservation before its fields are read.
        int reservation = context.reserve();
        com.zenlafen.onBoarding.network.model.Person person = new com.zenlafen.onBoarding.network.model.Person();
        context.put(reservation, person);
        person.imageId = parcel.readString();
        person.nickname = parcel.readString();
        int size = parcel.readInt();
        ArrayList<String> arrayList;
        // Any negative count restores a null list, not only -1.
        if (size < 0)
        {
            arrayList = null;
        } else
        {
            arrayList = new ArrayList<>(size);
            for (int j = 0; j < size; j++) {
                arrayList.add(parcel.readString());
            }
        }
        person.assignedDevices = arrayList;
        person.id = parcel.readString();
        person.primaryDevice = parcel.readString();
        // Stores the finished Person under the key from the parcel, so later references in this
        // read return it.
        context.put(i, person);
        return person;
    }

    public static final android.os.Parcelable.Creator<Person$$Parcelable> CREATOR = new android.os.Parcelable.Creator()
    {
        public Person$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts its own IdentityCollection.
            return new Person$$Parcelable(Person$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Person$$Parcelable[] newArray(int size) {
            return new Person$$Parcelable[size];
        }
    };
}
