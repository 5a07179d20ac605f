package com.zendesk.sdk.model.request;

import java.util.List;

/**
 * Stand-in for the support-desk SDK's list answer: {"requests": [...]}.
 */
public class RequestsResponse {

    private List<Request> requests;

    public List<Request> getRequests() {
        return requests;
    }
}
