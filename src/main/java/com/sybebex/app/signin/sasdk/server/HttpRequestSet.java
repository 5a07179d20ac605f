/*
 * Prepares requests by creating and configuring HttpRestClient objects through TransactionManager,
 * and returns only their ids. Nothing is sent until executeRequests is called with that id. This
 * lets a caller register per-request state, such as an error parse type, between the two steps.
 * Headers and parameters must be added before execution.
 */
package com.sybebex.app.signin.sasdk.server;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.sybebex.app.signin.sasdk.common.Constants;
import com.sybebex.app.signin.sasdk.common.Util;
import com.sybebex.app.signin.sasdk.http.HttpRestClient;
import com.sybebex.app.signin.sasdk.http.TransactionManager;

/**
 * Title: Account Http Request Set
 * Definition: This is request classs for common URL.
 */
public class HttpRequestSet
{
    public static final String TAG = "[SA_SDK]HttpRequestSet";

    private static HttpRequestSet mSaRequestSet;

    private static final String ACCEPT_ENCODING = "identity";
    private static final String CONTENT_TYPE = "text/xml";

    private static final String ACCEPT = "*, */*";
    private static final String USER_AGENT = "Vendor-Android";
    private static final String VERSION = "v1";

    /**
     * Constructor
     */
    private HttpRequestSet()
    {
    }

    /**
     * Created on the first call and reused after that.
     */
    public static HttpRequestSet getInstance()
    {
        if (mSaRequestSet != null)
        {
            return mSaRequestSet;
        }
        mSaRequestSet = new HttpRequestSet();
        return mSaRequestSet;
    }
   

    /**
     * Delegates to TransactionManager. An id that was cancelled or removed sends nothing.
     */
    public void executeRequests(long nRequestId, HttpRestClient.RequestMethod method)
    {
        TransactionManager transactionManager = TransactionManager.getInstance();

        transactionManager.executeClient(nRequestId, method);
    }
    
    /**
     * The client gets only the URL and the build flags, with no headers or parameters.
     */
    public long prepareCheckDomain(HttpRestClient.ResponseListener responseListener)
    {
    	Log.i(TAG, " prepareCheckDomain");
    	
    	String url = UrlManager.OspVer20.Auth2.getUrlForRequestDomain();
    	
		 HttpRestClient httpRestClient = TransactionManager.getInstance().createHttpRestClient(url, Constants.IS_DEBUG, Constants.IS_STAGING, Constants.IS_NOPROXY, responseListener );
		   
		 return httpRestClient.getId();
    	
    }

    /**
     * Adds an app-id header, a Basic Authorization header and a country-code parameter to the IDM
     * entry-point request, then returns the client id for a later executeRequests call.
     */
    public long prepareGetEntryPointOfIdm(Context applicationContext, HttpRestClient.ResponseListener responseListener, String clientId, String clientSecret)
    {
        Log.i(TAG, "prepareGetEntryPointOfIdm");

        // IDM Entry Point
        String idmUrl = UrlManager.OspVer20.Auth2.getUrlForRequestEntryPointOfIdm();

        HttpRestClient httpRestClient =  TransactionManager.getInstance().createHttpRestClient(idmUrl, Constants.IS_DEBUG, Constants.IS_STAGING, Constants.IS_NOPROXY, responseListener);


        httpRestClient.addHeader("x-osp-appId", clientId);

        // Basic Auth(Basic BASE64(client_id:client_secret))
        httpRestClient.addHeader("Authorization", "Basic " + Base64.encodeToString((clientId + ":" + clientSecret).getBytes(), Base64.NO_WRAP));


        // The value comes from Util.getCountryCode and is added as a request parameter.
        httpRestClient.addParam("countryCode", Util.getCountryCode(applicationContext));

        return httpRestClient.getId();
    }
}
