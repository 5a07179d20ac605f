package com.zendesk.service;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stand-in for the support-desk SDK's bridge from a Retrofit callback to a ZendeskCallback: a 2xx
 * answer goes to onSuccess with the value the extractor takes from the body; any other answer or
 * a failed call goes to onError. A null callback drops the result.
 */
public class RetrofitZendeskCallbackAdapter<E, F> implements Callback<E> {

    public interface RequestExtractor<E, F> {
        F extract(E data);
    }

    private final ZendeskCallback<F> callback;
    private final RequestExtractor<E, F> extractor;

    public RetrofitZendeskCallbackAdapter(ZendeskCallback<F> callback, RequestExtractor<E, F> extractor) {
        this.callback = callback;
        this.extractor = extractor;
    }

    @Override
    public void onResponse(Call<E> call, Response<E> response) {
        if (callback == null) {
            return;
        }
        if (response.isSuccessful()) {
            callback.onSuccess(extractor.extract(response.body()));
        } else {
            String reason = response.message();
            try {
                if (response.errorBody() != null) {
                    String body = response.errorBody().string();
                    if (body.length() > 0) {
                        reason = body;
                    }
                }
            } catch (IOException ignored) {
                // the status line is reason enough
            }
            callback.onError(new ErrorResponseAdapter(reason, response.code()));
        }
    }

    @Override
    public void onFailure(Call<E> call, Throwable t) {
        if (callback != null) {
            callback.onError(new ZendeskException(t));
        }
    }
}
