package com.zenlafen.onBoarding.network.request;

/**
 * Request body carrying the serial number of a node to claim.
 */
public class NodeClaimRequest {
    private String serialNumber;

    public NodeClaimRequest(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
