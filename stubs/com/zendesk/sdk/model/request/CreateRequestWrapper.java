package com.zendesk.sdk.model.request;

/**
 * Stand-in for the support-desk SDK's envelope {"request": {...}} of a new request and its answer.
 */
public class CreateRequestWrapper {

    private CreateRequest request;

    public CreateRequestWrapper(CreateRequest request) {
        this.request = request;
    }

    public CreateRequest getRequest() {
        return request;
    }
}
