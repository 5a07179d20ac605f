/*
 * Holds the vertex and edge lists of a graph with an integer key, parcelled by
 * ForceGraph$$Parcelable.
 */
package com.zenlafen.onBoarding.network.model;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class ForceGraph {

    public ArrayList<Vertice> vertices;

    public ArrayList<Edge> edges;

    /**
     * Starts at 1 for a new instance. After a parcel round trip it holds whatever value was
     * written.
     */
    public int primaryKey = 1;
}
