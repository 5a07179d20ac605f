package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.request.CommentsResponse;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.Request;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.storage.RequestStorage;
import com.zendesk.service.ZendeskCallback;

import java.util.List;

/**
 * Stand-in for the support-desk SDK's request provider. Each call first has the base provider
 * make sure of settings and an access token for the current identity, then calls the support
 * desk with that token. Filed request ids are kept in the request storage.
 */
class ZendeskRequestProvider implements RequestProvider {

    private final BaseProvider baseProvider;
    private final ZendeskRequestService requestService;
    private final RequestStorage requestStorage;

    ZendeskRequestProvider(BaseProvider baseProvider, ZendeskRequestService requestService, RequestStorage requestStorage) {
        this.baseProvider = baseProvider;
        this.requestService = requestService;
        this.requestStorage = requestStorage;
    }

    @Override
    public void createRequest(final CreateRequest request, final ZendeskCallback<CreateRequest> callback) {
        baseProvider.configureSdk(new PassThroughErrorZendeskCallback<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(SdkConfiguration config) {
                requestService.createRequest(config.getBearerAuthorizationHeader(), request,
                        new PassThroughErrorZendeskCallback<CreateRequest>(callback) {
                            @Override
                            public void onSuccess(CreateRequest created) {
                                if (created != null && created.getId() != null) {
                                    requestStorage.storeRequestId(created.getId());
                                }
                                if (callback != null) {
                                    callback.onSuccess(created);
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void getAllRequests(final ZendeskCallback<List<Request>> callback) {
        baseProvider.configureSdk(new PassThroughErrorZendeskCallback<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(SdkConfiguration config) {
                requestService.getAllRequests(config.getBearerAuthorizationHeader(), callback);
            }
        });
    }

    @Override
    public void getComments(final String requestId, final ZendeskCallback<CommentsResponse> callback) {
        baseProvider.configureSdk(new PassThroughErrorZendeskCallback<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(SdkConfiguration config) {
                requestService.getComments(config.getBearerAuthorizationHeader(), requestId, callback);
            }
        });
    }
}
