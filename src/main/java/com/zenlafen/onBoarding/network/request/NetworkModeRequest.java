package com.zenlafen.onBoarding.network.request;

import com.zenlafen.onBoarding.network.response.SummaryResponse;

/**
 * Request body carrying one network mode value, taken from the summary response's NetworkMode
 * type.
 */
public class NetworkModeRequest {
    private SummaryResponse.NetworkMode networkMode;

    public NetworkModeRequest(SummaryResponse.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }
}
