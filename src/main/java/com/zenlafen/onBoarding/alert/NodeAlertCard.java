/*
 * Alert card for one node, with HIGH priority, troubleshoot and ignore buttons and an analytics
 * tag fixed at construction.
 */
package com.zenlafen.onBoarding.alert;

import com.zenlafen.plume.kappa.R;

import org.parceler.Parcel;

@Parcel
public class NodeAlertCard extends AlertCard {
    public String podName;
    public String nodeId;

    public NodeAlertCard() {
        this.id = NodeAlertCard.class.getSimpleName() + ":" + nodeId;
        this.priority = Priority.HIGH;
        this.primaryButtonText = R.string.troubleshoot;
        this.secondaryButtonText = R.string.ignore;
        this.analyticsViewTag = "System - Poor Pod Health Alert";
    }

    @Override
    public String getId() {
        // Rebuilt from the current nodeId on each call, so "N1" gives "NodeAlertCard:N1".
        return NodeAlertCard.class.getSimpleName() + ":" + nodeId;
    }
}
