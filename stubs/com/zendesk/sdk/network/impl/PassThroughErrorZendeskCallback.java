package com.zendesk.sdk.network.impl;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

/**
 * Stand-in for the support-desk SDK's callback that handles success itself and hands errors on
 * to the wrapped callback (if any).
 */
public abstract class PassThroughErrorZendeskCallback<E> extends ZendeskCallback<E> {

    private final ZendeskCallback<?> callback;

    public PassThroughErrorZendeskCallback(ZendeskCallback<?> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrorResponse error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
