package com.zendesk.sdk.util;

import android.app.Activity;
import android.util.TypedValue;

import com.zendesk.sdk.R;

/**
 * Stand-in for the support-desk SDK's theme helper.
 */
public class UiUtils {

    private UiUtils() {
    }

    /**
     * When the activity's theme lacks any of the SDK attributes, the SDK's defaults are laid over
     * it; attributes the theme already sets stay as they are.
     */
    public static void setThemeIfAttributesAreMissing(Activity activity, int... attributes) {
        TypedValue value = new TypedValue();
        for (int attribute : attributes) {
            if (!activity.getTheme().resolveAttribute(attribute, value, true)) {
                activity.getTheme().applyStyle(R.style.ZendeskSdkTheme_Defaults, false);
                return;
            }
        }
    }
}
