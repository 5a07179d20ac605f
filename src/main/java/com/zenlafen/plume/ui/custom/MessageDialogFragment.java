/*
 * Shows a basic alert with a title, a message and an OK button that dismisses it. Both factories
 * store the title resource id and either a message resource id or a message string in the fragment
 * arguments. onCreateDialog reads those arguments back to fill an AlertDialog builder.
 */
package com.zenlafen.plume.ui.custom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.zenlafen.plume.kappa.R;

public class MessageDialogFragment extends DialogFragment {

    /**
     * Both Integer arguments are unboxed when put into the bundle, so passing null throws
     * NullPointerException; the same holds for title in the other factory.
     */
    public static MessageDialogFragment newInstanceWithMessageRes(Integer title, Integer message) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putInt("name_res_id", title);
        args.putInt("message_res_id", message);
        dialog.setArguments(args);

        return dialog;
    }

    public static MessageDialogFragment newInstanceWithMessage(Integer title, String message) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putInt("name_res_id", title);
        args.putString("message_string", message);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // getInt returns 0 for a missing key, so 0 means no resource was given. A string, when
        // present, is applied after its resource id and so replaces it.
        int nameId = getArguments().getInt("name_res_id");
        String nameString = getArguments().getString("name_string");
        int messageId = getArguments().getInt("message_res_id");
        String messageString = getArguments().getString("message_string");

        if (nameId != 0) {
            builder.setTitle(nameId);
        }
        if (nameString != null) {
            builder.setTitle(nameString);
        }
        if (messageId != 0) {
            builder.setMessage(messageId);
        }
        if (messageString != null) {
            builder.setMessage(messageString);
        }

        // The button only dismisses the dialog; no result is passed back to the caller.
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });

        return builder.create();
    }
}
