/*
 * Plain holder of a single public enabled flag with no behavior.
 */
package com.zenlafen.onBoarding.network.model;

public class UPnP {
    public boolean enabled;
}
