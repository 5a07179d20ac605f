/*
 * As a Thread, runs one SDK flow as a small state machine. run() starts the first missing
 * prerequisite for the requested service type (103–109) through SaSDKTask, and handleResponse
 * moves to the next step each time one succeeds. Progress lives in the MetaManager singleton,
 * where actualRequest is the flow and currentRequest is the step just started (101 domain check,
 * 102 entry point). Failure bundles reach the caller's Handler as Message data.
 */
package com.sybebex.app.signin.sasdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sybebex.app.signin.sasdk.common.MetaManager;
import com.sybebex.app.signin.sasdk.response.ISaResponse;

import java.lang.ref.WeakReference;

public class SaSDKThread extends Thread implements ISaResponse {
	private static final String TAG = "[SA_SDK]SaSDKThread";

	/**
	 * Weak references let the context and activity be collected while a flow is pending. get()
	 * then yields null, which is passed on unchanged to SaSDKTask.
	 */
	private WeakReference<Context> mContext;
	private WeakReference<Activity> mActivity;
	/**
	 * Receives failure bundles only; the shown code never sends it a success.
	 */
	private Handler mHandler;
	private int mServiceType;
	private Bundle mBundle;

	public SaSDKThread(Context context, Activity activity, int serviceType, Bundle bundle, Handler handler) {
		this.mContext = new WeakReference<>(context);
		this.mActivity = new WeakReference<>(activity);
		this.mServiceType = serviceType;
		this.mBundle = bundle;
		this.mHandler = handler;
	}

	/**
	 * Each case checks prerequisites in order: with no api server URL it starts the domain check,
	 * with no URL for this flow it starts the entry-point lookup, and otherwise it runs the
	 * browser step directly. For example, sign in with nothing cached goes checkDomain (101),
	 * handleResponse, getEntryPointOfIdm (102), handleResponse, signIn (105). A type outside
	 * 103–109 does nothing.
	 */
	public void run() {
		switch (mServiceType) {

			case 103: // sign up
				if (MetaManager.getInstance().getApiServerUrl() == null) {
					SaSDKTask.checkDomain(mServiceType, this);
				} else if (MetaManager.getInstance().getSignUpUrl() == null) {
					SaSDKTask.getEntryPointOfIdm(mContext.get(), mServiceType, this, mBundle);
				} else {
					SaSDKTask.signUp(mContext.get(), mActivity.get(), mServiceType, this, mBundle);
				}
				break;

			case 104: // sign up with partner account
				if (MetaManager.getInstance().getApiServerUrl() == null) {
					SaSDKTask.checkDomain(mServiceType, this);
				} else if (MetaManager.getInstance().getSignUpUrl() == null) {
					SaSDKTask.getEntryPointOfIdm(mContext.get(), mServiceType, this, mBundle);
				} else {
					SaSDKTask.signUpWithPartnerAccount(mContext.get(), mActivity.get(), mServiceType, this, mBundle);
				}
				break;

			case 105: // sign in
				if (MetaManager.getInstance().getApiServerUrl() == null) {
					SaSDKTask.checkDomain(mServiceType, this);
				} else if (MetaManager.getInstance().getSignInUrl() == null) {
					SaSDKTask.getEntryPointOfIdm(mContext.get(), mServiceType, this, mBundle);
				} else {
					SaSDKTask.signIn(mContext.get(), mActivity.get(), mServiceType, this, mBundle);
				}
				break;

			case 106: // confirm password
				if (MetaManager.getInstance().getApiServerUrl() == null) {
					SaSDKTask.checkDomain(mServiceType, this);
				} else if (MetaManager.getInstance().getConfirmPasswordUrl() == null) {
					SaSDKTask.getEntryPointOfIdm(mContext.get(), mServiceType, this, mBundle);
				} else {
					SaSDKTask.confirmPassword(mContext.get(), mActivity.get(), mServiceType, this, mBundle);
				}
				break;

			// Profile data needs only the api server URL and skips the entry-point lookup.
			case 107: // user profile data
				if (MetaManager.getInstance().getApiServerUrl() == null) {
					SaSDKTask.checkDomain(mServiceType, this);
				} else {
					SaSDKTask.getUserProfileData(mContext.get(), mActivity.get(), mServiceType, this, mBundle);
				}
				break;

			case 108: // sign out
				if (MetaManager.getInstance().getApiServerUrl() == null) {
					SaSDKTask.checkDomain(mServiceType, this);
				} else if (MetaManager.getInstance().getSignOutUrl() == null) {
					SaSDKTask.getEntryPointOfIdm(mContext.get(), mServiceType, this, mBundle);
				} else {
					SaSDKTask.signOut(mContext.get(), mActivity.get(), mServiceType, this, mBundle);
				}
				break;

			case 109: // change password
				if (MetaManager.getInstance().getApiServerUrl() == null) {
					SaSDKTask.checkDomain(mServiceType, this);
				} else if (MetaManager.getInstance().getChangePasswordUrl() == null) {
					SaSDKTask.getEntryPointOfIdm(mContext.get(), mServiceType, this, mBundle);
				} else {
					SaSDKTask.changePassword(mContext.get(), mActivity.get(), mServiceType, this, mBundle);
				}
				break;
		}
	}

	@Override
	public void handleResponse(Bundle res) {
		Log.i(TAG, "Response - " + res);
		MetaManager metaManager = MetaManager.getInstance();
		// Any step's failed bundle ends the flow here by being forwarded to the handler as the
		// message data.
		if (res.getString("RESULT").equals("failed")) {
			Message msg = new Message();
			msg.setData(res);
			mHandler.sendMessage(msg);
		} else {
			// After a step (101 domain check, 102 entry point) succeeds, continue with the next one
			if (metaManager.getActualRequest() == 103) {
				if (metaManager.getCurrentRequest() == 101) {
					SaSDKTask.getEntryPointOfIdm(mContext.get(), metaManager.getActualRequest(), this, mBundle);
				} else if (metaManager.getCurrentRequest() == 102) {
					SaSDKTask.signUp(mContext.get(), mActivity.get(), metaManager.getActualRequest(), this, mBundle);
				}
			} else if (metaManager.getActualRequest() == 104) {
				if (metaManager.getCurrentRequest() == 101) {
					SaSDKTask.getEntryPointOfIdm(mContext.get(), metaManager.getActualRequest(), this, mBundle);
				} else if (metaManager.getCurrentRequest() == 102) {
					SaSDKTask.signUpWithPartnerAccount(mContext.get(), mActivity.get(), metaManager.getActualRequest(), this, mBundle);
				}
			} else if (metaManager.getActualRequest() == 105) {
				if (metaManager.getCurrentRequest() == 101) {
					SaSDKTask.getEntryPointOfIdm(mContext.get(), metaManager.getActualRequest(), this, mBundle);
				} else if (metaManager.getCurrentRequest() == 102) {
					SaSDKTask.signIn(mContext.get(), mActivity.get(), metaManager.getActualRequest(), this, mBundle);
				}
			} else if (metaManager.getActualRequest() == 106) {
				if (metaManager.getCurrentRequest() == 101) {
					SaSDKTask.getEntryPointOfIdm(mContext.get(), metaManager.getActualRequest(), this, mBundle);
				} else if (metaManager.getCurrentRequest() == 102) {

					SaSDKTask.confirmPassword(mContext.get(), mActivity.get(), metaManager.getActualRequest(), this, mBundle);
				}
			} else if (metaManager.getActualRequest() == 107) {
				// For 107 the browser step follows the domain check directly, matching the
				// shortcut in run().
				if (metaManager.getCurrentRequest() == 101) {
					SaSDKTask.getUserProfileData(mContext.get(), mActivity.get(), metaManager.getActualRequest(), this, mBundle);
				}
			} else if (metaManager.getActualRequest() == 108) {
				if (metaManager.getCurrentRequest() == 101) {
					SaSDKTask.getEntryPointOfIdm(mContext.get(), metaManager.getActualRequest(), this, mBundle);
				} else if (metaManager.getCurrentRequest() == 102) {
					SaSDKTask.signOut(mContext.get(), mActivity.get(), metaManager.getActualRequest(), this, mBundle);
				}
			} else if (metaManager.getActualRequest() == 109) {
				if (metaManager.getCurrentRequest() == 101) {
					SaSDKTask.getEntryPointOfIdm(mContext.get(), metaManager.getActualRequest(), this, mBundle);
				} else if (metaManager.getCurrentRequest() == 102) {
					SaSDKTask.changePassword(mContext.get(), mActivity.get(), metaManager.getActualRequest(), this, mBundle);
				}
			}
		}
	}
}
