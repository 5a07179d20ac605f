/*
 * Plain data for one password invitation, written to and read from a Parcel field by field by
 * PasswordInvitation$$Parcelable.
 */
package com.zenlafen.onBoarding.network.model;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class PasswordInvitation
{
    public Date createdAt;
    public int keyId;
    public String id;
    public String url;
}
