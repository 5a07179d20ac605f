package com.zenlafen.onBoarding.network.request;

/**
 * Request body carrying the email address to resend verification to.
 */
public class ResendEmailVerificationRequest {
    private String email;

    public ResendEmailVerificationRequest(String email) {
        this.email = email;
    }
}
