/*
 * Bottom-sheet help dialog shown while onboarding is still waiting for a pod or for the internet
 * connection. onCreate injects the feature flags and reads which case applies. onCreateView picks
 * the text for that case and for partner branding, wires the help and call actions, and records
 * analytics. onCreateDialog makes the sheet open fully expanded.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.setUp.ModemHelpActivity;
import com.zenlafen.onBoarding.util.AnalyticsUtil;
import com.zenlafen.onBoarding.util.DialogUtils;
import com.zenlafen.plume.PlumeApplication;
import com.zendesk.sdk.R;

public class StillLookingForPodDialog extends BottomSheetDialogFragment {

    private static final String EXTRA_IS_LOOKING_FOR_INTERNET = "EXTRA_IS_LOOKING_FOR_INTERNET";

    /**
     * Filled by the injector during onCreate; onCreateView reads it, so injection must happen
     * first.
     */
    PlumeFeatures connectivity;

    private boolean lookingForInternet;

    public static StillLookingForPodDialog newInstance(boolean lookingForInternet) {
        StillLookingForPodDialog stillLookingForPodDialog = new StillLookingForPodDialog();

        Bundle args = new Bundle();
        args.putBoolean(EXTRA_IS_LOOKING_FOR_INTERNET, lookingForInternet);
        stillLookingForPodDialog.setArguments(args);
        return stillLookingForPodDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((PlumeApplication) getContext().getApplicationContext())
                .getAppComponent()
                .inject(this);

        // Without arguments the flag stays false and the pod-search wording is used.
        if (getArguments() != null) {
            lookingForInternet = getArguments().getBoolean(EXTRA_IS_LOOKING_FOR_INTERNET);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The sheet view can be found once the dialog is shown, so the lookup happens in the show
        // listener. Expanding it keeps the sheet from stopping at its collapsed height.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
            // If the sheet frame is not found, the dialog keeps its default state.
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(com.zenlafen.plume.kappa.R.layout.still_looking_for_pod, container, false);
        com.segment.analytics.Analytics.with(getActivity()).screen("OnBoarding", "Onboarding - Still looking for Pod");

        // Text depends on two flags. The internet search picks a partner or pod wording for the
        // title and first line and always sets the second line. The pod search sets only the title
        // and first line, and only without partner branding, so partner builds keep the layout's
        // own text.
        if (lookingForInternet) {
            if (connectivity.isPartnerBranding()) {
                ((TextView) root.findViewById(com.zenlafen.plume.kappa.R.id.title)).setText(getString(com.zenlafen.plume.kappa.R.string.still_looking_for_internet_connection));

                ((TextView) root.findViewById(com.zenlafen.plume.kappa.R.id.firstLine)).setText(getString(com.zenlafen.plume.kappa.R.string
                        .make_sure_that_the_network_cable));
            } else {
                ((TextView) root.findViewById(com.zenlafen.plume.kappa.R.id.title)).setText(getString(com.zenlafen.plume.kappa.R.string.still_looking_for_internet_connection_pod));

                ((TextView) root.findViewById(com.zenlafen.plume.kappa.R.id.firstLine)).setText(getString(com.zenlafen.plume.kappa.R.string
                        .make_sure_that_the_network_cable_pod));
            }

            ((TextView) root.findViewById(com.zenlafen.plume.kappa.R.id.secondLine)).setText(getString
                    (com.zenlafen.plume.kappa.R.string.make_sure_the_modem_has_working_internet));
        } else if (!connectivity.isPartnerBranding()) {
            ((TextView) root.findViewById(com.zenlafen.plume.kappa.R.id.title)).setText(getString(com.zenlafen.plume.kappa.R.string.still_looking_for_pod));
            String p = getString(com.zenlafen.plume.kappa.R.string.stay_close_to_pod);
            ((TextView) root.findViewById(com.zenlafen.plume.kappa.R.id.firstLine)).setText(p);
        }

        // Opens the modem help screen and records which screen the request came from.
        root.findViewById(com.zenlafen.plume.kappa.R.id.Button_INeedHelp).setOnClickListener(view -> {
            ModemHelpActivity.start(getContext());
            com.segment.analytics.Analytics.with(getContext()).track("Onboarding - Modem Setup Options", AnalyticsUtil.screenNameEvent("Onboarding - Still looking for Pod"));
        });

        TextView callTextView = (TextView) root.findViewById(com.zenlafen.plume.kappa.R.id.call_TextView);
        // With phone support off, the label is replaced and no click listener is set, so tapping
        // it does nothing. With it on, a tap dials support and records the call.
        if (!connectivity.isPhoneSupportEnabled())
            callTextView.setText(com.zenlafen.plume.kappa.R.string.contact_support);
        else {
            callTextView.setOnClickListener(v -> {
                DialogUtils.dialSupport(getContext());
                com.segment.analytics.Analytics.with(getContext()).track("Onboarding - Call us");
            });
        }
        return root;
    }
}
