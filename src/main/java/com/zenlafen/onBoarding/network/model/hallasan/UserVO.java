/*
 * Holds an array of UserIdentificationVO, set directly by its Parceler wrapper in this package.
 */
package com.zenlafen.onBoarding.network.model.hallasan;

import org.parceler.Parcel;

@Parcel
public class UserVO {
	UserIdentificationVO[] userIdentificationVO;

	public UserIdentificationVO[] getUserIdentificationVO() {
		return userIdentificationVO;
	}
}
