/*
 * Wraps one UserVO value, exposed read-only through getUserVO and filled in by
 * PartnerUser$$Parcelable.
 */
package com.zenlafen.onBoarding.network.model;

import com.zenlafen.onBoarding.network.model.hallasan.UserVO;

import org.parceler.Parcel;

@Parcel
public class PartnerUser {
    com.zenlafen.onBoarding.network.model.hallasan.UserVO UserVO;

    public UserVO getUserVO() {
        return UserVO;
    }
}
