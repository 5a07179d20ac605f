package com.zendesk.service;

/**
 * Stand-in for the support-desk SDK's error made from an HTTP answer that was not a success.
 */
public class ErrorResponseAdapter implements ErrorResponse {

    private final String reason;
    private final int status;

    public ErrorResponseAdapter(String reason, int status) {
        this.reason = reason;
        this.status = status;
    }

    @Override
    public String getReason() {
        return reason;
    }

    @Override
    public int getStatus() {
        return status;
    }
}
