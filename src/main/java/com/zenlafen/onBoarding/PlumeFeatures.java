/*
 * Central switchboard for app behaviour: it answers feature and brand questions, reads the current
 * network name, and opens the buy page and the onboarding, sign-in and account screens. The only
 * state is the AppPreferences passed in, read for demo mode and for the user id, access token and
 * plume id that go into the buy URL. Brand checks compare the fixed string "kappa" against the
 * private Brand values, and the demo checks all read config.isDemoMode(), so isLiveAccount,
 * isRestricted and isPlain combine those two inputs. Many of the later methods return fixed
 * values.
 */
package com.zenlafen.onBoarding;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.zenlafen.onBoarding.activity.common.WebActivity;
import com.zenlafen.onBoarding.activity.setUp.OnBoardingActivity;
import com.zenlafen.onBoarding.activity.setUp.SignInActivity;
import com.zenlafen.onBoarding.activity.settings.AccountActivity;
import com.zenlafen.onBoarding.api.NetworkHelper;
import com.zenlafen.onBoarding.network.ServerUrl;
import com.zenlafen.onBoarding.network.model.HomeFacade;
import com.zenlafen.onBoarding.util.CrashReporter;
import com.zenlafen.plume.kappa.R;

public class PlumeFeatures {
  /**
   * Source of demo mode and account identifiers; it is read on every call rather than cached here.
   */
  private AppPreferences config;

  public PlumeFeatures(AppPreferences config) {
    this.config = config;
  }

  public void openBuyPod(Context context) {
    // The format arguments fill the buy_pod_url placeholders in order: user id, access token, the
    // literal "Gamma", then plume id, so the resource must use that order. The formatted string
    // then goes through ServerUrl.resolve.
    String url = ServerUrl.resolve(context.getResources().getString(R.string.buy_pod_url, config.getUserId(), config.getAccessToken(), "Gamma", config.getPlumeId()));
    // The page is titled with an app_name string taken from a library's resource class rather than
    // this app's R.
    WebActivity.start(context, context.getResources().getString(com.zendesk.sdk.R.string.app_name), url);
  }

  public void openOnBoarding(Activity activity, HomeFacade homeFacade, boolean shouldShowWelcome) {
    OnBoardingActivity.start(activity, homeFacade, shouldShowWelcome);
  }

  /**
   * Returns the connected network name with quotes stripped, or an empty string when there is no
   * WifiManager or no connection info.
   */
  public String getCurrentSsid(Context context) {
    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    WifiInfo wifiInfo = wifiManager != null ? wifiManager.getConnectionInfo() : null;
    // getSSID wraps a readable name in double quotes, so "\"Home\"" becomes Home; trimming first
    // removes surrounding spaces.
    String ssid = wifiInfo != null ? wifiInfo.getSSID().trim().replace("\"", "") : "";

    // When the SSID is reported as unknown, fall back to the Wi-Fi network info or the mobile operator name
    if (ssid.contains("unknown")) {
      // The contains check above catches Android's <unknown ssid> placeholder; on Wi-Fi the name
      // is read again from the Wi-Fi network info's extra info.
      if (NetworkHelper.isWiFiConnected(context)) {
        try {
          ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
          // getNetworkInfo or getExtraInfo may give null, and any exception from this chain lands
          // in the catch below.
          ssid = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getExtraInfo().replace("\"", "");
        } catch (Exception e) {
          // The failure is reported and the method returns an empty name instead of the
          // placeholder.
          CrashReporter.logException(e, "getNetworkInfo SSID");
          ssid = "";
        }
      } else {
        // Off Wi-Fi the carrier name stands in, so callers can receive an operator name instead of
        // an SSID.
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        ssid = mTelephonyManager != null ? mTelephonyManager.getNetworkOperatorName() : "";
      }
    }
    return ssid;
  }

  /**
   * The exact inverse of isDemo.
   */
  public boolean isLiveAccount() {
    return !config.isDemoMode();
  }

  public void openSignIn(Activity activity) {
    // The result returns to the activity's onActivityResult under request code 25252, which the
    // receiver must match.
    SignInActivity.startForResult(activity, 25252);
  }

  public boolean isPlumeBrandA() {
    return isPlumeOrMpth();
  }

  public boolean isPlumeBrandB() {
    return isPlumeOrMpth();
  }

  public boolean isSkyRegion() {
    return isPlumeOrMpth() || "kappa".equals(Brand.SKY.getValue());
  }

  public boolean isEuOrMtnMysky() {
    return "kappa".equals(Brand.EU.getValue()) || "kappa".equals(Brand.MTNMYSKY.getValue());
  }

  public boolean isPlumeNonTrial() {
    return isPlumeOrMpth() && !config.isDemoMode();
  }

  /**
   * config.isDemoMode() and isDemo() read the same flag, and isPlumeNonTrial is false as traced at
   * isPlumeOrMpth, so the result equals demo mode.
   */
  public boolean isRestricted() {
    return config.isDemoMode() || isPlumeNonTrial() || isDemo();
  }

  public void openAccount(Context context) {
    AccountActivity.start(context);
  }

  public boolean isDemo() {
    return config.isDemoMode();
  }

  /**
   * Complement of isRestricted: true only when demo mode is off and no non-trial brand applies.
   */
  public boolean isPlain() {
    return !config.isDemoMode() && !isPlumeNonTrial() && !isDemo();
  }

  /**
   * Arguments reach the format string by position, so the resource needs placeholders like %1$s,
   * %2$d, %3$s in that type order; a type mismatch throws during formatting.
   */
  public String formatWithIntAndString(Context context, int resId, String str1, int num, String str2) {
    return context.getString(resId, str1, num, str2);
  }

  public String formatWithStrings(Context context, int resId, String str1, String str2, String str3) {
    return context.getString(resId, str1, str2, str3);
  }

  public String formatWithString(Context context, int resId, String str1) {
    return context.getString(resId, str1);
  }

  public boolean isNotProd() {
    return !"prod".equals("prod");
  }

  /**
   * Compares the fixed string "kappa" with "plume" and "mpth"; with the enum values below neither
   * matches, so this and the brand checks built on it return false.
   */
  private boolean isPlumeOrMpth() {
    return "kappa".equals(Brand.PLUME.getValue()) || "kappa".equals(Brand.MPTH.getValue());
  }

  /**
   * Each constant carries the lowercase string that the brand checks compare with "kappa".
   */
  private enum Brand {
    PLUME("plume"),
    MPTH("mpth"),
    MTNMYSKY("mtnmysky"),
    SKY("sky"),
    EU("eu");

    private String value;

    Brand(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

  /**
   * From here on each method returns a fixed value and ignores config.
   */
  public boolean supportsFeatureA() {
    return true;
  }

  public boolean supportsFeatureB() {
    return true;
  }

  public boolean isFeatureE() {
    return false;
  }

  public boolean isFeatureV() {
    return false;
  }

  public boolean supportsFeatureF() {
    return true;
  }

  public boolean supportsFeatureC() {
    return true;
  }

  public int getLimitI() {
    return 0;
  }

  public boolean isFeatureU() {
    return false;
  }

  public boolean supportsFeatureD() {
    return true;
  }

  public boolean isFeatureK() {
    return false;
  }

  public boolean supportsFeatureG() {
    return true;
  }

  public boolean isFeatureH() {
    return false;
  }

  public boolean isMembershipEnabled() {
    return true;
  }

  public boolean isSuperPodEnabled() {
    return true;
  }

  public boolean isGreetingEnabled() {
    return true;
  }

  public boolean isSignInAvailable() {
    return true;
  }

  public boolean isLanguageSelectionEnabled() {
    return true;
  }

  public boolean isPlumeSupportEnabled() {
    return true;
  }

  public boolean isPartnerBranding() {
    return false;
  }

  public boolean isPhoneSupportEnabled() {
    return true;
  }

  public boolean showsDefaultInstructions() {
    return false;
  }

  public boolean isPlugSlideHidden() {
    return false;
  }

  public boolean isSignalStatusEnabled() {
    return false;
  }

  public boolean canDeleteGateway() {
    return true;
  }
}
