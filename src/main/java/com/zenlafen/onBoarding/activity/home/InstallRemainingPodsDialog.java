/*
 * Bottom-sheet prompt that tells the user how many more pods can still be installed and offers to
 * start onboarding now or to be reminded later. newInstance stores the count in the arguments, and
 * onCreateView binds the views and fills the texts from that count. Each of the two buttons logs
 * an analytics event, records the current time and dismisses the sheet. shouldShowReminder reads
 * that recorded time, so callers can hold the prompt back for a day after either answer.
 */
package com.zenlafen.onBoarding.activity.home;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zendesk.sdk.R;

import java.util.Calendar;

public class InstallRemainingPodsDialog extends BottomSheetDialogFragment {

    PlumeFeatures podInstaller;

    private Button installButton;
    private Button remindButton;
    private TextView remainingPodsText;
    private BottomSheetBehavior<FrameLayout> behavior;
    /**
     * The view event and both button events share this screen name, so they group together.
     */
    private String analyticsScreenName = "Onboarding - Welcome Landing Setup Alert";

    public static InstallRemainingPodsDialog newInstance(int remainingCapacity) {

        InstallRemainingPodsDialog dialog = new InstallRemainingPodsDialog();
        Bundle args = new Bundle();
        args.putInt("EXTRA_REMAINING_PODS", remainingCapacity);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        ((PlumeApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        // Forcing the expanded state on show makes the whole sheet visible at once. behavior stays
        // null until the sheet is shown, and isExpanded relies on that.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Not cancelable, so back presses and outside touches do not close it; only the two
        // buttons dismiss it.
        setCancelable(false);
        View view = inflater.inflate(com.zenlafen.plume.kappa.R.layout.install_remaining_pods, container);
        // Views must be bound before the setup calls and updateCounts, which use them.
        bindViews(view);
        setupInstallButton();
        setupRemindButton();
        updateCounts(getArguments().getInt("EXTRA_REMAINING_PODS"));

        com.segment.analytics.Analytics.with(view.getContext()).screen("OnBoarding", analyticsScreenName);

        return view;
    }

    /**
     * True when more than 86,400,000 ms have passed since the last recorded answer. For an answer
     * recorded at T, a check at T plus 90,000,000 ms returns true, and a check at T plus 3,600,000
     * ms returns false.
     */
    public static boolean shouldShowReminder() {
        long remindMeTime = Calendar.getInstance().getTimeInMillis() -
                AppPrefs.getRemindMeLater();

        return remindMeTime > 86_400_000; // 1 day
    }

    public boolean isExpanded() {
        return behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    public void updateCounts(int remainingCapacity) {
        // The count both picks the plural form and fills the format slot, so 1 gives the singular
        // text showing 1, and 3 the plural text showing 3.
        String text = getResources().getQuantityString(
                com.zenlafen.plume.kappa.R.plurals.plural_you_can_still_install_x_pod_pods,
                remainingCapacity,
                remainingCapacity);
        remainingPodsText.setText(text);

        String actionText = getResources().getQuantityString(
                com.zenlafen.plume.kappa.R.plurals.plural_install_pod_pods,
                remainingCapacity,
                remainingCapacity);
        installButton.setText(actionText);
    }

    private void recordRemindTime() {
        AppPrefs.setRemindMeLater(Calendar.getInstance().getTimeInMillis());
    }

    private void bindViews(View view) {
        installButton = view.findViewById(com.zenlafen.plume.kappa.R.id.Button_installPods);
        remindButton = view.findViewById(com.zenlafen.plume.kappa.R.id.Button_remindMeLater);
        remainingPodsText = view.findViewById(com.zenlafen.plume.kappa.R.id.TextView_remainingPods);
    }

    private void setupInstallButton() {
        installButton.setOnClickListener(view -> {
            com.segment.analytics.Properties event = new com.segment.analytics.Properties();
            event.putValue("Tap on Action", "Install");
            com.segment.analytics.Analytics.with(view.getContext()).screen("OnBoarding", analyticsScreenName, event);

            // The time is recorded before onboarding opens, so shouldShowReminder returns false
            // for the next day even if onboarding is left unfinished.
            recordRemindTime();
            podInstaller.openOnBoarding(getActivity(), null, true);
            // Allowing state loss lets the dismissal go through even if the host activity has
            // already saved its state.
            dismissAllowingStateLoss();
        });
    }

    private void setupRemindButton() {
        remindButton.setOnClickListener(view -> {
            com.segment.analytics.Properties event = new com.segment.analytics.Properties();
            event.putValue("Tap on Action", "Remind");
            com.segment.analytics.Analytics.with(view.getContext()).screen("OnBoarding", analyticsScreenName, event);

            recordRemindTime();
            dismissAllowingStateLoss();
        });
    }
}
