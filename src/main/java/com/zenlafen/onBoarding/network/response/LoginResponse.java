package com.zenlafen.onBoarding.network.response;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * LoginResponse - It contains the auth token and the user
 */
@Parcel
public class LoginResponse {

    public String created;
    /**
     * The JSON key "id" carries the auth token, so the field name differs from the wire name.
     */
    @SerializedName("id")
    public String authToken ;
    public int ttl;  //time to live
    public String userId;
    public User user;
}
