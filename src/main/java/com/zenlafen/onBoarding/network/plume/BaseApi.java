/*
 * Retrofit service declaring token and notification calls. Each method returns an RxJava type, and
 * its request is sent only when that type is subscribed. Request objects marked @Body are
 * serialized by whatever converter the Retrofit instance was built with. @Path arguments are
 * URL-encoded into the relative paths, which resolve against that instance's base URL.
 */
package com.zenlafen.onBoarding.network.plume;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.zenlafen.onBoarding.network.model.DeviceToken;
import com.zenlafen.onBoarding.network.model.PubNubKeys;
import com.zenlafen.onBoarding.network.model.hallasan.ExchangeTokenRequest;
import com.zenlafen.onBoarding.network.model.hallasan.ExchangedToken;
import com.zenlafen.onBoarding.network.model.hallasan.SaToken;
import com.zenlafen.onBoarding.network.model.hallasan.SaTokenRefreshRequest;
import com.zenlafen.onBoarding.network.model.hallasan.SaTokenRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface BaseApi {

    @POST("provisioning/hallasan/saToken")
    Single<SaToken> createSaToken(@Body SaTokenRequest request);

    /**
     * Returns the same SaToken type as createSaToken, so callers can handle a new token and a
     * refreshed one the same way.
     */
    @POST("provisioning/hallasan/refreshToken")
    Single<SaToken> refreshSaToken(@Body SaTokenRefreshRequest request);

    /**
     * Unlike the two token calls above it, which use POST, this one uses PUT.
     */
    @PUT("provisioning/hallasan/exchangeToken")
    Single<ExchangedToken> exchangeSamsungToken(@Body ExchangeTokenRequest request);

    @POST("notifications/Customers/{userId}/locations/{locationId}/subscribe")
    Single<PubNubKeys> pubnubSubscribe(@Path("userId") String userId, @Path("locationId") String locationId);

    /**
     * Completable gives only success or an error; any response body is not converted.
     */
    @POST("notifications/Customers/{userId}/deviceTokens")
    Completable updateDeviceToken(@Path("userId") String userId, @Body DeviceToken deviceToken);

}
