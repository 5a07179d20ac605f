package com.zendesk.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Stand-in for the support-desk SDK's build-stage check: a debuggable app counts as development.
 */
public class StageDetectionUtil {

    private StageDetectionUtil() {
    }

    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
