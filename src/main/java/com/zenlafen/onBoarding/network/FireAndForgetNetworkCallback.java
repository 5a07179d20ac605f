/*
 * A NetworkCallback for calls whose result nobody uses: success does nothing, and API errors and
 * transport failures are only written to the Android error log under the class's simple name.
 */
package com.zenlafen.onBoarding.network;

import android.util.Log;

import com.zenlafen.onBoarding.network.response.EmptyResponse;

public class FireAndForgetNetworkCallback<T> extends NetworkCallback<T> {

    private static final String TAG = FireAndForgetNetworkCallback.class.getSimpleName();

    public FireAndForgetNetworkCallback() {
    }

    @Override
    public void success(T emptyResponse) {
    }

    @Override
    public void apiError(ApiError error) {
        Log.e(TAG, error.getMessage());
    }

    @Override
    public void failure(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
