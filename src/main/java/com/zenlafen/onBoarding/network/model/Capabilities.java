/*
 * Bundles three Capability values and a NetworkConfiguration in public fields; the parcel wrapper
 * orders them by its own sequence, not by their declaration order.
 */
package com.zenlafen.onBoarding.network.model;

import org.parceler.Parcel;

@Parcel
public class Capabilities {

    public Capability deviceFreeze;
    public Capability multiPasswordSSID;
    public Capability ispSpeedTest;
   public NetworkConfiguration networkConfiguration;
}
