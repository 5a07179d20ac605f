/*
 * Moves a ForceGraph, with its vertex and edge lists and an int key, through an Android Parcel.
 * One IdentityCollection is passed to every Vertice$$Parcelable and Edge$$Parcelable call. An
 * object reachable more than once is written in full only once and is rebuilt as a single shared
 * instance. writeToParcel and CREATOR each start that collection empty. The data follows a fixed
 * order: the identity int, the vertex count and records, the edge count and records, then
 * primaryKey.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ForceGraph$$Parcelable
    implements Parcelable, ParcelWrapper<ForceGraph>
{

    public static final Parcelable.Creator<ForceGraph$$Parcelable> CREATOR = new Parcelable.Creator<ForceGraph$$Parcelable>() {


        @Override
        public ForceGraph$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new ForceGraph$$Parcelable(ForceGraph$$Parcelable.read(parcel$$5, (new IdentityCollection())));
        }

        @Override
        public ForceGraph$$Parcelable[] newArray(int size) {
            return new ForceGraph$$Parcelable[size] ;
        }

    }
    ;
    /**
     * The wrapped instance, returned by getParcel and serialized by writeToParcel.
     */
    private ForceGraph forceGraph$$0;

    public ForceGraph$$Parcelable(ForceGraph forceGraph$$2) {
        forceGraph$$0 = forceGraph$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(forceGraph$$0, parcel$$0, flags, (new IdentityCollection()));
    }

    public static void write(ForceGraph forceGraph$$1, Parcel parcel$$1, int flags, IdentityCollection parcelables) {
        int identity = parcelables.getKey(forceGraph$$1);
        if (identity!= -1) {
            parcel$$1 .writeInt(identity);
        } else {
            identity = parcelables.put(forceGraph$$1);
            parcel$$1 .writeInt(identity);
            // A null list is written as the count -1, and a list is written as its size followed
            // by that many records. This lets read tell a null list apart from an empty one.
            if (forceGraph$$1 .vertices == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(forceGraph$$1 .vertices.size());
                Iterator vertice$$iterator$$0 = forceGraph$$1 .vertices.iterator();
                while (vertice$$iterator$$0 .hasNext()) {
                    Vertice vertice$$1 = ((Vertice) vertice$$iterator$$0 .next());
                    // Each vertex goes through the shared collection, so a repeated vertex is
                    // written after the first time as its identity int only.
                    Vertice$$Parcelable.write(vertice$$1, parcel$$1, flags, parcelables);
                }
            }
            if (forceGraph$$1 .edges == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(forceGraph$$1 .edges.size());
                Iterator edge$$iterator$$0 = forceGraph$$1 .edges.iterator();
                while (edge$$iterator$$0 .hasNext()) {
                    Edge edge$$1 = ((Edge) edge$$iterator$$0 .next());
                    // Edges use the same collection as the vertices, so any nested metadata an
                    // edge shares is also written once.
                    Edge$$Parcelable.write(edge$$1, parcel$$1, flags, parcelables);
                }
            }
            // primaryKey comes last, after both lists, and read takes it only after consuming
            // every vertex and edge record.
            parcel$$1 .writeInt(forceGraph$$1 .primaryKey);
        }
    }

    @Override
    public ForceGraph getParcel() {
        return forceGraph$$0;
    }

    public static ForceGraph read(Parcel parcel$$2, IdentityCollection parcelables) {
        int identity = parcel$$2 .readInt();
        if (parcelables.containsKey(identity)) {
            if (parcelables.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((ForceGraph) parcelables.get(identity));
            }
        } else {
            // The graph is reserved and registered before its lists are read, so nested reads that
            // find an identity still reserved throw ParcelerRuntimeException.
            int reservation = parcelables.reserve();
            ForceGraph forceGraph$$3 = new ForceGraph();
            parcelables.put(reservation, forceGraph$$3);
            ArrayList<Vertice> list$$0;
            // The count decides the shape of the list. For example, -1 gives a null list, 0 gives
            // an empty ArrayList, and 2 reads two Vertice records into a list sized 2.
            int int$$0 = parcel$$2 .readInt();
            if (int$$0 < 0) {
                list$$0 = null;
            } else {
                // Pre-sizes the list to the parcelled count before reading elements one by one.
                list$$0 = new ArrayList<>(int$$0);
                for (int int$$1 = 0; int$$1 < int$$0; int$$1 ++) {
                    Vertice vertice$$0 = Vertice$$Parcelable.read(parcel$$2, parcelables);
                    list$$0 .add(vertice$$0);
                }
            }
            forceGraph$$3 .vertices = list$$0;
            ArrayList<Edge> list$$1;
            // Reuses the same counter for the edge count. By this point the vertex loop has
            // consumed exactly the records write produced, so the parcel sits at the edge count.
            int$$0 = parcel$$2 .readInt();
            if (int$$0 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<>(int$$0);
                for (int int$$2 = 0; int$$2 < int$$0; int$$2 ++) {
                    Edge edge$$0 = Edge$$Parcelable.read(parcel$$2, parcelables);
                    list$$1 .add(edge$$0);
                }
            }
            forceGraph$$3 .edges = list$$1;
            forceGraph$$3 .primaryKey = parcel$$2 .readInt();
            // Stores the finished graph under its parcelled identity for any back-reference.
            parcelables.put(identity, forceGraph$$3);
            return forceGraph$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
