/*
 * Non-cancelable bottom sheet with a single continue button, which calls the listener's onContinue
 * and then dismisses the sheet. setListener has to be called before the user taps continue,
 * because the click handler calls the listener without a null check.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenlafen.plume.kappa.R;

public class FoundMembershipBottomSheetFragment extends BottomSheetDialogFragment {

    public static final String TAG = "v";
    private PurchaseSucceededFragment.ContinueListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_found_membership, container, false);
        Button continueBtn = (Button) view.findViewById(R.id.button_continue_setup);
        continueBtn.setOnClickListener(v -> {
            // onContinue runs before dismiss, so the listener's work starts while the sheet is
            // still attached.
            listener.onContinue();
            dismiss();
        });
        // Back presses and taps outside the sheet do not close it; only the continue button does.
        setCancelable(false);
        return view;
    }

    public void setListener(PurchaseSucceededFragment.ContinueListener listener) {
        this.listener = listener;
    }
}
