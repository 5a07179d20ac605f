package com.zendesk.sdk.network;

import com.zendesk.sdk.model.request.CommentsResponse;
import com.zendesk.sdk.model.request.CreateRequestWrapper;
import com.zendesk.sdk.model.request.RequestsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Stand-in for the support-desk SDK's request endpoints (Retrofit). Each call carries the access
 * token as "Authorization: Bearer ...".
 */
public interface RequestService {

    /**
     * Declares only three calls, while the SDK's own request service has more, such as adding a
     * comment to a request.
     */
    @POST("api/mobile/requests.json")
    Call<CreateRequestWrapper> createRequest(@Header("Authorization") String authorization,
                                             @Body CreateRequestWrapper request);

    @GET("api/mobile/requests.json")
    Call<RequestsResponse> getAllRequests(@Header("Authorization") String authorization);

    @GET("api/mobile/requests/{id}/comments.json")
    Call<CommentsResponse> getComments(@Header("Authorization") String authorization,
                                       @Path("id") String requestId);
}
