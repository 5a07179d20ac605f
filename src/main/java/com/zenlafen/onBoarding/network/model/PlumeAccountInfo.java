/*
 * Holds account identifiers and an access token, with isValidAccount as the completeness check.
 */
package com.zenlafen.onBoarding.network.model;

import android.text.TextUtils;

import org.parceler.Parcel;

@Parcel
public class PlumeAccountInfo
{
    public String accountId;
    public String residentialGatewayId;
    public String customerId;
    public String locationId;
    public String reason;
    public String accessToken;

    /**
     * True only when accessToken, accountId, customerId and residentialGatewayId are all non-null
     * and non-empty. locationId and reason are not checked.
     */
    public boolean isValidAccount()
    {
        return (!TextUtils.isEmpty(accessToken) &&
                !TextUtils.isEmpty(accountId) &&
                !TextUtils.isEmpty(customerId) &&
                !TextUtils.isEmpty(residentialGatewayId));
    }
}
