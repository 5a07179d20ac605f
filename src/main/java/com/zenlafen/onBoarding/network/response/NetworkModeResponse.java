package com.zenlafen.onBoarding.network.response;

/**
 * Current mode of the network response
 */
public class NetworkModeResponse {

    public SummaryResponse.NetworkMode networkMode;
}
