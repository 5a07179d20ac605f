/*
 * Carries one flag, emailVerified, parcelled by EmailExistsResponse$$Parcelable.
 */
package com.zenlafen.onBoarding.network.response;

import org.parceler.Parcel;

@Parcel
public class EmailExistsResponse {

    public boolean emailVerified;
}
