package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.CommentsResponse;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.CreateRequestWrapper;
import com.zendesk.sdk.model.request.Request;
import com.zendesk.sdk.model.request.RequestsResponse;
import com.zendesk.sdk.network.RequestService;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.ModelListUtils;

import java.util.List;

/**
 * Stand-in for the support-desk SDK's wrapper around the request endpoints: callers get the
 * request, the list or the comments rather than the JSON envelopes.
 */
class ZendeskRequestService {

    private static final RetrofitZendeskCallbackAdapter.RequestExtractor<CreateRequestWrapper, CreateRequest> CREATE_EXTRACTOR =
            new RetrofitZendeskCallbackAdapter.RequestExtractor<CreateRequestWrapper, CreateRequest>() {
                @Override
                public CreateRequest extract(CreateRequestWrapper wrapper) {
                    return wrapper == null ? null : wrapper.getRequest();
                }
            };

    private static final RetrofitZendeskCallbackAdapter.RequestExtractor<RequestsResponse, List<Request>> REQUESTS_EXTRACTOR =
            new RetrofitZendeskCallbackAdapter.RequestExtractor<RequestsResponse, List<Request>>() {
                @Override
                public List<Request> extract(RequestsResponse response) {
                    return ModelListUtils.ensureList(response == null ? null : response.getRequests());
                }
            };

    private static final RetrofitZendeskCallbackAdapter.RequestExtractor<CommentsResponse, CommentsResponse> COMMENTS_EXTRACTOR =
            new RetrofitZendeskCallbackAdapter.RequestExtractor<CommentsResponse, CommentsResponse>() {
                @Override
                public CommentsResponse extract(CommentsResponse response) {
                    return response;
                }
            };

    private final RequestService requestService;

    ZendeskRequestService(RequestService requestService) {
        this.requestService = requestService;
    }

    void createRequest(String authorization, CreateRequest request, ZendeskCallback<CreateRequest> callback) {
        requestService.createRequest(authorization, new CreateRequestWrapper(request))
                .enqueue(new RetrofitZendeskCallbackAdapter<>(callback, CREATE_EXTRACTOR));
    }

    void getAllRequests(String authorization, ZendeskCallback<List<Request>> callback) {
        requestService.getAllRequests(authorization)
                .enqueue(new RetrofitZendeskCallbackAdapter<>(callback, REQUESTS_EXTRACTOR));
    }

    void getComments(String authorization, String requestId, ZendeskCallback<CommentsResponse> callback) {
        requestService.getComments(authorization, requestId)
                .enqueue(new RetrofitZendeskCallbackAdapter<>(callback, COMMENTS_EXTRACTOR));
    }
}
