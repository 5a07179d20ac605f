/*
 * Carries one int count, numPodsAuthorized, in a public field.
 */
package com.zenlafen.onBoarding.network.model;

import org.parceler.Parcel;

@Parcel
public class AuthorizationsResponse {

    public int numPodsAuthorized;

}
