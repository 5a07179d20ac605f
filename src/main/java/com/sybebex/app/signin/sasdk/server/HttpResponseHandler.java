/*
 * Parses two JSON response bodies and copies the fields it recognises into the MetaManager
 * singleton. Each key is optional. A missing key leaves the value MetaManager already holds.
 * Malformed JSON throws before MetaManager is changed. A getString failure partway through leaves
 * the fields stored so far, because each field is written as soon as it is read.
 */
package com.sybebex.app.signin.sasdk.server;

import android.util.Log;

import com.sybebex.app.signin.sasdk.common.MetaManager;

import org.json.JSONObject;

/**
 * Title: Account HTTP Response Handler
 * Definition: This is HTTP Response Handler Class for getEntryPoint and whoareyou
 * Description:
 *              Response is JSON format.
 */

public class HttpResponseHandler
{
    private static final String TAG = "[SA-SDK]HttpRespHandler";

    private static HttpResponseHandler mSaResponseHandler;

    private static final String KEY_CODE = "code";
    private static final String KEY_STATE = "state";
    private static final String KEY_RESULT = "result";
    private static final String KEY_ERROR = "error";
    private static final String KEY_ERROR_DESCRIPTION = "error_description";

    /**
     * Constructor
     */
    private HttpResponseHandler()
    {
    }

    /**
     * Created on the first call and reused after that.
     */
    public static HttpResponseHandler getInstance()
    {
        if (mSaResponseHandler != null)
        {
            return mSaResponseHandler;
        }
        mSaResponseHandler = new HttpResponseHandler();
        return mSaResponseHandler;
    }

    /**
     * Reads up to three server URLs from the response. For example, a body with only
     * api_server_url updates just the API URL.
     */
    public void parseWhoAreYouFromJSON(String szResult) throws Exception
    {
        // Invalid JSON throws here, before any MetaManager setter runs.
        JSONObject jsonObject = new JSONObject(szResult);
        String KEY_API_SERVER_URL 			= "api_server_url";
        String KEY_IDM_SERVER_URL 			= "idm_server_url";
        String KEY_AUTH_SERVER_URL 			= "auth_server_url";

        MetaManager metaManager = MetaManager.getInstance();

        // Each URL is stored and then logged, so a failing log call cannot stop the value from
        // being stored.
        if(jsonObject.has(KEY_API_SERVER_URL))
        {
            metaManager.setApiServerUrl(jsonObject.getString(KEY_API_SERVER_URL));
            Log.i(TAG, "api_server_url : " + jsonObject.getString(KEY_API_SERVER_URL) );
        }

        if(jsonObject.has(KEY_AUTH_SERVER_URL))
        {
            metaManager.setAuthServerUrl(jsonObject.getString(KEY_AUTH_SERVER_URL));
            Log.i(TAG, "auth_server_url : " + jsonObject.getString(KEY_AUTH_SERVER_URL) );
        }

        if(jsonObject.has(KEY_IDM_SERVER_URL))
        {
            metaManager.setIdmServerUrl(jsonObject.getString(KEY_IDM_SERVER_URL));
            Log.i(TAG, "idm_server_url : " + jsonObject.getString(KEY_IDM_SERVER_URL) );
        }
    }

    /**
     * Logs the whole raw body, then stores up to eight optional values in the order they are
     * listed.
     */
    public void parseGetEntryPointOfIdmFromJSON(String szResult) throws Exception {

        Log.i(TAG, szResult);

        JSONObject jsonObject = new JSONObject(szResult);

        String KEY_SIGN_IN_URL = "signInURI";
        String KEY_SIGN_UP_URL = "signUpURI";
        String KEY_CONFIRM_PASSWORD_URL = "confirmPasswordURI";
        String KEY_SIGN_OUT_URL = "signOutURI";
        String KEY_CHANGE_PASSWORD_URL = "changePasswordURI";
        String KEY_CHK_DO_NUM = "chkDoNum";
        String KEY_PKI_PUBLIC_KEY = "pkiPublicKey";
        // The iteration count is read as a string and passed to MetaManager as a string.
        String KEY_USER_PASSWORD_PBEKEYSPEC_ITERATION_NUM = "pbeKySpcIters";

        MetaManager metaManager = MetaManager.getInstance();

        if (jsonObject.has(KEY_SIGN_IN_URL))
        {
            metaManager.setSignInUrl(jsonObject.getString(KEY_SIGN_IN_URL));
            Log.i(TAG, "signInURI : " + jsonObject.getString(KEY_SIGN_IN_URL));
        }

        if (jsonObject.has(KEY_SIGN_UP_URL))
        {
            metaManager.setSignUpUrl(jsonObject.getString(KEY_SIGN_UP_URL));
            Log.i(TAG, "signUpURI : " + jsonObject.getString(KEY_SIGN_UP_URL));
        }

        if (jsonObject.has(KEY_CONFIRM_PASSWORD_URL))
        {
            metaManager.setConfirmPasswordUrl(jsonObject.getString(KEY_CONFIRM_PASSWORD_URL));
            Log.i(TAG, "confirmPasswordURI : " + jsonObject.getString(KEY_CONFIRM_PASSWORD_URL));
        }

        if (jsonObject.has(KEY_SIGN_OUT_URL))
        {
            metaManager.setSignOutUrl(jsonObject.getString(KEY_SIGN_OUT_URL));
            Log.i(TAG, "signOutURI : " + jsonObject.getString(KEY_SIGN_OUT_URL));
        }

        if (jsonObject.has(KEY_CHANGE_PASSWORD_URL))
        {
            metaManager.setChangePasswordUrl(jsonObject.getString(KEY_CHANGE_PASSWORD_URL));
            Log.i(TAG, "changePasswordURI : " + jsonObject.getString(KEY_CHANGE_PASSWORD_URL));
        }

        // chkDoNum is stored without being logged, unlike the other keys.
        if (jsonObject.has(KEY_CHK_DO_NUM))
        {
            metaManager.setChkDoNum(jsonObject.getString(KEY_CHK_DO_NUM));
        }

        // The public key and iteration count are logged at debug level rather than info.
        if (jsonObject.has(KEY_PKI_PUBLIC_KEY))
        {
        	metaManager.setPkiPublicKey(jsonObject.getString(KEY_PKI_PUBLIC_KEY));
            Log.d(TAG, "pkiPublicKey : " + jsonObject.getString(KEY_PKI_PUBLIC_KEY));
        }
        
        if (jsonObject.has(KEY_USER_PASSWORD_PBEKEYSPEC_ITERATION_NUM))
        {
        	metaManager.setPbeKySpcItersValue(jsonObject.getString(KEY_USER_PASSWORD_PBEKEYSPEC_ITERATION_NUM));
            Log.d(TAG, "pbeKySpcIters : " + jsonObject.getString(KEY_USER_PASSWORD_PBEKEYSPEC_ITERATION_NUM));
        }        
    }
}
