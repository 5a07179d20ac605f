/*
 * Parceler model holding two strings, a label and an id.
 */
package com.zenlafen.onBoarding.network.model;

import org.parceler.Parcel;

@Parcel
public class Vertice {
    public String label;
    public String id;
}
