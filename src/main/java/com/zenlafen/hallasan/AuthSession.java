/*
 * Keeps the state value, result code and response callback of the current sign-in request in one
 * lazily created instance. ResponseReceiverActivity reads them to check the returned state and to
 * choose which fields to deliver. They must be set before the response arrives; until then the
 * state is null and never validates.
 */
package com.zenlafen.hallasan;

import com.sybebex.app.signin.sasdk.response.ISaSDKResponse;

public class AuthSession {
	private static AuthSession instance = null;
	/**
	 * state and resultCode are static, so the setters on any reference change the shared value;
	 * only the callback lives on the instance.
	 */
	private static String state;
	private static int resultCode;
	private ISaSDKResponse responseCallback;

	private AuthSession() {}

	public synchronized static AuthSession getInstance() {
		if (instance == null) {
			instance = new AuthSession();
		}
		return instance;
	}

	/* Checks if received state matches it's own state */
	public boolean isValidState(String recvState) {
		// A null stored state (setState not yet run) never matches.
		if (state != null && state.equals(recvState)) return true;
		else return false;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		AuthSession.state = state;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		AuthSession.resultCode = resultCode;
	}

	public ISaSDKResponse getResponseCallback() {
		return responseCallback;
	}

	public void setResponseCallback(ISaSDKResponse callback) {
		this.responseCallback = callback;
	}
}
