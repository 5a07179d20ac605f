/*
 * A Retrofit call adapter factory that delegates to RxJava2CallAdapterFactory in async mode, then
 * rewrites the errors of each Completable, Single, Observable or Maybe it returns. Non-401 HTTP
 * errors become ApiException carrying the parsed ApiError, IO errors become ConnectionException,
 * and any other error is reported and passed through. A 401 either broadcasts the
 * auto-IP-forbidden action and becomes AuthorizationException, becomes ApiException when no plume
 * id is stored, or triggers logout. The AppPreferences passed to create is consulted on every 401.
 */
package com.zenlafen.onBoarding.network;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import android.content.Intent;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.util.CapabilityCache;
import com.zenlafen.plume.PlumeApplication;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;

public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    private static String TAG = RxErrorHandlingCallAdapterFactory.class.getSimpleName();

    private final retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory original;
    private final AppPreferences appPrefs;

    private RxErrorHandlingCallAdapterFactory(AppPreferences appPrefs) {
        this.appPrefs = appPrefs;
        // createAsync makes each call use Call.enqueue, so the HTTP work runs on OkHttp's
        // dispatcher threads rather than on the subscribing thread.
        this.original = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createAsync();
    }

    public static CallAdapter.Factory create(AppPreferences appPrefs) {
        return new RxErrorHandlingCallAdapterFactory(appPrefs);
    }

    @Override
    public CallAdapter get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Every return type gets the wrapper around whatever adapter the delegate produces for it.
        return new RxCallAdapterWrapper(retrofit, original.get(returnType, annotations, retrofit), appPrefs);
    }

    private static class RxCallAdapterWrapper implements CallAdapter {
        private final Retrofit retrofit;
        private final CallAdapter wrapped;
        private final AppPreferences appPrefs;

        public RxCallAdapterWrapper(Retrofit retrofit, CallAdapter wrapped, AppPreferences appPrefs) {
            this.retrofit = retrofit;
            this.wrapped = wrapped;
            this.appPrefs = appPrefs;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @Override
        public Object adapt(Call call) {
            // The delegate's result is checked against the four Rx types in order. A Flowable or
            // any other type reaches the RuntimeException.
            Object result = wrapped.adapt(call);
            if(result instanceof io.reactivex.Completable){
                return ((io.reactivex.Completable) result).onErrorResumeNext(throwable -> io.reactivex.Completable.error(wrapException(throwable)));
            }
            if(result instanceof Single){
                return ((Single)result).onErrorResumeNext(throwable -> Single.error(wrapException((Throwable) throwable)));
            }
            if(result instanceof Observable){
                return ((Observable)result).onErrorResumeNext((io.reactivex.functions.Function) throwable -> Observable.error(wrapException((Throwable) throwable)));
            }
            if(result instanceof Maybe){
                return ((Maybe)result).onErrorResumeNext((io.reactivex.functions.Function) throwable -> Maybe.error(wrapException((Throwable) throwable)));
            }

            throw new RuntimeException("Observable Type not supported");
        }

        /**
         * Traced cases: a 500 is logged to Crashlytics and becomes ApiException. A 401 with a
         * plume id stored and auto IP allowed triggers logout, then falls through, because
         * HttpException is not an IOException, so it is logged as unknown and returned unchanged.
         * A SocketTimeoutException becomes ConnectionException with the same message and is not
         * reported.
         */
        private Throwable wrapException(Throwable throwable) {
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException)throwable;
                if (httpException.code() != ApiError.UNAUTHORIZED) {
                    ApiError error = ApiError.newInstance(httpException.response());
                    Crashlytics.logException(throwable);
                    return new ApiException(error);
                }
                if (CapabilityCache.isAutoIpForbidden()) {
                    Intent intent = new Intent();
                    intent.setAction(CapabilityCache.autoIpForbiddenAction);
                    PlumeApplication.getInstance().sendBroadcast(intent);
                    return new AuthorizationException(httpException.response().message());
                }
                else if (appPrefs.getPlumeId() == null) {
                    ApiError error = ApiError.newInstance(httpException.response());
                    return new ApiException(error);
                }
                else {
                    PlumeApplication.getInstance().getAppComponent().getComponent().logout();
                }
            }
            Throwable ignored = throwable;
            // IO failures are converted without any Crashlytics report; every other error type is
            // reported and logged before it is returned.
            if (throwable instanceof IOException) {
                ignored = new ConnectionException(throwable.getMessage());
            }
            else {
                Crashlytics.logException(throwable);
                Log.e(TAG, "UnknownException", throwable);
            }
            return ignored;
        }
    }
}
