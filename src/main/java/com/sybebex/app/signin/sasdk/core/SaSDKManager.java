/*
 * Entry point for the account flows: sign-up, partner sign-up, sign-in, password confirmation,
 * profile fetch, sign-out and password change. Each public flow method runs the same checks in a
 * fixed order. On the first failure it calls the caller's ISaSDKResponse at once with a Bundle
 * holding result "false" and a numeric code. When every check passes it starts an SaSDKThread for
 * the matching ServiceType and hands it mHandler. Messages posted to mHandler become the same kind
 * of error Bundle, delivered to the callback stored in the static mySdkResponseCallback.
 */
package com.sybebex.app.signin.sasdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sybebex.app.signin.sasdk.common.Constants;
import com.sybebex.app.signin.sasdk.common.Util;
import com.sybebex.app.signin.sasdk.response.ISaSDKResponse;

public class SaSDKManager {
  private static final String TAG = "[SA_SDK]SaSDKManager";

  private static SaSDKManager mSaSDKManager;
  /**
   * Overwritten by each flow call before any check, so mHandler always reports to the callback of
   * the most recent call, even for a thread started by an earlier one.
   */
  private static ISaSDKResponse mySdkResponseCallback;
  /**
   * Set by checkApiCallValidity at each failing check and read by the caller right after a false
   * result. A passing call leaves the previous value in place, so the value only means something
   * after false.
   */
  private static int code;
  /**
   * Built with the no-argument Handler constructor, so it is tied to the looper of the thread that
   * creates this manager, and handleMessage runs there. Every message is treated as a failure: the
   * result is always "false" and the code is the int under "code" in the message data. A message
   * without that entry gives code 0, since Bundle.getInt defaults to 0.
   */
  private final Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      Bundle errorBundle = new Bundle();

      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle
          .putInt(Constants.ThirdParty.Response.CODE, msg.getData().getInt("code"));

      // Relies on mySdkResponseCallback having been set by a flow method, which each one does
      // before starting its thread.
      mySdkResponseCallback.onResponseReceived(errorBundle);
    }
  };

  /**
   * Creates one shared manager on the first call and returns it afterwards; unlike
   * MetaManager.getInstance, this method is not synchronized.
   */
  public static SaSDKManager getInstance() {
    if (mSaSDKManager == null) {
      mSaSDKManager = new SaSDKManager();
    }
    return mSaSDKManager;
  }

  /**
   * Order decides which single error is reported: installed app (1002), network (1010), usable
   * browser, argument validation, and no browser (1001). With the app installed and the network
   * down, the caller gets only 1002. Each failure calls sdkResponseCallback once, synchronously,
   * before returning. On success nothing is called here and the outcome is left to the started
   * SaSDKThread.
   */
  public void signUp(Context context, Activity activity, ISaSDKResponse sdkResponseCallback,
      Bundle bundle) {
    // Stored before the checks, replacing any earlier caller's callback, so mHandler has a target
    // for a thread started below.
    mySdkResponseCallback = sdkResponseCallback;

    // bMessage is only logged and bCode starts at -1, but every branch that uses them sets both
    // first.
    String bMessage = null;
    Bundle errorBundle = null;
    int bCode = -1;

    // An installed app ends the call with 1002 before the network or the bundle is looked at, so
    // even a complete request is refused.
    if (Util.isSAInstalled(context)) {
      bMessage = Constants.ThirdParty.Response.Message.SA_APPLICATION_AVAILABLE;
      bCode = Constants.ThirdParty.Response.Code.SA_APPLICATION_AVAILABLE;
      errorBundle = new Bundle();
      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle.putInt(Constants.ThirdParty.Response.CODE, bCode);
      Log.i(TAG, bMessage);
      sdkResponseCallback.onResponseReceived(errorBundle);
    } else if (!Util.isNetworkConnected(context)) {
      // The message text here is a literal, while the other branches take theirs from Constants.
      bMessage = "Network not available !!!";
      bCode = Constants.ThirdParty.Response.Code.NETWORK_NOT_AVAILABLE;
      errorBundle = new Bundle();
      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle.putInt(Constants.ThirdParty.Response.CODE, bCode);
      Log.i(TAG, bMessage);
      sdkResponseCallback.onResponseReceived(errorBundle);
    } else if (Util.isUsableBrowserAvailable(context)) {
      // The browser check comes before argument validation, so with no usable browser the caller
      // gets 1001 even when bundle is null. For SIGNUP, validation needs non-empty client_id,
      // redirect_uri and code_verifier entries.
      if (checkApiCallValidity(Constants.ServiceType.SIGNUP, context, activity, sdkResponseCallback,
          bundle)) {
        SaSDKThread thread =
            new SaSDKThread(context, activity, Constants.ServiceType.SIGNUP, bundle, mHandler);
        // start() returns at once, and this method then returns without calling the callback.
        thread.start();
      } else {
        errorBundle = new Bundle();
        errorBundle.putString(Constants.ThirdParty.Response.RESULT,
            Constants.ThirdParty.Response.Result.FALSE);
        // Uses the static code, not bCode, because checkApiCallValidity leaves its reason there;
        // for example, an empty client_id gives 1007.
        errorBundle.putInt(Constants.ThirdParty.Response.CODE, code);
        sdkResponseCallback.onResponseReceived(errorBundle);
      }
    } else {
      bMessage = Constants.ThirdParty.Response.Message.NO_BROWSERS_AVAILABLE;
      bCode = Constants.ThirdParty.Response.Code.NO_BROWSERS_AVAILABLE;
      errorBundle = new Bundle();
      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle.putInt(Constants.ThirdParty.Response.CODE, bCode);
      Log.i(TAG, bMessage);
      sdkResponseCallback.onResponseReceived(errorBundle);
    }
  }

  /**
   * Same check order and error Bundles as signUp, but validation also requires a non-empty
   * ipt_login_id, checked after code_verifier.
   */
  public void signUpWithPartnerAcount(Context context, Activity activity,
      ISaSDKResponse sdkResponseCallback, Bundle bundle) {
    mySdkResponseCallback = sdkResponseCallback;

    String bMessage = null;
    Bundle errorBundle = null;
    int bCode = -1;

    if (Util.isSAInstalled(context)) {
      bMessage = Constants.ThirdParty.Response.Message.SA_APPLICATION_AVAILABLE;
      bCode = Constants.ThirdParty.Response.Code.SA_APPLICATION_AVAILABLE;
      errorBundle = new Bundle();
      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle.putInt(Constants.ThirdParty.Response.CODE, bCode);
      Log.i(TAG, bMessage);
      sdkResponseCallback.onResponseReceived(errorBundle);
    } else if (!Util.isNetworkConnected(context)) {
      bMessage = "Network not available !!!";
      bCode = Constants.ThirdParty.Response.Code.NETWORK_NOT_AVAILABLE;
      errorBundle = new Bundle();
      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle.putInt(Constants.ThirdParty.Response.CODE, bCode);
      Log.i(TAG, bMessage);
      sdkResponseCallback.onResponseReceived(errorBundle);
    } else if (Util.isUsableBrowserAvailable(context)) {
      // Example: with client_id, redirect_uri and code_verifier set but ipt_login_id missing, the
      // callback gets code 1009 and no thread starts.
      if (checkApiCallValidity(Constants.ServiceType.SIGNUP_WITH_PARTNER_ACCOUNT, context, activity,
          sdkResponseCallback, bundle)) {
        SaSDKThread thread = new SaSDKThread(context, activity,
            Constants.ServiceType.SIGNUP_WITH_PARTNER_ACCOUNT, bundle, mHandler);
        thread.start();
      } else {
        errorBundle = new Bundle();
        errorBundle.putString(Constants.ThirdParty.Response.RESULT,
            Constants.ThirdParty.Response.Result.FALSE);
        errorBundle.putInt(Constants.ThirdParty.Response.CODE, code);
        sdkResponseCallback.onResponseReceived(errorBundle);
      }
    } else {
      bMessage = Constants.ThirdParty.Response.Message.NO_BROWSERS_AVAILABLE;
      bCode = Constants.ThirdParty.Response.Code.NO_BROWSERS_AVAILABLE;
      errorBundle = new Bundle();
      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle.putInt(Constants.ThirdParty.Response.CODE, bCode);
      Log.i(TAG, bMessage);
      sdkResponseCallback.onResponseReceived(errorBundle);
    }
  }

  /**
   * Same flow as signUp with ServiceType SIGNIN, including the code_verifier requirement.
   */
  public void signIn(Context context, Activity activity, ISaSDKResponse sdkResponseCallback,
      Bundle bundle) {
    mySdkResponseCallback = sdkResponseCallback;

    String bMessage = null;
    Bundle errorBundle = null;
    int bCode = -1;

    if (Util.isSAInstalled(context)) {
      bMessage = Constants.ThirdParty.Response.Message.SA_APPLICATION_AVAILABLE;
      bCode = Constants.ThirdParty.Response.Code.SA_APPLICATION_AVAILABLE;
      errorBundle = new Bundle();
      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle.putInt(Constants.ThirdParty.Response.CODE, bCode);
      Log.i(TAG, bMessage);
      sdkResponseCallback.onResponseReceived(errorBundle);
    } else if (!Util.isNetworkConnected(context)) {
      bMessage = "Network not available !!!";
      bCode = Constants.ThirdParty.Response.Code.NETWORK_NOT_AVAILABLE;
      errorBundle = new Bundle();
      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle.putInt(Constants.ThirdParty.Response.CODE, bCode);
      Log.i(TAG, bMessage);
      sdkResponseCallback.onResponseReceived(errorBundle);
    } else if (Util.isUsableBrowserAvailable(context)) {
      // With SIGNIN, a bundle lacking code_verifier makes this check fail and the else branch
      // reports 1012.
      if (checkApiCallValidity(Constants.ServiceType.SIGNIN, context, activity, sdkResponseCallback,
          bundle)) {
        SaSDKThread thread =
            new SaSDKThread(context, activity, Constants.ServiceType.SIGNIN, bundle, mHandler);
        thread.start();
      } else {
        errorBundle = new Bundle();
        errorBundle.putString(Constants.ThirdParty.Response.RESULT,
            Constants.ThirdParty.Response.Result.FALSE);
        errorBundle.putInt(Constants.ThirdParty.Response.CODE, code);
        sdkResponseCallback.onResponseReceived(errorBundle);
      }
    } else {
      bMessage = Constants.ThirdParty.Response.Message.NO_BROWSERS_AVAILABLE;
      bCode = Constants.ThirdParty.Response.Code.NO_BROWSERS_AVAILABLE;
      errorBundle = new Bundle();
      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle.putInt(Constants.ThirdParty.Response.CODE, bCode);
      Log.i(TAG, bMessage);
      sdkResponseCallback.onResponseReceived(errorBundle);
    }
  }

  /**
   * Same flow as signUp with CONFIRM_PASSWORD, but validation needs only client_id and
   * redirect_uri.
   */
  public void confirmPassword(Context context, Activity activity,
      ISaSDKResponse sdkResponseCallback, Bundle bundle) {
    mySdkResponseCallback = sdkResponseCallback;

    String bMessage = null;
    Bundle errorBundle = null;
    int bCode = -1;

    if (Util.isSAInstalled(context)) {
      bMessage = Constants.ThirdParty.Response.Message.SA_APPLICATION_AVAILABLE;
      bCode = Constants.ThirdParty.Response.Code.SA_APPLICATION_AVAILABLE;
      errorBundle = new Bundle();
      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle.putInt(Constants.ThirdParty.Response.CODE, bCode);
      Log.i(TAG, bMessage);
      sdkResponseCallback.onResponseReceived(errorBundle);
    } else if (!Util.isNetworkConnected(context)) {
      bMessage = "Network not available !!!";
      bCode = Constants.ThirdParty.Response.Code.NETWORK_NOT_AVAILABLE;
      errorBundle = new Bundle();
      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle.putInt(Constants.ThirdParty.Response.CODE, bCode);
      Log.i(TAG, bMessage);
      sdkResponseCallback.onResponseReceived(errorBundle);
    } else if (Util.isUsableBrowserAvailable(context)) {
      // CONFIRM_PASSWORD skips both the code_verifier and ipt_login_id checks in
      // checkApiCallValidity.
      if (checkApiCallValidity(Constants.ServiceType.CONFIRM_PASSWORD, context, activity,
          sdkResponseCallback, bundle)) {
        SaSDKThread thread = new SaSDKThread(context, activity,
            Constants.ServiceType.CONFIRM_PASSWORD, bundle, mHandler);
        thread.start();
      } else {
        errorBundle = new Bundle();
        errorBundle.putString(Constants.ThirdParty.Response.RESULT,
            Constants.ThirdParty.Response.Result.FALSE);
        errorBundle.putInt(Constants.ThirdParty.Response.CODE, code);
        sdkResponseCallback.onResponseReceived(errorBundle);
      }
    } else {
      bMessage = Constants.ThirdParty.Response.Message.NO_BROWSERS_AVAILABLE;
      bCode = Constants.ThirdParty.Response.Code.NO_BROWSERS_AVAILABLE;
      errorBundle = new Bundle();
      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle.putInt(Constants.ThirdParty.Response.CODE, bCode);
      Log.i(TAG, bMessage);
      sdkResponseCallback.onResponseReceived(errorBundle);
    }
  }

  /**
   * Same flow with GET_USER_PROFILE_DATA and the same two required keys as confirmPassword. The
   * method is void and only starts the thread, so no profile data comes back from this call.
   */
  public void getUserProfileData(Context context, Activity activity,
      ISaSDKResponse sdkResponseCallback, Bundle bundle) {
    mySdkResponseCallback = sdkResponseCallback;

    String bMessage = null;
    Bundle errorBundle = null;
    int bCode = -1;

    if (Util.isSAInstalled(context)) {
      bMessage = Constants.ThirdParty.Response.Message.SA_APPLICATION_AVAILABLE;
      bCode = Constants.ThirdParty.Response.Code.SA_APPLICATION_AVAILABLE;
      errorBundle = new Bundle();
      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle.putInt(Constants.ThirdParty.Response.CODE, bCode);
      Log.i(TAG, bMessage);
      sdkResponseCallback.onResponseReceived(errorBundle);
    } else if (!Util.isNetworkConnected(context)) {
      bMessage = "Network not available !!!";
      bCode = Constants.ThirdParty.Response.Code.NETWORK_NOT_AVAILABLE;
      errorBundle = new Bundle();
      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle.putInt(Constants.ThirdParty.Response.CODE, bCode);
      Log.i(TAG, bMessage);
      sdkResponseCallback.onResponseReceived(errorBundle);
    } else if (Util.isUsableBrowserAvailable(context)) {
      // A bundle with only client_id and redirect_uri passes here for this service type.
      if (checkApiCallValidity(Constants.ServiceType.GET_USER_PROFILE_DATA, context, activity,
          sdkResponseCallback, bundle)) {
        SaSDKThread thread = new SaSDKThread(context, activity,
            Constants.ServiceType.GET_USER_PROFILE_DATA, bundle, mHandler);
        thread.start();
      } else {
        errorBundle = new Bundle();
        errorBundle.putString(Constants.ThirdParty.Response.RESULT,
            Constants.ThirdParty.Response.Result.FALSE);
        errorBundle.putInt(Constants.ThirdParty.Response.CODE, code);
        sdkResponseCallback.onResponseReceived(errorBundle);
      }
    } else {
      bMessage = Constants.ThirdParty.Response.Message.NO_BROWSERS_AVAILABLE;
      bCode = Constants.ThirdParty.Response.Code.NO_BROWSERS_AVAILABLE;
      errorBundle = new Bundle();
      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle.putInt(Constants.ThirdParty.Response.CODE, bCode);
      Log.i(TAG, bMessage);
      sdkResponseCallback.onResponseReceived(errorBundle);
    }
  }

  /**
   * Same flow with SIGNOUT, requiring only client_id and redirect_uri.
   */
  public void signOut(Context context, Activity activity, ISaSDKResponse sdkResponseCallback,
      Bundle bundle) {
    mySdkResponseCallback = sdkResponseCallback;

    String bMessage = null;
    Bundle errorBundle = null;
    int bCode = -1;

    if (Util.isSAInstalled(context)) {
      bMessage = Constants.ThirdParty.Response.Message.SA_APPLICATION_AVAILABLE;
      bCode = Constants.ThirdParty.Response.Code.SA_APPLICATION_AVAILABLE;
      errorBundle = new Bundle();
      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle.putInt(Constants.ThirdParty.Response.CODE, bCode);
      Log.i(TAG, bMessage);
      sdkResponseCallback.onResponseReceived(errorBundle);
    } else if (!Util.isNetworkConnected(context)) {
      bMessage = "Network not available !!!";
      bCode = Constants.ThirdParty.Response.Code.NETWORK_NOT_AVAILABLE;
      errorBundle = new Bundle();
      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle.putInt(Constants.ThirdParty.Response.CODE, bCode);
      Log.i(TAG, bMessage);
      sdkResponseCallback.onResponseReceived(errorBundle);
    } else if (Util.isUsableBrowserAvailable(context)) {
      // A sign-out bundle holding only client_id and redirect_uri passes validation.
      if (checkApiCallValidity(Constants.ServiceType.SIGNOUT, context, activity,
          sdkResponseCallback, bundle)) {
        SaSDKThread thread = new SaSDKThread(context, activity,
            Constants.ServiceType.SIGNOUT, bundle, mHandler);
        thread.start();
      } else {
        errorBundle = new Bundle();
        errorBundle.putString(Constants.ThirdParty.Response.RESULT,
            Constants.ThirdParty.Response.Result.FALSE);
        errorBundle.putInt(Constants.ThirdParty.Response.CODE, code);
        sdkResponseCallback.onResponseReceived(errorBundle);
      }
    } else {
      bMessage = Constants.ThirdParty.Response.Message.NO_BROWSERS_AVAILABLE;
      bCode = Constants.ThirdParty.Response.Code.NO_BROWSERS_AVAILABLE;
      errorBundle = new Bundle();
      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle.putInt(Constants.ThirdParty.Response.CODE, bCode);
      Log.i(TAG, bMessage);
      sdkResponseCallback.onResponseReceived(errorBundle);
    }
  }

  /**
   * Same flow with CHANGE_PASSWORD, requiring only client_id and redirect_uri. Like the others, it
   * refuses to run while Util.isSAInstalled is true.
   */
  public void changePassword(Context context, Activity activity,
      ISaSDKResponse sdkResponseCallback, Bundle bundle) {
    mySdkResponseCallback = sdkResponseCallback;

    String bMessage = null;
    Bundle errorBundle = null;
    int bCode = -1;

    if (Util.isSAInstalled(context)) {
      bMessage = Constants.ThirdParty.Response.Message.SA_APPLICATION_AVAILABLE;
      bCode = Constants.ThirdParty.Response.Code.SA_APPLICATION_AVAILABLE;
      errorBundle = new Bundle();
      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle.putInt(Constants.ThirdParty.Response.CODE, bCode);
      Log.i(TAG, bMessage);
      sdkResponseCallback.onResponseReceived(errorBundle);
    } else if (!Util.isNetworkConnected(context)) {
      bMessage = "Network not available !!!";
      bCode = Constants.ThirdParty.Response.Code.NETWORK_NOT_AVAILABLE;
      errorBundle = new Bundle();
      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle.putInt(Constants.ThirdParty.Response.CODE, bCode);
      Log.i(TAG, bMessage);
      sdkResponseCallback.onResponseReceived(errorBundle);
    } else if (Util.isUsableBrowserAvailable(context)) {
      if (checkApiCallValidity(Constants.ServiceType.CHANGE_PASSWORD, context, activity,
          sdkResponseCallback, bundle)) {
        SaSDKThread thread = new SaSDKThread(context, activity,
            Constants.ServiceType.CHANGE_PASSWORD, bundle, mHandler);
        thread.start();
      } else {
        errorBundle = new Bundle();
        errorBundle.putString(Constants.ThirdParty.Response.RESULT,
            Constants.ThirdParty.Response.Result.FALSE);
        errorBundle.putInt(Constants.ThirdParty.Response.CODE, code);
        sdkResponseCallback.onResponseReceived(errorBundle);
      }
    } else {
      bMessage = Constants.ThirdParty.Response.Message.NO_BROWSERS_AVAILABLE;
      bCode = Constants.ThirdParty.Response.Code.NO_BROWSERS_AVAILABLE;
      errorBundle = new Bundle();
      errorBundle.putString(Constants.ThirdParty.Response.RESULT,
          Constants.ThirdParty.Response.Result.FALSE);
      errorBundle.putInt(Constants.ThirdParty.Response.CODE, bCode);
      Log.i(TAG, bMessage);
      sdkResponseCallback.onResponseReceived(errorBundle);
    }
  }

  /**
   * Passes straight through to Util.decrypt; nothing is checked or stored here.
   */
  public String decrypt(String encrText, String target) {
    return Util.decrypt(encrText, target);
  }

  /**
   * Exposes the same Util.isSAInstalled test the flow methods run first, so a caller can check it
   * before calling them.
   */
  public boolean isSAInstalled(Context context) {
    return Util.isSAInstalled(context);
  }

  /**
   * Returns true only when every check passes; otherwise it logs, stores the reason in the static
   * code and returns false. The checks run in order: context (1003), activity (1004), callback
   * (1005), bundle (1006), client_id (1007), redirect_uri (1008). Then code_verifier (1012) for
   * the sign-in and sign-up types and ipt_login_id (1009) for partner sign-up only; the first
   * failure wins.
   */
  private boolean checkApiCallValidity(int serviceType, Context context, Activity activity,
      ISaSDKResponse sdkResponseCallback, Bundle extendedBundle) {
    boolean valid = false;
    String bMessage = null;
    String service_id;
    String part_uri;
    String iptLoginId;
    String codeVerifier;

    // The null checks come first so the Bundle reads below never run on a null bundle.
    if (context == null) {
      bMessage = "context is null !!!";
      code = Constants.ThirdParty.Response.Code.CONTEXT_NULL;
      Log.i(TAG, bMessage);
    } else if (activity == null) {
      bMessage = "activity is null !!!";
      code = Constants.ThirdParty.Response.Code.ACTIVITY_NULL;
      Log.i(TAG, bMessage);
    } else if (sdkResponseCallback == null) {
      bMessage = "sdkResponseCallback is null !!!";
      code = Constants.ThirdParty.Response.Code.ISA_SDKRESPONSE_CALLBACK_NULL;
      Log.i(TAG, bMessage);
    } else if (extendedBundle == null) {
      bMessage = "bundle is null !!!";
      code = Constants.ThirdParty.Response.Code.BUNDLE_NULL;
      Log.i(TAG, bMessage);
    } else {
      // missing entries are treated as null so they are reported with an error code
      Object clientIdValue = extendedBundle.get(Constants.ThirdParty.Request.CLIENT_ID);
      Object redirectUriValue = extendedBundle.get(Constants.ThirdParty.Request.REDIRECT_URI);
      // Values go through toString, so a non-String entry is accepted: an Integer 42 under
      // client_id becomes "42" and passes.
      service_id = clientIdValue != null ? clientIdValue.toString() : null;
      part_uri = redirectUriValue != null ? redirectUriValue.toString() : null;
      // A null value and an empty string both fail here, while a blank string such as a single
      // space passes.
      if (service_id == null || service_id.isEmpty() || service_id.equals("")) {
        bMessage = "service_id is null or empty !!!";
        code = Constants.ThirdParty.Response.Code.CLIENT_ID_INVALID;
        Log.i(TAG, bMessage);
      } else if (part_uri == null || part_uri.isEmpty() || part_uri.equals("")) {
        bMessage = "part_uri is null or empty !!!";
        code = Constants.ThirdParty.Response.Code.REDIRECT_URI_INVALID;
        Log.i(TAG, bMessage);
      } else {
        // The early returns here leave valid false and skip later checks, so a partner sign-up
        // missing both code_verifier and ipt_login_id reports only 1012.
        if ((serviceType == Constants.ServiceType.SIGNIN) ||
            (serviceType == Constants.ServiceType.SIGNUP) ||
            (serviceType == Constants.ServiceType.SIGNUP_WITH_PARTNER_ACCOUNT)) {
          Object codeVerifierValue =
              extendedBundle.get(Constants.ThirdParty.Request.CODE_VERIFIER);
          codeVerifier = codeVerifierValue != null ? codeVerifierValue.toString() : null;
          if (codeVerifier == null || codeVerifier.isEmpty() || codeVerifier.equals("")) {
            bMessage = "code_verifier is null or empty !!!";
            code = Constants.ThirdParty.Response.Code.CODE_VERIFIER_INVALID;
            Log.i(TAG, bMessage);
            return valid;
          }
        }
        // Reached for partner sign-up only after its code_verifier check passed.
        if (serviceType == Constants.ServiceType.SIGNUP_WITH_PARTNER_ACCOUNT) {
          Object iptLoginIdValue = extendedBundle.get(Constants.ThirdParty.Request.IPT_LOGIN_ID);
          iptLoginId = iptLoginIdValue != null ? iptLoginIdValue.toString() : null;
          if (iptLoginId == null || iptLoginId.isEmpty() || iptLoginId.equals("")) {
            bMessage = "iptLoginId is null or empty !!!";
            code = Constants.ThirdParty.Response.Code.IPT_LOGIN_ID_INVALID;
            Log.i(TAG, bMessage);
            return valid;
          }
        }

        // Reached only when all required keys are present; code is not reset and keeps its last
        // value.
        valid = true;
      }
    }

    return valid;
  }
}
