package com.sybebex.app.signin.sasdk.http;

import android.util.Log;

import com.zenlafen.onBoarding.network.ServerUrl;

import java.io.IOException;
import java.net.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the account sign-in SDK's HTTP client, on OkHttp. One client makes one call, on
 * the calling thread (the SDK's own worker thread), and reports it to its listener: success for
 * a 2xx answer, failure with the body for any other answer or with the exception when the call
 * failed, cancelled after cancelRequest. The URL passes through the server address setting.
 * Parameters go in the query of a GET or DELETE and in a form body otherwise.
 */
public class HttpRestClient {

    private static final String TAG = "[SA_SDK]HttpRestClient";

    public enum RequestMethod {
        GET, POST, PUT, DELETE
    }

    public interface ResponseListener {
        void onRequestSuccess(HttpResponseMessage httpResponseMessage);

        void onRequestFail(HttpResponseMessage httpResponseMessage);

        void onRequestCancelled(HttpResponseMessage httpResponseMessage);
    }

    /**
     * Whether certificates the user installed may be trusted. On this stand-in the platform's
     * trust settings (network security config) decide; the flag is only recorded.
     */
    private static boolean allowUserTrustedCa;

    private final long id;
    private final String url;
    private final ResponseListener responseListener;
    private final boolean debug;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS);
    private volatile Call call;
    private volatile boolean cancelled;

    public HttpRestClient(long id, String url, ResponseListener responseListener, boolean debug) {
        this.id = id;
        this.url = url;
        this.responseListener = responseListener;
        this.debug = debug;
    }

    public static void setAllowUserTrustedCa(boolean allow) {
        allowUserTrustedCa = allow;
    }

    public long getId() {
        return id;
    }

    public void setNoProxy() {
        clientBuilder.proxy(Proxy.NO_PROXY);
    }

    /**
     * Staging servers are reached under names their certificates may not carry.
     */
    public void setAllowAllHostnameVerifier(boolean allowAll) {
        if (allowAll) {
            clientBuilder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });
        }
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public void execute(RequestMethod method) {
        String target = ServerUrl.resolve(url);
        Response response = null;
        try {
            Request.Builder request = new Request.Builder();
            HttpUrl httpUrl = HttpUrl.get(target);
            if (method == RequestMethod.GET || method == RequestMethod.DELETE) {
                HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    urlBuilder.addQueryParameter(param.getKey(), param.getValue());
                }
                request.url(urlBuilder.build()).method(method.name(), null);
            } else {
                FormBody.Builder body = new FormBody.Builder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    body.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
                }
                RequestBody requestBody = body.build();
                request.url(httpUrl).method(method.name(), requestBody);
            }
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
            if (debug) {
                Log.d(TAG, method + " " + target);
            }
            call = clientBuilder.build().newCall(request.build());
            if (cancelled) {
                call.cancel();
            }
            response = call.execute();
            String content = response.body() == null ? null : response.body().string();
            if (debug) {
                Log.d(TAG, "answer " + response.code() + " for request " + id);
            }
            HttpResponseMessage message = new HttpResponseMessage(id, response.code(), content, null);
            if (cancelled) {
                responseListener.onRequestCancelled(message);
            } else if (response.isSuccessful()) {
                responseListener.onRequestSuccess(message);
            } else {
                responseListener.onRequestFail(message);
            }
        } catch (IOException | IllegalArgumentException e) {
            HttpResponseMessage message = new HttpResponseMessage(id, -1, null, e);
            if (cancelled) {
                responseListener.onRequestCancelled(message);
            } else {
                responseListener.onRequestFail(message);
            }
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    public void cancelRequest() {
        cancelled = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }
}
