package com.sybebex.app.signin.sasdk.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the account sign-in SDK's device and environment helpers, and for the decoding of
 * the values the account pages send back in their redirect.
 */
public class Util {

    /**
     * The account service's own app; when it is installed the SDK's web flows are not used.
     */
    private static final String ACCOUNT_APP_PACKAGE = "com.osp.app.signin";
    private static final String DEVICE_MAKER = "samsung";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private Util() {
    }

    public static boolean isSAInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ACCOUNT_APP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when some app can open a web page.
     */
    public static boolean isUsableBrowserAvailable(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
        return activities != null && !activities.isEmpty();
    }

    /**
     * Stand-in decoding shared with the stand-in account server: the text is URL-safe Base64
     * (padding optional) of the UTF-8 value XOR-ed byte by byte with the UTF-8 key, the key
     * repeated as needed (no XOR when the key is null or empty). Null when the text is null or
     * not Base64.
     */
    public static String decrypt(String encrText, String key) {
        if (encrText == null) {
            return null;
        }
        byte[] data;
        try {
            data = Base64.decode(encrText, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (!TextUtils.isEmpty(key)) {
            byte[] keyBytes = key.getBytes(UTF_8);
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ keyBytes[i % keyBytes.length]);
            }
        }
        return new String(data, UTF_8);
    }

    /**
     * The SIM's (else the network's, else the locale's) country, as an upper-case ISO 3166 code.
     */
    public static String getCountryCode(Context context) {
        String country = null;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            country = telephony.getSimCountryIso();
            if (TextUtils.isEmpty(country)) {
                country = telephony.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.US);
    }

    public static String getBuildModel() {
        return Build.MODEL;
    }

    @SuppressWarnings("deprecation")
    public static String getBuildSerial() {
        return Build.SERIAL;
    }

    /**
     * The Wi-Fi interface's hardware address, or the platform's placeholder address when it is
     * not readable.
     */
    public static String getDevicePhysicalAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = networkInterface.getHardwareAddress();
                if (!"wlan0".equals(networkInterface.getName()) || address == null) {
                    continue;
                }
                StringBuilder text = new StringBuilder();
                for (byte b : address) {
                    if (text.length() > 0) {
                        text.append(':');
                    }
                    text.append(String.format(Locale.US, "%02x", b));
                }
                return text.toString();
            }
        } catch (Exception e) {
            // fall through to the placeholder
        }
        return "02:00:00:00:00:00";
    }

    public static String getDeviceOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * "Y" on a device of another maker than the account service's, else "N".
     */
    public static String isCompetitorDevice() {
        return DEVICE_MAKER.equalsIgnoreCase(Build.MANUFACTURER) ? "N" : "Y";
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * The default locale, e.g. "en_US".
     */
    public static String getLocale() {
        return Locale.getDefault().toString();
    }
}
