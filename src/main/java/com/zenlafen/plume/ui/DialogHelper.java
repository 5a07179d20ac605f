/*
 * Shows an error dialog under the generic API error title, with the message given either as a
 * string resource id or as ready text; both overloads show it through the given fragment manager
 * under the same tag.
 */
package com.zenlafen.plume.ui;

import android.support.v4.app.FragmentManager;

import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.ui.custom.MessageDialogFragment;

public class DialogHelper {

    /**
     * errorMessage here is a string resource id, not the text itself.
     */
    public static void showErrorDialog(FragmentManager fragmentManager, int errorMessage) {
        MessageDialogFragment.newInstanceWithMessageRes(R.string.generic_api_error_title,
                errorMessage).show(fragmentManager, "dialog_success");
    }

    public static void showErrorDialog(FragmentManager fragmentManager, String errorMessage) {
        MessageDialogFragment.newInstanceWithMessage(R.string.generic_api_error_title,
                errorMessage).show(fragmentManager, "dialog_success");
    }
}
