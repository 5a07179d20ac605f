package com.zendesk.service;

/**
 * Stand-in for the support-desk SDK's exception that doubles as an ErrorResponse.
 */
public class ZendeskException extends Exception implements ErrorResponse {

    public ZendeskException(String message) {
        super(message);
    }

    public ZendeskException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    @Override
    public String getReason() {
        return getMessage();
    }

    @Override
    public int getStatus() {
        return -1;
    }
}
