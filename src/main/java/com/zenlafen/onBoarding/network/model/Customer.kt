/*
 * Customer record for Parceler, readable anywhere but settable only inside its module.
 */
package com.zenlafen.onBoarding.network.model

import app.pairs.chain.firstOrNull

import org.parceler.Parcel

@Parcel
class Customer {
    var name: String? = null
        internal set
    var email: String? = null
        internal set
    var partnerUser: PartnerUser? = null
        internal set

    /**
     * Yields null when any step along the chain is null or empty.
     */
    val partnerUserId: String?
        get() = partnerUser?.userVO?.userIdentificationVO?.firstOrNull()?.loginID?.firstOrNull()
}
