/*
 * Opens the dialer with the support number, or shows a dialog when no app can handle the dial
 * intent; the boolean result tells the caller which happened.
 */
package com.zenlafen.onBoarding.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;

import com.zenlafen.onBoarding.fragments.ConfirmDialogFragment;
import com.zenlafen.plume.kappa.R;

public class PhoneCallUtil {

    public static boolean dialSupportNumber(Context context, FragmentManager fragmentManager) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The support_number string is parsed as the intent's data URI.
        intent.setData(Uri.parse(context.getString(R.string.support_number)));
        // resolveActivity guards startActivity, which would throw if no app handled ACTION_DIAL.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
            return true;
        } else {
            showCallUnavailableDialog(context, fragmentManager);
            return false;
        }
    }

    /** Shows a dialog indicating that this device isn't able to make calls */
    private static void showCallUnavailableDialog(Context context, FragmentManager fragmentManager) {
        ConfirmDialogFragment dialog =
                ConfirmDialogFragment.newInstance(context.getString(R.string.this_device_is_not_able_to_make_calls), R.string.ok);
        // Back presses and outside taps do not dismiss the dialog.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, "not_able_to_make_call_dialog");
    }
}
