/*
 * Carries a single boolean switch, enable, in a public field.
 */
package com.zenlafen.onBoarding.network.model;

import org.parceler.Parcel;

@Parcel
public class AutoRun {
    public boolean enable;

}
