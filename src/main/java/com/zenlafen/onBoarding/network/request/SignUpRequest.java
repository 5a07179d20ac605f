package com.zenlafen.onBoarding.network.request;

/**
 * Body of the sign-up call: {email, password, name}.
 */
public class SignUpRequest {
    private String email;
    private String password;
    private String name;

    public SignUpRequest(String email, String password, String name) {
        this.email = email;
        this.password = password;
        this.name = name;
    }
}
