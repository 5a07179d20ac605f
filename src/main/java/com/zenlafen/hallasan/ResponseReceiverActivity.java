/*
 * Receives the redirect URI that ends a sign-in flow, checks its state against the one held in
 * AuthSession, and hands the decoded fields to the stored callback. The state query value is
 * decrypted with the stored state as the second argument. Once it matches, that state becomes the
 * second argument for decrypting the code and server URLs. The stored result code chooses which
 * fields go into the Bundle.
 */
package com.zenlafen.hallasan;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.sybebex.app.signin.sasdk.core.SaSDKManager;

public class ResponseReceiverActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(getIntent() == null) {
			Log.i("[SA_SDK]RespRecActivity", "intent is null");
		}
		Uri intentUri = getIntent().getData();
		Log.i("[SA_SDK]RespRecActivity", "intent uri = " + intentUri.toString());

		AuthSession auth = AuthSession.getInstance();
		String state = SaSDKManager.getInstance().decrypt(intentUri.getQueryParameter("state"), auth.getState());
		if (auth.isValidState(state)) {
			Log.i("[SA_SDK]RespRecActivity", "Valid state - " + state);
			Bundle receivedData = new Bundle();
			// Codes 103 to 105 carry the code and server URLs, decrypted. Codes 106 to 108 carry
			// only result, and any other code delivers an empty Bundle.
			if (auth.getResultCode() == 103 || auth.getResultCode() == 104 || auth.getResultCode() == 105) {
				receivedData.putString("auth_code", SaSDKManager.getInstance().decrypt(intentUri.getQueryParameter("code"), state));
				receivedData.putString("code_expires_in", intentUri.getQueryParameter("code_expires_in"));
				receivedData.putString("api_server_url", SaSDKManager.getInstance().decrypt(intentUri.getQueryParameter("api_server_url"), state));
				receivedData.putString("auth_server_url", SaSDKManager.getInstance().decrypt(intentUri.getQueryParameter("auth_server_url"),state));
				receivedData.putString("result", intentUri.getQueryParameter("result"));
			} else if (auth.getResultCode() == 106) {
				receivedData.putString("result", intentUri.getQueryParameter("result"));
			} else if (auth.getResultCode() == 107) {
				receivedData.putString("result", intentUri.getQueryParameter("result"));
			} else if (auth.getResultCode() == 108) {
				receivedData.putString("result", intentUri.getQueryParameter("result"));
			}
			auth.getResponseCallback().onResponseReceived(receivedData);
		} else {
			// A mismatched state delivers nothing to the callback; the activity still finishes
			// below.
			Log.i("[SA_SDK]RespRecActivity", "Invalid state - " + state);
		}
		finish();
	}
}
