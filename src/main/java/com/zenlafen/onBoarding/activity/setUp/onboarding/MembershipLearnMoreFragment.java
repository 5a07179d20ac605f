/*
 * Bottom sheet that explains membership: it opens fully expanded, removes itself when the image is
 * tapped, and tells a caller-supplied listener whenever it pauses. setListener must be called
 * before the sheet first pauses, because onPause calls the listener without a null check.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenlafen.plume.kappa.R;
import com.segment.analytics.Analytics;

public class MembershipLearnMoreFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = "ae";

    public interface DismissListener {
        void onDismiss();
    }

    private DismissListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_membership_learn_more, container, false);
        view.findViewById(R.id.ImageView_learn_more).setOnClickListener(this);
        Analytics.with(getActivity()).screen("OnBoarding", "Onboarding - Membership Info");
        return view;
    }

    /**
     * A pause happens both on dismissal and when the app goes to the background, so the listener
     * can be told more than once per showing.
     */
    @Override
    public void onPause() {
        listener.onDismiss();
        super.onPause();
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The sheet's height is known only once the dialog is shown, so the peek height is set to
        // its full height there and the state forced to expanded, which keeps it from opening
        // half-collapsed.
        dialog.setOnShowListener(dialogInterface -> {
            FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(com.zendesk.sdk.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(bottomSheet.getHeight());
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Override
    public void onClick(View view) {
        // Removing the fragment through the activity's manager also closes its dialog, which then
        // runs onPause and the listener.
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }
}
