package com.zendesk.service;

/**
 * Stand-in for the support-desk SDK's asynchronous result callback.
 */
public abstract class ZendeskCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
