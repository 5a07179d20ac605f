/*
 * Asks the user to confirm removing every pod at the current location and, on confirmation, sends
 * the delete-all request with the user and location ids stored in AppPrefs. Each of the three
 * callback outcomes sets finished, shows its own toast and closes the dialog if it is visible.
 * When the result arrives while the dialog is hidden, onResume closes it later through the same
 * flag.
 */
package com.zenlafen.onBoarding.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.response.EmptyResponse;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;

public class DeleteAllPodsDialogFragment extends DialogFragment {


    /**
     * Set by any request outcome; read in onResume to dismiss a dialog whose request ended while
     * it was not visible.
     */
    private boolean finished = false;

    public static DeleteAllPodsDialogFragment newInstance() {
        return new DeleteAllPodsDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The title must be dropped before the content view is attached, which is why the
            // request is made here at the start of onCreateView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View rootView = inflater.inflate(R.layout.fragment_warning_dialog, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(@NonNull View rootView) {

        final TextView txtDescription = (TextView) rootView.findViewById(R.id.TextView_description);
        TextView txtTitle = (TextView) rootView.findViewById(R.id.TextView_title);
        TextView txtDeletePod = (TextView) rootView.findViewById(R.id.TextView_deletePod);

        // The shared warning layout is reused, so the title, description and button text are set
        // here for the delete-all case.
        txtTitle.setText(R.string.delete_all_pods_question);
        txtDescription.setText(R.string.warning_factory_reset);
        txtDeletePod.setText(R.string.delete);

        TextView txtCancel = (TextView) rootView.findViewById(R.id.TextView_cancelPodWarning);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        txtDeletePod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are read at click time, so they reflect the values stored when the user
                // confirms.
                String userId = AppPrefs.getUserId();
                String locationId = AppPrefs.getLocationId();
                requestDeleteAll(userId, locationId);
            }
        });
    }

    private void requestDeleteAll(String userId, String locationId) {
        CustomerApiClient.deleteAllNodes(userId, locationId, new NetworkCallback<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                handleDeleted(data);
            }

            // Not one of NetworkCallback's overrides; only success calls it.
            public void handleDeleted(EmptyResponse data) {
                finished = true;
                // isVisible() is false once the fragment is stopped or detached, so the toast and
                // dismiss are skipped and left to onResume.
                if (!isVisible()) {
                    return;
                }
                Toast.makeText(getActivity(), R.string.all_pods_have_been_removed, Toast.LENGTH_SHORT).show();
                dismiss();
            }

            @Override
            public void apiError(ApiError apiError) {
                finished = true;
                if (!isVisible()) {
                    return;
                }
                Toast.makeText(getContext(), getString(R.string.plume_network_down), Toast.LENGTH_SHORT).show();
                dismiss();
            }

            @Override
            public void failure(Throwable t) {
                finished = true;
                if (!isVisible()) {
                    return;
                }
                Toast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                dismiss();
            }
        }, getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (finished) {
            dismiss();
        }
    }
}
