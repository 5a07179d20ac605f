/*
 * Keeps process-wide settings for the sign-in SDK: server and page URLs, two integer request
 * slots, a response listener, key-related strings and a list of accepted state values. Every field
 * is static, so all state lives on the class and the instance from getInstance is only a handle to
 * it. Each getter returns whatever its setter last stored, or null (0 for the ints) before any
 * set. No setter checks the value it is given.
 */
package com.sybebex.app.signin.sasdk.common;

import com.sybebex.app.signin.sasdk.response.ISaResponse;

import java.util.ArrayList;
import java.util.List;

public class MetaManager {
    /**
     * Created lazily by getInstance; since no field is per-instance, even a second instance would
     * see the same values.
     */
    private static MetaManager mMetaManager;
    private static String auth_server_url;
    private static String api_server_url;
    private static String idm_server_url;
    private static String signin_url;
    private static String signup_url;
    private static String confirm_password_url;
    private static String signout_url;
    private static String change_password_url;
    /**
     * Both start at 0 until set, and their setters store any int with no range check.
     */
    private static int mCurrentRequest;
    private static int mActualRequest;

    private static String pki_public_key;
    private static String pbe_ky_spc_iters;
    private static String chkDoNum;

    private static ISaResponse mSaResponseListener;
    /**
     * Accepted state values, compared by string equality in isValidState.
     */
    private static List<String> mStateList = new ArrayList<String>();


    private MetaManager() {

    }

    /**
     * The method is synchronized, so concurrent first calls create only one instance; the getters
     * and setters below are not synchronized.
     */
    public synchronized static MetaManager getInstance() {
        if(mMetaManager == null) {
            mMetaManager = new MetaManager();
        }
        return mMetaManager;
    }


    /**
     * Scans mStateList in order and stops at the first entry equal to state. An empty list, or a
     * state that no entry equals, gives false, and a null state never equals a non-null entry.
     */
    public boolean isValidState(String state) {
        boolean isValidState = false;

        for(String data : mStateList) {
            if(data.equals(state)) {
                isValidState = true;
                break;
            }
        }


        return isValidState;
    }

    public String getApiServerUrl() {
        return api_server_url;
    }

    public void setApiServerUrl(String url) {
        api_server_url = url;
    }

    public String getAuthServerUrl() {
        return auth_server_url;
    }

    public void setAuthServerUrl(String url) {
        auth_server_url = url;
    }

    public String getIdmServerUrl() {
        return idm_server_url;
    }

    public void setIdmServerUrl(String url) {
        idm_server_url = url;
    }

    public int getActualRequest() {
        return mActualRequest;
    }

    public void setActualRequest(int action) {
        mActualRequest = action;
    }

    public int getCurrentRequest() {
        return mCurrentRequest;
    }

    public void setCurrentRequest(int action) {
        mCurrentRequest = action;
    }

    public ISaResponse getSaResponseListener() {
        return mSaResponseListener;
    }

    public void setSaResponseListener(ISaResponse listener) {
        mSaResponseListener = listener;
    }

    public String getSignInUrl() { return signin_url; }

    public void setSignInUrl(String url) {
        signin_url = url;
    }

    public String getSignUpUrl() { return signup_url; }

    public void setSignUpUrl(String url) {
        signup_url = url;
    }

    public String getConfirmPasswordUrl() { return confirm_password_url; }

    public void setConfirmPasswordUrl(String url) {
        confirm_password_url = url;
    }

    public String getSignOutUrl() { return signout_url; }

    public void setSignOutUrl(String url) {
        signout_url = url;
    }

    public String getChangePasswordUrl() { return change_password_url; }

    public void setChangePasswordUrl(String url) {
        change_password_url = url;
    }

    public String getChkDoNum() {
        return chkDoNum;
    }

    public void setChkDoNum(String chkDoNum) {
        MetaManager.chkDoNum = chkDoNum;
    }

    public String getPkiPublicKey() { return pki_public_key; }

    public void setPkiPublicKey(String url) {
        pki_public_key = url;
    }

    public String getPbeKySpcItersValue() { return pbe_ky_spc_iters; }

    public void setPbeKySpcItersValue(String url) {
        pbe_ky_spc_iters = url;
    }
}
