/*
 * Starts each step of the SDK's sign-in flows. Two steps are server calls, a domain check and an
 * entry-point lookup, whose parsed results end up in the MetaManager singleton. Seven are browser
 * steps that build a URL and open it in a custom tab. Every method first stores the caller's
 * requestType as the actual request and its own step code as the current request, which is how the
 * listener tells which step answered. The server calls report to ISaResponse.handleResponse with
 * RESULT "success" or "failed" (code 1011), and the static mRequestId ties each reply to the
 * latest server call.
 */
package com.sybebex.app.signin.sasdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.sybebex.app.signin.sasdk.common.Encryption;
import com.sybebex.app.signin.sasdk.common.MetaManager;
import com.sybebex.app.signin.sasdk.customtab.SaSDKCustomTab;
import com.sybebex.app.signin.sasdk.http.HttpResponseMessage;
import com.sybebex.app.signin.sasdk.http.HttpRestClient;
import com.sybebex.app.signin.sasdk.response.ISaResponse;
import com.sybebex.app.signin.sasdk.server.HttpRequestSet;
import com.sybebex.app.signin.sasdk.server.HttpResponseHandler;
import com.sybebex.app.signin.sasdk.server.ServerResponseListener;
import com.sybebex.app.signin.sasdk.server.UrlManager;

public class SaSDKTask {
	/**
	 * Id of the most recently prepared server call, -1 until the first one. checkDomain and
	 * getEntryPointOfIdm share it, so starting either one makes later replies to an earlier call
	 * fail the id check in onRequestSuccess; those replies are dropped without calling their
	 * listener.
	 */
	private static long mRequestId = -1;

	/**
	 * Asks the server for its endpoint addresses. On success the bundle carries api_server_url,
	 * auth_server_url and idm_server_url, each read back from MetaManager after parsing.
	 */
	public static void checkDomain(final int requestType, final ISaResponse listener) {
		HttpRequestSet httpRequestSet = HttpRequestSet.getInstance();
		final MetaManager myMetaManager = MetaManager.getInstance();
		// actualRequest keeps the flow the caller wants (e.g. 105), while currentRequest marks
		// this step, so the listener can decide what comes next.
		myMetaManager.setActualRequest(requestType);
		// 101: domain check step
		myMetaManager.setCurrentRequest(101);

		// Each call gets one bundle, which whichever callback fires fills and hands to the
		// listener.
		final Bundle bundle = new Bundle();
		ServerResponseListener serverResponseListener = new ServerResponseListener() {
			@Override
			public void onRequestSuccess(HttpResponseMessage http_response_message) {
				long request_id = http_response_message.getRequestId();
				String response_strContent = http_response_message.getStrContent();
				// Only a reply whose id equals the current mRequestId is handled; for any other id
				// the listener is not called at all.
				if (request_id == SaSDKTask.mRequestId) {

					try {
						// The parser fills MetaManager, and the getters below read the values
						// back. Any exception while parsing or reading turns the result into
						// failed with code 1011, and the listener is still called once.
						HttpResponseHandler.getInstance().parseWhoAreYouFromJSON(response_strContent);

						bundle.putString("api_server_url", myMetaManager.getApiServerUrl());
						bundle.putString("auth_server_url", myMetaManager.getAuthServerUrl());
						bundle.putString("idm_server_url", myMetaManager.getIdmServerUrl());
						bundle.putString("RESULT", "success");
					} catch (Exception e) {
						bundle.putString("RESULT", "failed");
						bundle.putInt("code", 1011);
					}

					listener.handleResponse(bundle);
				}
			}

			@Override
			public void onRequestFail(HttpResponseMessage http_response_message) {
				// Fail and cancel report the same failed/1011 bundle, and neither compares the
				// request id, unlike the success path.
				super.onRequestFail(http_response_message);
				this.cancelTask();
				bundle.putString("RESULT", "failed");
				bundle.putInt("code", 1011);
				listener.handleResponse(bundle);
			}

			@Override
			public void onRequestCancelled(HttpResponseMessage http_response_message) {
				this.cancelTask();
				bundle.putString("RESULT", "failed");
				bundle.putInt("code", 1011);
				listener.handleResponse(bundle);
			}
		};

		// mRequestId is assigned before executeRequests, so the id check in onRequestSuccess
		// already sees this call's id when the reply comes back.
		mRequestId = httpRequestSet.prepareCheckDomain(serverResponseListener);
		serverResponseListener.setCurrentRequestId(mRequestId);
		// Before the request runs, the listener learns which id it serves and is told to treat
		// error content for that id as "from_xml".
		serverResponseListener.setErrorContentType(mRequestId, "from_xml");

		httpRequestSet.executeRequests(mRequestId, HttpRestClient.RequestMethod.GET);
	}

	/**
	 * Fetches the sign-in, sign-up, confirm-password and sign-out URLs plus chkDoNum, pkiPublicKey
	 * and pbeKySpcIters, reporting them with the same success/failed contract as checkDomain.
	 */
	public static void getEntryPointOfIdm(final Context context, final int requestType, final ISaResponse listener,
								   final Bundle intentParams) {
		HttpRequestSet httpRequestSet = HttpRequestSet.getInstance();
		final MetaManager myMetaManager = MetaManager.getInstance();
		myMetaManager.setActualRequest(requestType);
		// 102: entry point lookup step
		myMetaManager.setCurrentRequest(102);

		final Bundle bundle = new Bundle();
		ServerResponseListener serverResponseListener = new ServerResponseListener() {
			@Override
			public void onRequestSuccess(HttpResponseMessage http_response_message) {
				long request_id = http_response_message.getRequestId();
				String response_strContent = http_response_message.getStrContent();
				if (request_id == SaSDKTask.mRequestId) {

					try {
						// Same pattern as checkDomain: parsing fills MetaManager, every value
						// placed in the bundle is read back from it, and a parse failure yields
						// failed/1011.
						HttpResponseHandler.getInstance().parseGetEntryPointOfIdmFromJSON(response_strContent);

						bundle.putString("signInURI", myMetaManager.getSignInUrl());
						bundle.putString("signUpURI", myMetaManager.getSignUpUrl());
						bundle.putString("confirmPasswordURI", myMetaManager.getConfirmPasswordUrl());
						bundle.putString("signOutURI", myMetaManager.getSignOutUrl());
						bundle.putString("chkDoNum", myMetaManager.getChkDoNum());
						bundle.putString("pkiPublicKey", myMetaManager.getPkiPublicKey());
						bundle.putString("pbeKySpcIters", myMetaManager.getPbeKySpcItersValue());
						bundle.putString("RESULT", "success");
					} catch (Exception e) {
						bundle.putString("RESULT", "failed");
						bundle.putInt("code", 1011);
					}

					listener.handleResponse(bundle);
				}
			}

			@Override
			public void onRequestFail(HttpResponseMessage http_response_message) {
				super.onRequestFail(http_response_message);
				this.cancelTask();
				bundle.putString("RESULT", "failed");
				bundle.putInt("code", 1011);
				listener.handleResponse(bundle);
			}

			@Override
			public void onRequestCancelled(HttpResponseMessage http_response_message) {
				this.cancelTask();
				bundle.putString("RESULT", "failed");
				bundle.putInt("code", 1011);
				listener.handleResponse(bundle);
			}
		};

		// The returned id replaces mRequestId, so any reply still pending for an earlier server
		// call is ignored from here on.
		mRequestId = httpRequestSet.prepareGetEntryPointOfIdm(context, serverResponseListener,
				"YOUR_APP_ID", "YOUR_APP_SECRET");
		serverResponseListener.setCurrentRequestId(mRequestId);
		serverResponseListener.setErrorContentType(mRequestId, "from_xml");

		httpRequestSet.executeRequests(mRequestId, HttpRestClient.RequestMethod.GET);
	}

	/**
	 * Opens the sign-up page in a custom tab, building the URL from the caller's bundle keys
	 * client_id, replaceable_client_id, replaceable_device_physical_address_text, redirect_uri,
	 * state, scope and code_verifier. The listener is only stored in MetaManager, not called here.
	 */
	public static void signUp(final Context context, final Activity activity, int requestType, final ISaResponse response,
					   final Bundle bundle) {
		MetaManager metaManager = MetaManager.getInstance();
		metaManager.setActualRequest(requestType);
		metaManager.setCurrentRequest(103);
		metaManager.setSaResponseListener(response);

		SaSDKCustomTab customTab = new SaSDKCustomTab();

		// Picks the browser package. A package found for this flow's URL wins; otherwise the
		// result of findPackageNameToBind is kept. For example, an empty lookup result leaves
		// findPackageNameToBind's pick in place and makes the last argument of
		// initiateCustomTabsService false.
		String chromeBasedPackage = customTab.findPackageNameToBindChromeCustom(context,
				metaManager.getSignUpUrl());

		String packageNameToUse = customTab.findPackageNameToBind(context);
		if (!TextUtils.isEmpty(chromeBasedPackage)) {
			packageNameToUse = chromeBasedPackage;
		}

		// Only the challenge that Encryption derives from code_verifier goes into the URL. The
		// chosen package is passed both into the URL and as the package to bind, and the final
		// flag tells whether it came from the URL-specific lookup.
		customTab.initiateCustomTabsService(context, activity,
				UrlManager.OspVer20.ChromeUrl.getUrlForSignUp(context, bundle.getString("client_id"),
						bundle.getString("replaceable_client_id"),
						bundle.getString("replaceable_device_physical_address_text"),
						bundle.getString("redirect_uri"), bundle.getString("state"),
						bundle.getString("scope"),
						Encryption.generateCodeChallenge(bundle.getString("code_verifier")),
						!TextUtils.isEmpty(chromeBasedPackage) ? chromeBasedPackage : packageNameToUse),
				packageNameToUse, !TextUtils.isEmpty(chromeBasedPackage));
	}

	/**
	 * Follows signUp with step 104 and the same sign-up URL for the package lookup, and also puts
	 * ipt_login_id, birth_date, first_name and last_name into the URL.
	 */
	public static void signUpWithPartnerAccount(final Context context, final Activity activity, int requestType,
										 final ISaResponse response, final Bundle bundle) {
		MetaManager metaManager = MetaManager.getInstance();
		metaManager.setActualRequest(requestType);
		metaManager.setCurrentRequest(104);
		metaManager.setSaResponseListener(response);

		SaSDKCustomTab customTab = new SaSDKCustomTab();

		String chromeBasedPackage = customTab.findPackageNameToBindChromeCustom(context,
				metaManager.getSignUpUrl());

		String packageNameToUse = customTab.findPackageNameToBind(context);
		if (!TextUtils.isEmpty(chromeBasedPackage)) {
			packageNameToUse = chromeBasedPackage;
		}

		customTab.initiateCustomTabsService(context, activity,
				UrlManager.OspVer20.ChromeUrl.getUrlForSignUpWithPartnerAccount(context, bundle.getString("client_id"),
						bundle.getString("redirect_uri"), bundle.getString("state"),
						bundle.getString("replaceable_client_id"),
						bundle.getString("replaceable_device_physical_address_text"),
						bundle.getString("ipt_login_id"),
						bundle.getString("birth_date"),
						bundle.getString("first_name"),
						bundle.getString("last_name"),
						bundle.getString("scope"),
						Encryption.generateCodeChallenge(bundle.getString("code_verifier")),
						!TextUtils.isEmpty(chromeBasedPackage) ? chromeBasedPackage : packageNameToUse),
				packageNameToUse, !TextUtils.isEmpty(chromeBasedPackage));
	}

	/**
	 * Follows the same pattern with step 105 and the sign-in URL, and also passes ipt_login_id and
	 * the replaceable_client_connect_yn flag.
	 */
	public static void signIn(final Context context, final Activity activity, int requestType, final ISaResponse response,
					   final Bundle bundle) {
		MetaManager metaManager = MetaManager.getInstance();
		metaManager.setActualRequest(requestType);
		metaManager.setCurrentRequest(105);
		metaManager.setSaResponseListener(response);

		String replaceableClientConnectYn = bundle.getString("replaceable_client_connect_yn");
		// Default value of replaceable_client_connect_yn is 'N'.
		if (replaceableClientConnectYn == null) {
			replaceableClientConnectYn = "N";
		}

		SaSDKCustomTab customTab = new SaSDKCustomTab();

		String chromeBasedPackage = customTab.findPackageNameToBindChromeCustom(context,
				metaManager.getSignInUrl());

		String packageNameToUse = customTab.findPackageNameToBind(context);
		if (!TextUtils.isEmpty(chromeBasedPackage)) {
			packageNameToUse = chromeBasedPackage;
		}

		customTab.initiateCustomTabsService(context, activity,
				UrlManager.OspVer20.ChromeUrl.getUrlForSignIn(context, bundle.getString("client_id"),
						bundle.getString("redirect_uri"), bundle.getString("state"),
						bundle.getString("replaceable_client_id"),
						bundle.getString("replaceable_device_physical_address_text"),
						bundle.getString("ipt_login_id"),
						bundle.getString("scope"),
						Encryption.generateCodeChallenge(bundle.getString("code_verifier")),
						replaceableClientConnectYn,
						!TextUtils.isEmpty(chromeBasedPackage) ? chromeBasedPackage : packageNameToUse),
				packageNameToUse, !TextUtils.isEmpty(chromeBasedPackage));
	}

	/**
	 * Step 106. The package lookup is keyed on the confirm-password URL, and the page URL carries
	 * only client_id, redirect_uri, state and the package name, with no code challenge.
	 */
	public static void confirmPassword(final Context context, final Activity activity, int requestType,
								final ISaResponse response, final Bundle bundle) {
		MetaManager metaManager = MetaManager.getInstance();
		metaManager.setActualRequest(requestType);
		metaManager.setCurrentRequest(106);
		metaManager.setSaResponseListener(response);

		SaSDKCustomTab customTab = new SaSDKCustomTab();

		String chromeBasedPackage = customTab.findPackageNameToBindChromeCustom(context,
				metaManager.getConfirmPasswordUrl());

		String packageNameToUse = customTab.findPackageNameToBind(context);
		if (!TextUtils.isEmpty(chromeBasedPackage)) {
			packageNameToUse = chromeBasedPackage;
		}

		customTab.initiateCustomTabsService(context, activity,
				UrlManager.OspVer20.ChromeUrl.getUrlForConfirmPassword(context, bundle.getString("client_id"),
						bundle.getString("redirect_uri"), bundle.getString("state"),
						!TextUtils.isEmpty(chromeBasedPackage) ? chromeBasedPackage : packageNameToUse),
				packageNameToUse, !TextUtils.isEmpty(chromeBasedPackage));
	}

	/**
	 * Step 107. The package lookup is keyed on the sign-in URL, and SaSDKThread runs this step
	 * right after the domain check with no entry-point lookup.
	 */
	public static void getUserProfileData(final Context context, final Activity activity, int requestType,
								   final ISaResponse response, final Bundle bundle) {
		MetaManager metaManager = MetaManager.getInstance();
		metaManager.setActualRequest(requestType);
		metaManager.setCurrentRequest(107);
		metaManager.setSaResponseListener(response);

		SaSDKCustomTab customTab = new SaSDKCustomTab();

		String chromeBasedPackage = customTab.findPackageNameToBindChromeCustom(context,
				metaManager.getSignInUrl());

		String packageNameToUse = customTab.findPackageNameToBind(context);
		if (!TextUtils.isEmpty(chromeBasedPackage)) {
			packageNameToUse = chromeBasedPackage;
		}

		customTab.initiateCustomTabsService(context, activity,
				UrlManager.OspVer20.ChromeUrl.getUrlForUserProfileData(context, bundle.getString("client_id"),
						bundle.getString("redirect_uri"), bundle.getString("state"),
						!TextUtils.isEmpty(chromeBasedPackage) ? chromeBasedPackage : packageNameToUse),
				packageNameToUse, !TextUtils.isEmpty(chromeBasedPackage));
	}

	/**
	 * Step 108. The package lookup is keyed on the sign-out URL, and the page URL carries
	 * client_id, redirect_uri, state and the package name.
	 */
	public static void signOut(final Context context, final Activity activity, int requestType, final ISaResponse response,
						final Bundle bundle) {
		MetaManager metaManager = MetaManager.getInstance();
		metaManager.setActualRequest(requestType);
		metaManager.setCurrentRequest(108);
		metaManager.setSaResponseListener(response);

		SaSDKCustomTab customTab = new SaSDKCustomTab();

		String chromeBasedPackage = customTab.findPackageNameToBindChromeCustom(context,
				metaManager.getSignOutUrl());

		String packageNameToUse = customTab.findPackageNameToBind(context);
		if (!TextUtils.isEmpty(chromeBasedPackage)) {
			packageNameToUse = chromeBasedPackage;
		}

		customTab.initiateCustomTabsService(context, activity,
				UrlManager.OspVer20.ChromeUrl.getUrlForSignOut(context, bundle.getString("client_id"),
						bundle.getString("redirect_uri"), bundle.getString("state"),
						!TextUtils.isEmpty(chromeBasedPackage) ? chromeBasedPackage : packageNameToUse),
				packageNameToUse, !TextUtils.isEmpty(chromeBasedPackage));
	}

	/**
	 * Step 109. The package lookup is keyed on MetaManager's change-password URL, and the page URL
	 * carries client_id, redirect_uri, state and the package name.
	 */
	public static void changePassword(final Context context, final Activity activity, int requestType,
							   final ISaResponse response, final Bundle bundle) {
		MetaManager metaManager = MetaManager.getInstance();
		metaManager.setActualRequest(requestType);
		metaManager.setCurrentRequest(109);
		metaManager.setSaResponseListener(response);

		SaSDKCustomTab customTab = new SaSDKCustomTab();

		String chromeBasedPackage = customTab.findPackageNameToBindChromeCustom(context,
				metaManager.getChangePasswordUrl());

		String packageNameToUse = customTab.findPackageNameToBind(context);
		if (!TextUtils.isEmpty(chromeBasedPackage)) {
			packageNameToUse = chromeBasedPackage;
		}

		customTab.initiateCustomTabsService(context, activity,
				UrlManager.OspVer20.ChromeUrl.getUrlForChangePassword(context, bundle.getString("client_id"),
						bundle.getString("redirect_uri"), bundle.getString("state"),
						!TextUtils.isEmpty(chromeBasedPackage) ? chromeBasedPackage : packageNameToUse),
				packageNameToUse, !TextUtils.isEmpty(chromeBasedPackage));
	}
}
