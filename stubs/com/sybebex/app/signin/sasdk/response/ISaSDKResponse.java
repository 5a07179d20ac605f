package com.sybebex.app.signin.sasdk.response;

import android.os.Bundle;

/**
 * Stand-in for the account sign-in SDK's result callback to the app: one Bundle per flow, with
 * "result" ("true"/"false") and either the redirect's values or an int "code".
 */
public interface ISaSDKResponse {

    void onResponseReceived(Bundle bundle);
}
