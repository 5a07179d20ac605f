package com.zenlafen.onBoarding.network;

import android.content.Context;
import android.text.TextUtils;

import com.zenlafen.plume.PlumeApplication;

/**
 * The server address setting: a base such as "http://127.0.0.1:8123" stored under "server_url" in
 * the debug preferences file. When it is set, a cloud URL takes its scheme, host and port and keeps
 * its own path and query; when it is unset, URLs are used as written.
 */
public final class ServerUrl {

    public static final String PREFS_NAME = "com.zenlafen.debug";
    public static final String KEY_SERVER_URL = "server_url";

    private ServerUrl() {
    }

    public static String resolve(String url) {
        String base = get();
        if (base == null || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        int pathStart = schemeEnd + 3;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        return base + url.substring(pathStart);
    }

    /**
     * The setting without a trailing slash, or null when it is unset.
     */
    public static String get() {
        Context context = PlumeApplication.getInstance();
        if (context == null) {
            return null;
        }
        String base = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_SERVER_URL, null);
        if (TextUtils.isEmpty(base)) {
            return null;
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    /**
     * Host and port of the setting ("127.0.0.1:8123"), or null when it is unset.
     */
    public static String origin() {
        String base = get();
        return base == null ? null : base.substring(base.indexOf("://") + 3);
    }

    public static boolean isSecure() {
        String base = get();
        return base == null || base.startsWith("https://");
    }
}
