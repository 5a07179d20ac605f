package com.zenlafen.onBoarding.network.request;

/**
 * Body of the login call: {email, password}.
 */
public class LoginRequest {
    private String email;
    private String password;

    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
