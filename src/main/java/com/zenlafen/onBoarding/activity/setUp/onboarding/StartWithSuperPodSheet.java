/*
 * Asks in a bottom sheet whether set-up should start with the super pod, and reports the answer
 * through a PublishSubject passed in by setCallback. Okay emits true at once. The first Skip press
 * swaps in an explanation of why instead, and only a second Skip press emits false. The sheet
 * opens fully expanded and does not dismiss itself when an answer is sent.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import io.reactivex.subjects.PublishSubject;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenlafen.plume.kappa.R;
import com.segment.analytics.Analytics;

public class StartWithSuperPodSheet extends BottomSheetDialogFragment {

    /**
     * Must be set through setCallback before either button is pressed; each value reaches only
     * observers subscribed at the time of the press.
     */
    private PublishSubject<Boolean> resultCallback;

    private boolean showingWhyMessage;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> {
            // The sheet container is looked up when the dialog is shown and forced to the expanded
            // state; the null check skips this if no view with the design library's sheet id is
            // found.
            FrameLayout bottomSheet = ((BottomSheetDialog) dialogInterface)
                    .findViewById(android.support.design.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    public void setCallback(PublishSubject<Boolean> result) {
        resultCallback = result;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_start_with_superpod, container, false);
        TextView title = view.findViewById(R.id.title);
        TextView instruction = view.findViewById(R.id.instruction);
        Button skip = view.findViewById(R.id.Button_Skip);
        Button okay = view.findViewById(R.id.Button_Okay);

        Analytics.with(getActivity()).screen("OnBoarding", "Onboarding - Should start with superpod");

        okay.setOnClickListener(clickedView -> resultCallback.onNext(true));
        skip.setOnClickListener(clickedView -> {
            // showingWhyMessage records that the explanation and the relabelled skip button are
            // already on screen, so only this second press answers false.
            if (showingWhyMessage) {
                resultCallback.onNext(false);
            } else {
                title.setText(getString(R.string.start_with_superpod_why_title));
                instruction.setText(getString(R.string.start_with_superpod_why_message));
                skip.setText(getString(R.string.skip_super_pod));
                showingWhyMessage = true;
            }
        });
        return view;
    }
}
