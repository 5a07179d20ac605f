/*
 * Parceler value holding a login ID array that the wrapper class reads and writes directly.
 */
package com.zenlafen.onBoarding.network.model.hallasan;

import org.parceler.Parcel;

@Parcel
public class UserIdentificationVO {
	String[] loginID;

	public String[] getLoginID() {
		return loginID;
	}
}
