/*
 * Shows a non-cancelable dialog that explains why a permission or the location service is needed.
 * The text and button actions depend on the Permission passed to newInstance. The enum travels in
 * the arguments wrapped by Parceler and is unwrapped in onCreateView, where one of three branches
 * sets the description, the done button's label and its click action. Every click posts an action
 * object to EventBus. The retry and cancel buttons also dismiss the dialog, while the settings and
 * support buttons leave it up.
 */
package com.zenlafen.onBoarding.fragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.kappa.R;

import org.parceler.Parcel;
import org.parceler.Parcels;

public class NeedPermissionDialogFragment extends DialogFragment {

    @Parcel
    public enum Permission {
        REQUEST_LOCATION_PERMISSION, REQUEST_CONTACTS_PERMISSION, ENABLE_LOCATION
    }

    private static final String EXTRA_PERMISSION = "EXTRA_PERMISSION";

    public NeedPermissionDialogFragment() {
    }

    public static NeedPermissionDialogFragment newInstance(Permission permission) {
        NeedPermissionDialogFragment fragment = new NeedPermissionDialogFragment();

        Bundle extras = new Bundle();
        extras.putParcelable(EXTRA_PERMISSION, Parcels.wrap(permission));
        fragment.setArguments(extras);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and outside taps cannot close it; only the buttons that call dismiss() do.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is embedded as a plain fragment instead of being
        // shown as a dialog, so the title is removed only when a dialog exists.
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        View view = inflater.inflate(R.layout.fragment_need_permission_dialog, container, false);

        TextView description = (TextView)view.findViewById(R.id.TextView_description);
        TextView callSupport = (TextView)view.findViewById(R.id.TextView_callSupport);
        TextView done = (TextView)view.findViewById(R.id.TextView_done);

        // Default support action; the contacts branch below replaces both this listener and the
        // label.
        callSupport.setOnClickListener(v -> {
            EventBus.post(new HelpAction());
        });

        // A null or unmatched value falls through every branch, leaving the layout's own texts and
        // no listener on the done button.
        Permission permission = Parcels.unwrap(getArguments().getParcelable(EXTRA_PERMISSION));
        if (permission == Permission.ENABLE_LOCATION) {
            description.setText(R.string.location_service_explanation);
            done.setText(R.string.go_to_settings);

            // Posts SettingsAction without calling dismiss(), so the dialog stays on screen.
            done.setOnClickListener(v -> {
                EventBus.post(new SettingsAction());
            });
        } else if (permission == Permission.REQUEST_LOCATION_PERMISSION) {
            description.setText(R.string.plume_needs_ble_activated_to_detect);
            done.setText(R.string.try_again);

            done.setOnClickListener(v -> {
                EventBus.post(new RetryAction());
                dismiss();
            });
        } else if (permission == Permission.REQUEST_CONTACTS_PERMISSION) {

            // Only this branch replaces the window background; the other branches keep the theme's
            // background.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.dialog_background)));

            description.setText(R.string.contact_permission_explanation);
            done.setText(R.string.try_again);

            done.setOnClickListener(v -> {
                EventBus.post(new RetryAction());
                dismiss();
            });

            // In this branch the support link becomes a cancel button that dismisses the dialog.
            callSupport.setText(R.string.cancel);

            callSupport.setOnClickListener(v -> {
                EventBus.post(new CancelAction());
                dismiss();
            });
        }

        return view;
    }

    /**
     * Bus events with no payload; subscribers react to the event type alone.
     */
    public static class RetryAction {}
    public static class SettingsAction {}
    public static class HelpAction {}
    public static class CancelAction {}

}
