package com.sybebex.app.signin.sasdk.http;

/**
 * Stand-in for the account sign-in SDK's HTTP result: which request, its body (when one came)
 * and the exception (when the call itself failed).
 */
public class HttpResponseMessage {

    private final long requestId;
    private final int statusCode;
    private final String strContent;
    private final Exception exception;

    public HttpResponseMessage(long requestId, int statusCode, String strContent, Exception exception) {
        this.requestId = requestId;
        this.statusCode = statusCode;
        this.strContent = strContent;
        this.exception = exception;
    }

    public long getRequestId() {
        return requestId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStrContent() {
        return strContent;
    }

    public Exception getException() {
        return exception;
    }
}
