/*
 * Copies plain text to the system clipboard through the application context, optionally confirming
 * with a short toast.
 */
package com.zenlafen.onBoarding.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

public class ClipboardUtil {

    /**
     * Label attached to every ClipData this class creates.
     */
    public static final String CLIPBOARD_COPY = "CLIPBOARD_COPY";

    public static void copyToClipboard(String textToCopy, boolean showToast) {
        // The application instance is used, so callers need no activity or context of their own.
        Context context = PlumeApplication.getInstance();
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(CLIPBOARD_COPY, textToCopy);
        clipboard.setPrimaryClip(clip);

        if (showToast) {
            Toast.makeText(context, context.getResources()
                    .getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Overload that shows the confirmation toast.
     */
    public static void copyToClipboard(String textToCopy) {
        copyToClipboard(textToCopy, true);
    }
}
