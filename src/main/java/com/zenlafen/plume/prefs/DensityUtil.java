package com.zenlafen.plume.prefs;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen density conversions.
 */
public class DensityUtil {

    /**
     * Uses the system display metrics, so it can be called without a context.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The full display height, so a sheet opened expanded does not settle into a half-open state.
     */
    public static int getBottomSheetPeekHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
