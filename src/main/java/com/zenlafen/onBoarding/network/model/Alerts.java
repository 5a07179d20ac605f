/*
 * Pairs a list of nodes with a list of user devices; either list may be null.
 */
package com.zenlafen.onBoarding.network.model;

import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.plume.model.Node;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Alerts {

    public ArrayList<Node> nodes;
    public ArrayList<UserDevice> devices;
}
