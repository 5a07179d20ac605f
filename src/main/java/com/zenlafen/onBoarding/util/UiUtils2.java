/*
 * Screen-metric, keyboard and device-icon helpers. The bar heights come from Android system
 * dimension resources and are 0 when the resource is absent. loadDeviceIcon finds a vector
 * drawable by name from the device kind plus a size suffix, falls back to an "unknown" icon, and
 * tints it for every size except dashboard.
 */
package com.zenlafen.onBoarding.util;

import android.content.Context;
import android.content.res.Resources;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

public class UiUtils2 {
    private static final String TAG = "u";

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window for this to have
        // an effect.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int getNavigationBarHeight() {
        int navigationBarHeight = 0;
        Resources resources = Resources.getSystem();
        // getIdentifier returns 0 when the resource does not exist, and that leaves the height at
        // 0.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            navigationBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return navigationBarHeight;
    }

    public static int getStatusBarHeight() {
        int statusBarHeight = 0;
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * The suffix is appended to drawable base names to pick the variant for each screen.
     */
    public enum IconSize {
        DETAILS("_dd"),
        GRID("_dg"),
        DASHBOARD("_db");

        private String suffix;

        IconSize(String suffix) {
            this.suffix = suffix;
        }

        public String getSuffix() {
            return suffix;
        }
    }

    public static void loadDeviceIcon(ImageView imageView, String deviceKind, String deviceIp, boolean isVerified, boolean isFreezed, IconSize size) {
        Context context = PlumeApplication.getInstance();
        Resources resources = context.getResources();

        String deviceKeyBase = deviceKind.replace('-', '_');

        // The device running this app gets its own icon
        if (deviceIp != null && deviceIp.equals(WifiUtils.getWifiIpAddress())
                && !deviceIp.equals("0.0.0.0")) {
            deviceKeyBase = "smartphone_android_this";
        }

        int icon = resources.getIdentifier(deviceKeyBase + size.getSuffix(), "drawable", context.getPackageName());

        if (icon == 0) {
            icon = resources.getIdentifier("unknown" + size.suffix, "drawable", context.getPackageName());
        }

        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(context.getResources(), icon, null);
        // mutate() gives this drawable its own state, so the tint below does not recolour other
        // icons loaded from the same resource.
        vectorDrawableCompat.mutate();

        imageView.setImageDrawable(vectorDrawableCompat);

        // Dashboard icons keep their own colours; other sizes are tinted grey when frozen and with
        // the standard icon tint otherwise.
        if (size != IconSize.DASHBOARD) {
            if (isFreezed) {
                DrawableCompat.setTint(vectorDrawableCompat, ContextCompat.getColor(context, R.color.frozenGrey));
            } else {
                DrawableCompat.setTint(vectorDrawableCompat, ContextCompat.getColor(context, R.color.icon_tint));
            }
        }
    }
}
