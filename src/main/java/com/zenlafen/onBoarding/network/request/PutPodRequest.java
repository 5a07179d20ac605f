package com.zenlafen.onBoarding.network.request;

/**
 * Request body carrying a new nickname for a pod.
 */
public class PutPodRequest {
    public String nickname;

    public PutPodRequest(String nickname) {
        this.nickname = nickname;
    }
}
