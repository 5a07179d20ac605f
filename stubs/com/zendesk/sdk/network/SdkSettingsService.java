package com.zendesk.sdk.network;

import com.zendesk.sdk.model.settings.MobileSettings;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * Stand-in for the support-desk SDK's settings endpoint (Retrofit).
 */
public interface SdkSettingsService {

    @GET("api/mobile/sdk/settings/{appId}.json")
    Call<MobileSettings> getSettings(@Header("Accept-Language") String locale, @Path("appId") String appId);
}
