package com.zenlafen.onBoarding.network.request;

/**
 * Request body carrying the email address for a reset.
 */
public class ResetRequest {
    private String email;

    public ResetRequest(String email) {
        this.email = email;
    }
}
