package com.zendesk.sdk.network;

import com.zendesk.sdk.model.request.CommentsResponse;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.Request;
import com.zendesk.service.ZendeskCallback;

import java.util.List;

/**
 * Stand-in for the support-desk SDK's request provider: files a request as the current identity,
 * lists the identity's requests and reads one request's comments with their authors.
 */
public interface RequestProvider {

    /**
     * The callback receives the request as filed, with the id the support desk gave it.
     */
    void createRequest(CreateRequest request, ZendeskCallback<CreateRequest> callback);

    void getAllRequests(ZendeskCallback<List<Request>> callback);

    void getComments(String requestId, ZendeskCallback<CommentsResponse> callback);
}
