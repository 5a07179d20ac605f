/*
 * Confirms deletion of a single pod passed in as a Parceler-wrapped argument, and picks the
 * warning text by the pod's backhaul type. On confirm it first notifies the optional listener,
 * then posts a DeletePodEvent carrying the node on the app EventBus, and then closes. Cancel only
 * closes.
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

import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Node;

import org.parceler.Parcels;

public class DeletePodDialogFragment extends DialogFragment {

    /**
     * Held only in a field, not in the arguments, so it has to be set on each instance with
     * setListener; confirm still posts the event when it is null.
     */
    private OnDeletePodListener listener;

    public interface OnDeletePodListener {
        void onConfirm();
    }

    public static DeletePodDialogFragment newInstance(@NonNull Node node) {
        DeletePodDialogFragment fragment = new DeletePodDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_POD", Parcels.wrap(node));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View rootView = inflater.inflate(R.layout.fragment_warning_dialog, container, false);
        Node node = Parcels.unwrap(getArguments().getParcelable("EXTRA_POD"));
        bindViews(rootView, node);
        return rootView;
    }

    private void bindViews(@NonNull View rootView, @NonNull final Node node) {
        TextView txtDescription = (TextView) rootView.findViewById(R.id.TextView_description);
        TextView txtDeletePod = (TextView) rootView.findViewById(R.id.TextView_deletePod);

        // customize the text description depending whether user want to delete main or non-main pod.
        if(node.backhaulType == Node.BackhaulType.ETHERNET) {
            // A pod with ETHERNET backhaul gets the main-pod warning; every other backhaul type,
            // including null, gets the normal one.
            txtDescription.setText(R.string.warning_main_pod);
        } else {
            txtDescription.setText(R.string.warning_normal_pod);
        }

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
                if (listener != null) {
                    // Listener and event both fire on every confirm, and the listener is always
                    // called first.
                    listener.onConfirm();
                }
                EventBus.post(new DeletePodEvent(node));
                dismiss();
            }
        });
    }

    public void setListener(OnDeletePodListener listener) {
        this.listener = listener;
    }

    /**
     * Carries the node confirmed in this dialog; its constructor is package-private, so only code
     * in this package can create one.
     */
    public static class DeletePodEvent {
        public Node node;

        DeletePodEvent(Node node) {
            this.node = node;
        }
    }
}
