/*
 * Public fields of a user record, copied to and from a Parcel by User$$Parcelable.
 */
package com.zenlafen.onBoarding.network.response;

import org.parceler.Parcel;

@Parcel
public class User {
    public String accountId;
    public boolean emailVerified;
    public String name;
    public String id;
    public String email;
}
