/*
 * Builds the request URLs the sign-in SDK opens for its account pages and its server calls. Each
 * ChromeUrl method fills a SvcParamVO with the caller's arguments and with device details from
 * Util. It encrypts that object with Encryption.encrypt, using a value from MetaManager, and
 * appends it with the locale as a query string. getRequestUrl then joins that query to a base URL
 * taken from MetaManager. Auth2 builds two server endpoint URLs. Every URL built through
 * getRequestUrl gets the staging prefix on its host when Constants.IS_STAGING is set.
 */
package com.sybebex.app.signin.sasdk.server;

import android.content.Context;
import android.util.Log;

import com.sybebex.app.signin.sasdk.common.Constants;
import com.sybebex.app.signin.sasdk.common.Encryption;
import com.sybebex.app.signin.sasdk.common.MetaManager;
import com.sybebex.app.signin.sasdk.common.Util;

public class UrlManager {
	private static final String		TAG							= "[SA_SDK]UrlManager";
	/**
	 * Fetched once when the class loads and shared by every ChromeUrl method; its getters supply
	 * both the base URLs and the value passed to Encryption.encrypt.
	 */
	private static MetaManager	myMetaManager		= MetaManager.getInstance();

	public static final String	HTTPS_PROTOCOL	= "https://";
	public static final String	HTTP_PROTOCOL		= "http://";
	public static final String	SA_SDK_PROTOCOL	= "sasdk://";

	/**
	 * Static-only holder: the private constructor stops instances, and getRequestUrl is shared by
	 * both nested classes.
	 */
	public static class OspVer20 {
		/**
		 * Inserted in front of the host, so in staging the request goes to a host whose name
		 * begins with this prefix.
		 */
		private final static String		PREFIX_STG	= "stg-";

		private OspVer20() {
			// Do nothing.
		}

		private static String getRequestUrl(String _BaseURL, String _Path) {
			StringBuilder requestUrl = new StringBuilder();

			String protocol = HTTPS_PROTOCOL;
			String baseRest = _BaseURL;
			int schemeEnd = _BaseURL.indexOf(HTTPS_PROTOCOL);
			if (schemeEnd >= 0) {
				schemeEnd += HTTPS_PROTOCOL.length();
				protocol = _BaseURL.substring(0, schemeEnd);
				baseRest = _BaseURL.substring(schemeEnd);
			}

			requestUrl.append(protocol);
			if (Constants.IS_STAGING) {
				// The prefix is appended right after the protocol, directly in front of the
				// host name.
				requestUrl.append(PREFIX_STG);
				Log.i(TAG, "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx Staging Mode xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
			}

			requestUrl.append(baseRest);
			// _Path is appended as given; the ChromeUrl callers pass their query string here, or
			// an empty string when building it failed.
			requestUrl.append(_Path);

			Log.d(TAG, "SaAuthManager::getRequestURL _BaseURL : " + _BaseURL + " _Path : " + _Path + " RequestUrl : "
					+ requestUrl.toString());
			return requestUrl.toString();
		}

		/**
		 * One public builder per account page. The builders differ only in the base URL they read
		 * from MetaManager and in the fields they put into the SvcParamVO. Each returns the bare
		 * base URL with no query when building the query throws.
		 */
		public static class ChromeUrl {
			private final static String	URL										= "/mobile/account/check.do";
			private final static String	MY_PROFILE_URL				= "/mobile/myprofile/myinfo/myInfo.do";
			private final static String	PARAMETER_QUESTION		= "?";
			private final static String	PARAMETER_EQUAL				= "=";
			private final static String	PARAMETER_AND					= "&";

			/**
			 * Sent as code_challenge_method; the builders pass the challenge argument through
			 * unchanged.
			 */
			private final static String	SHA256								= "S256";

			private ChromeUrl() {
				// Do nothing.
			}

			/**
			 * Sign-up URL: the fields include the replaceable client and device-address values,
			 * state, scope, device model, serial, physical address, OS version, competitor flag,
			 * redirect URI and challenge. The query takes the form
			 * ?locale=<locale>&svcParam=<encrypted object>.
			 */
			public static String getUrlForSignUp(Context context, String clientId, String replaceableClientId, String replaceableDPAT, String redirectUri, String state,
					String scope, String challenge, String telephonyId) {
				StringBuilder signUpUrl = new StringBuilder();
				StringBuilder svcParam = new StringBuilder();

				String signUpBaseUrl = myMetaManager.getSignUpUrl();

				SvcParamVO svcParamVO = new SvcParamVO();
				svcParamVO.setCountryCode(Util.getCountryCode(context));
				svcParamVO.setClientId(clientId);
				svcParamVO.setReplaceableClientId(replaceableClientId);
				svcParamVO.setReplaceableDevicePhysicalAddressText(replaceableDPAT);
				svcParamVO.setState(state);
				svcParamVO.setScope(scope);
				svcParamVO.setDeviceType("APP");
				svcParamVO.setDeviceModelID(Util.getBuildModel());
				svcParamVO.setDeviceUniqueID(Util.getBuildSerial());
				svcParamVO.setDevicePhysicalAddressText(Util.getDevicePhysicalAddress());
				svcParamVO.setDeviceOSVersion(Util.getDeviceOSVersion());
				svcParamVO.setCompetitorDeviceYNFlag(Util.isCompetitorDevice());
				svcParamVO.setredirect_uri(redirectUri);
				// Fixed values for the response-encryption pair; every builder in this class sets
				// the same two.
				svcParamVO.setResponseEncryptionYNFlag("Y");
				svcParamVO.setResponseEncryptionType("1");
				svcParamVO.setcode_challenge(challenge);
				svcParamVO.setcode_challenge_method(SHA256);
				// Manufacturer and telephonyId joined by a pipe; a null telephonyId becomes the
				// text null through string concatenation.
				svcParamVO.setDeviceInfo(Util.getManufacturer() + "|" + telephonyId);

				try {
					svcParam.append(PARAMETER_QUESTION);
					svcParam.append("locale");
					svcParam.append(PARAMETER_EQUAL);
					svcParam.append(Util.getLocale());
					svcParam.append(PARAMETER_AND);
					svcParam.append("svcParam");
					svcParam.append(PARAMETER_EQUAL);
					// The whole value object is encrypted in one call, with the MetaManager value
					// as the second argument to Encryption.encrypt.
					svcParam.append(Encryption.encrypt(svcParamVO, myMetaManager.getPbeKySpcItersValue()));
				} catch (Exception e) {
					Log.i(TAG, "Exception during encryption - " + e);
					// On any exception the half-built query is discarded, so the caller gets the
					// plain base URL rather than one with a partial or missing svcParam.
					svcParam.setLength(0);
				}

				signUpUrl.append(getRequestUrl(signUpBaseUrl, svcParam.toString()));
				return signUpUrl.toString();
			}

			/**
			 * Same fields as sign-up, plus the sign-in ID, birth date, and first and last name.
			 * The argument order differs from getUrlForSignUp: here redirectUri and state come
			 * before the replaceable values.
			 */
			public static String getUrlForSignUpWithPartnerAccount(Context context, String clientId, String redirectUri, String state,
					String replaceableClientId, String replaceableDPAT, String signInId, String birthday, String firstname,
					String lastname, String scope, String challenge, String telephonyId) {
				StringBuilder signUpUrl = new StringBuilder();
				StringBuilder svcParam = new StringBuilder();

				String signUpBaseUrl = myMetaManager.getSignUpUrl();

				SvcParamVO svcParamVO = new SvcParamVO();
				svcParamVO.setCountryCode(Util.getCountryCode(context));
				svcParamVO.setClientId(clientId);
				svcParamVO.setReplaceableClientId(replaceableClientId);
				svcParamVO.setReplaceableDevicePhysicalAddressText(replaceableDPAT);
				svcParamVO.setState(state);
				svcParamVO.setScope(scope);
				svcParamVO.setDeviceType("APP");
				svcParamVO.setDeviceModelID(Util.getBuildModel());
				svcParamVO.setDeviceUniqueID(Util.getBuildSerial());
				svcParamVO.setDevicePhysicalAddressText(Util.getDevicePhysicalAddress());
				svcParamVO.setDeviceOSVersion(Util.getDeviceOSVersion());
				svcParamVO.setCompetitorDeviceYNFlag(Util.isCompetitorDevice());
				svcParamVO.setSvcIptLgnID(signInId);
				svcParamVO.setBirthDate(birthday);
				svcParamVO.setFirstName(firstname);
				svcParamVO.setLastName(lastname);
				svcParamVO.setredirect_uri(redirectUri);
				svcParamVO.setResponseEncryptionYNFlag("Y");
				svcParamVO.setResponseEncryptionType("1");
				svcParamVO.setcode_challenge(challenge);
				svcParamVO.setcode_challenge_method(SHA256);
				svcParamVO.setDeviceInfo(Util.getManufacturer() + "|" + telephonyId);

				try {
					svcParam.append(PARAMETER_QUESTION);
					svcParam.append("locale");
					svcParam.append(PARAMETER_EQUAL);
					svcParam.append(Util.getLocale());
					svcParam.append(PARAMETER_AND);
					svcParam.append("svcParam");
					svcParam.append(PARAMETER_EQUAL);
					svcParam.append(Encryption.encrypt(svcParamVO, myMetaManager.getPbeKySpcItersValue()));
				} catch (Exception e) {
					Log.i(TAG, "Exception during encryption - " + e);
					svcParam.setLength(0);
				}

				signUpUrl.append(getRequestUrl(signUpBaseUrl, svcParam.toString()));
				return signUpUrl.toString();
			}

			/**
			 * Uses the sign-in base URL and adds the sign-in ID, with isConnectYN as the
			 * replaceable-client connect flag, but no name or birth-date fields.
			 */
			public static String getUrlForSignIn(Context context, String clientId, String redirectUri, String state, String replaceableClientId,
					String replaceableDPAT, String signInId, String scope, String challenge, String isConnectYN, String telephonyId) {
				StringBuilder signInUrl = new StringBuilder();
				StringBuilder svcParam = new StringBuilder();

				String signInBaseUrl = myMetaManager.getSignInUrl();

				SvcParamVO svcParamVO = new SvcParamVO();
				svcParamVO.setCountryCode(Util.getCountryCode(context));
				svcParamVO.setClientId(clientId);
				svcParamVO.setReplaceableClientId(replaceableClientId);
				svcParamVO.setReplaceableDevicePhysicalAddressText(replaceableDPAT);
				svcParamVO.setState(state);
				svcParamVO.setScope(scope);
				svcParamVO.setDeviceType("APP");
				svcParamVO.setDeviceModelID(Util.getBuildModel());
				svcParamVO.setDeviceUniqueID(Util.getBuildSerial());
				svcParamVO.setDevicePhysicalAddressText(Util.getDevicePhysicalAddress());
				svcParamVO.setDeviceOSVersion(Util.getDeviceOSVersion());
				svcParamVO.setCompetitorDeviceYNFlag(Util.isCompetitorDevice());
				svcParamVO.setSvcIptLgnID(signInId);
				svcParamVO.setredirect_uri(redirectUri);
				svcParamVO.setResponseEncryptionYNFlag("Y");
				svcParamVO.setResponseEncryptionType("1");
				svcParamVO.setcode_challenge(challenge);
				svcParamVO.setcode_challenge_method(SHA256);
				svcParamVO.setReplaceableClientConnectYN(isConnectYN);
				svcParamVO.setDeviceInfo(Util.getManufacturer() + "|" + telephonyId);

				try {
					svcParam.append(PARAMETER_QUESTION);
					svcParam.append("locale");
					svcParam.append(PARAMETER_EQUAL);
					svcParam.append(Util.getLocale());
					svcParam.append(PARAMETER_AND);
					svcParam.append("svcParam");
					svcParam.append(PARAMETER_EQUAL);
					svcParam.append(Encryption.encrypt(svcParamVO, myMetaManager.getPbeKySpcItersValue()));
				} catch (Exception e) {
					Log.i(TAG, "Exception during encryption - " + e);
					svcParam.setLength(0);
				}

				signInUrl.append(getRequestUrl(signInBaseUrl, svcParam.toString()));
				return signInUrl.toString();
			}

			/**
			 * This builder and the three after it share one reduced field set: country code,
			 * client ID, state, redirect URI, the response-encryption pair and device info. They
			 * send no scope, challenge or device-hardware fields.
			 */
			public static String getUrlForConfirmPassword(Context context, String clientId, String redirectUri, String state, String telephonyId) {
				StringBuilder confirmPasswordUrl = new StringBuilder();
				StringBuilder svcParam = new StringBuilder();

				String confirmPasswordBaseUrl = myMetaManager.getConfirmPasswordUrl();

				SvcParamVO svcParamVO = new SvcParamVO();
				svcParamVO.setCountryCode(Util.getCountryCode(context));
				svcParamVO.setClientId(clientId);
				svcParamVO.setState(state);
				svcParamVO.setredirect_uri(redirectUri);
				svcParamVO.setResponseEncryptionYNFlag("Y");
				svcParamVO.setResponseEncryptionType("1");
				svcParamVO.setDeviceInfo(Util.getManufacturer() + "|" + telephonyId);

				try {
					svcParam.append(PARAMETER_QUESTION);
					svcParam.append("locale");
					svcParam.append(PARAMETER_EQUAL);
					svcParam.append(Util.getLocale());
					svcParam.append(PARAMETER_AND);
					svcParam.append("svcParam");
					svcParam.append(PARAMETER_EQUAL);
					svcParam.append(Encryption.encrypt(svcParamVO, myMetaManager.getPbeKySpcItersValue()));
				} catch (Exception e) {
					Log.i(TAG, "Exception during encryption - " + e);
					svcParam.setLength(0);
				}

				confirmPasswordUrl.append(getRequestUrl(confirmPasswordBaseUrl, svcParam.toString()));
				return confirmPasswordUrl.toString();
			}

			public static String getUrlForUserProfileData(Context context, String clientId, String redirectUri, String state, String telephonyId) {
				StringBuilder profileDataUrl = new StringBuilder();
				StringBuilder svcParam = new StringBuilder();

				// Profile data reuses the sign-in base URL; only the fields sent differ from
				// getUrlForSignIn.
				String profileBaseUrl = myMetaManager.getSignInUrl();

				SvcParamVO svcParamVO = new SvcParamVO();
				svcParamVO.setCountryCode(Util.getCountryCode(context));
				svcParamVO.setClientId(clientId);
				svcParamVO.setState(state);
				svcParamVO.setredirect_uri(redirectUri);
				svcParamVO.setResponseEncryptionYNFlag("Y");
				svcParamVO.setResponseEncryptionType("1");
				svcParamVO.setDeviceInfo(Util.getManufacturer() + "|" + telephonyId);

				try {
					svcParam.append(PARAMETER_QUESTION);
					svcParam.append("locale");
					svcParam.append(PARAMETER_EQUAL);
					svcParam.append(Util.getLocale());
					svcParam.append(PARAMETER_AND);
					svcParam.append("svcParam");
					svcParam.append(PARAMETER_EQUAL);
					svcParam.append(Encryption.encrypt(svcParamVO, myMetaManager.getPbeKySpcItersValue()));
				} catch (Exception e) {
					Log.i(TAG, "Exception during encryption - " + e);
					svcParam.setLength(0);
				}

				profileDataUrl.append(getRequestUrl(profileBaseUrl, svcParam.toString()));
				return profileDataUrl.toString();
			}

			public static String getUrlForSignOut(Context context, String clientId, String redirectUri, String state, String telephonyId) {
				StringBuilder signOutUrl = new StringBuilder();
				StringBuilder svcParam = new StringBuilder();

				// Same field set as getUrlForConfirmPassword; only the base URL differs.
				String signOutBaseUrl = myMetaManager.getSignOutUrl();

				SvcParamVO svcParamVO = new SvcParamVO();
				svcParamVO.setCountryCode(Util.getCountryCode(context));
				svcParamVO.setClientId(clientId);
				svcParamVO.setState(state);
				svcParamVO.setredirect_uri(redirectUri);
				svcParamVO.setResponseEncryptionYNFlag("Y");
				svcParamVO.setResponseEncryptionType("1");
				svcParamVO.setDeviceInfo(Util.getManufacturer() + "|" + telephonyId);

				try {
					svcParam.append(PARAMETER_QUESTION);
					svcParam.append("locale");
					svcParam.append(PARAMETER_EQUAL);
					svcParam.append(Util.getLocale());
					svcParam.append(PARAMETER_AND);
					svcParam.append("svcParam");
					svcParam.append(PARAMETER_EQUAL);
					svcParam.append(Encryption.encrypt(svcParamVO, myMetaManager.getPbeKySpcItersValue()));
				} catch (Exception e) {
					Log.i(TAG, "Exception during encryption - " + e);
					svcParam.setLength(0);
				}

				signOutUrl.append(getRequestUrl(signOutBaseUrl, svcParam.toString()));
				return signOutUrl.toString();
			}

			public static String getUrlForChangePassword(Context context, String clientId, String redirectUri, String state, String telephonyId) {
				StringBuilder changePasswordUrl = new StringBuilder();
				StringBuilder svcParam = new StringBuilder();

				// Same field set again, with the change-password base URL.
				String changePasswordBaseUrl = myMetaManager.getChangePasswordUrl();

				SvcParamVO svcParamVO = new SvcParamVO();
				svcParamVO.setCountryCode(Util.getCountryCode(context));
				svcParamVO.setClientId(clientId);
				svcParamVO.setState(state);
				svcParamVO.setredirect_uri(redirectUri);
				svcParamVO.setResponseEncryptionYNFlag("Y");
				svcParamVO.setResponseEncryptionType("1");
				svcParamVO.setDeviceInfo(Util.getManufacturer() + "|" + telephonyId);

				try {
					svcParam.append(PARAMETER_QUESTION);
					svcParam.append("locale");
					svcParam.append(PARAMETER_EQUAL);
					svcParam.append(Util.getLocale());
					svcParam.append(PARAMETER_AND);
					svcParam.append("svcParam");
					svcParam.append(PARAMETER_EQUAL);
					svcParam.append(Encryption.encrypt(svcParamVO, myMetaManager.getPbeKySpcItersValue()));
				} catch (Exception e) {
					Log.i(TAG, "Exception during encryption - " + e);
					svcParam.setLength(0);
				}

				changePasswordUrl.append(getRequestUrl(changePasswordBaseUrl, svcParam.toString()));
				return changePasswordUrl.toString();
			}
		}

		/**
		 * Server endpoints outside the browser pages; only the entry-point URL goes through
		 * getRequestUrl, so only it picks up the staging prefix.
		 */
		static class Auth2 {
			private static final String	URL									= "auth2.samsungosp.com";
			private final static String	PATH_REQUEST_DOMAIN	= "/v2/license/open/whoareyou";
			private final static String	PATH_GET_ENTRY_POINT	= "/accounts/ANDROIDSDK/getEntryPoint";

			private Auth2() {
				// Do nothing.
			}

			static String getUrlForRequestEntryPointOfIdm() {
				// MetaManager.getInstance() is called directly rather than through myMetaManager;
				// the IDM server URL it returns must not be null, since getRequestUrl calls
				// indexOf on it.
				return getRequestUrl(MetaManager.getInstance().getIdmServerUrl(), PATH_GET_ENTRY_POINT);
			}

			// Always the production host, without the staging prefix.
			static String getUrlForRequestDomain() {
				return HTTPS_PROTOCOL + URL + PATH_REQUEST_DOMAIN;
			}
		}
	}
}
