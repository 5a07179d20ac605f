/*
 * Bottom sheet asking whether the user restarted the modem. It cannot be cancelled. Its yes button
 * dismisses it and opens the still-looking-for-pod sheet, also non-cancelable. Callers may supply
 * the fragment manager and that sheet through setDependencies; otherwise both are created when yes
 * is tapped.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

public class RestartModemSheet extends BottomSheetDialogFragment {


    private FragmentManager fragmentManager;
    private StillLookingForPodDialog stillLookingSheet;
    PlumeFeatures controller;

    public static RestartModemSheet newInstance() {
        return new RestartModemSheet();
    }

    /**
     * Optional. Values set here are used in place of the defaults chosen in the yes handler.
     */
    public void setDependencies(FragmentManager fragmentManager, StillLookingForPodDialog stillLookingSheet) {
        this.fragmentManager = fragmentManager;
        this.stillLookingSheet = stillLookingSheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((PlumeApplication) (getContext().getApplicationContext())).getAppComponent().inject(this);
        final View view = inflater.inflate(R.layout.did_you_restart_the_modem, container);
        // Back presses and outside taps do not dismiss the sheet; only the yes button closes it.
        setCancelable(false);
        view.findViewById(R.id.Button_yesRestarted).setOnClickListener(v -> {
            // Falls back to this sheet's own fragment manager, read before dismiss() removes the
            // sheet.
            if (fragmentManager == null) {
                fragmentManager = getFragmentManager();
            }
            if (stillLookingSheet == null) {
                // Kept in the field once created, so a later tap reuses the same dialog.
                stillLookingSheet = StillLookingForPodDialog.newInstance(true);
            }
            dismiss();
            stillLookingSheet.setCancelable(false);
            stillLookingSheet.show(fragmentManager, "StillLookingForPodBottomSheet");
        });
        return view;
    }
}
