/*
 * Adapts Retrofit's Callback to a three-way listener. 2xx responses go to success, non-2xx
 * responses are parsed into an ApiError for apiError, and transport failures are reported to
 * CrashReporter and then passed to failure. An unauthorized response is handled first. If
 * CapabilityCache reports auto IP as forbidden, a broadcast is sent and the listener is never
 * called. Otherwise, when an auth token is stored, the app component logs out before apiError
 * runs.
 */
package com.zenlafen.onBoarding.network;

import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.zenlafen.onBoarding.util.CrashReporter;
import com.zenlafen.onBoarding.util.CapabilityCache;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.prefs.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Deprecated
public abstract class NetworkCallback<T>{

    public static final String TAG = NetworkCallback.class.getName();

    public abstract void apiError(ApiError error);

    public abstract void success(T response);

    public abstract void failure(Throwable throwable);

    public static <T> Callback<T> createRetrofitCallback(final NetworkCallback<T> networkCallback, final Context context){
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if(response.isSuccessful()){
                    // Retrofit gives a null body for 204 and 205 responses, so success may receive
                    // null.
                    networkCallback.success(response.body());
                } else {
                    ApiError apiError = ApiError.newInstance(response);

                    if(apiError.getErrorId() == ApiError.UNAUTHORIZED) {
                        if (CapabilityCache.isAutoIpForbidden()) {
                            Intent intent = new Intent();
                            intent.setAction(CapabilityCache.autoIpForbiddenAction);
                            PlumeApplication.getInstance().sendBroadcast(intent);
                            // Returning here skips both apiError and the Crashlytics line, so a
                            // caller waiting on this listener gets no callback at all.
                            return;
                        }
                        else if (AppPrefs.getAuthToken() != null) {
                            PlumeApplication.getInstance().getAppComponent().getComponent().logout();
                        }
                    }

                    networkCallback.apiError(apiError);

                    // Logged after the listener runs, as, for example, "401: <message>".
                    String message = apiError.getCode() + ": " + apiError.getMessage();
                    Crashlytics.log(message);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                CrashReporter.logException(t, TAG);
                networkCallback.failure(t);
            }
        };
    }
}
