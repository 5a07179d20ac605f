/*
 * Bottom sheet that asks the user to label their pods. A later button either turns the reminder
 * off for good or records a snooze, depending on the EXTRA_CAN_IGNORE argument from newInstance.
 * The label button either sends the auto-IP broadcast, or dismisses the sheet and opens
 * WhichPodActivity. AppPreferences is injected at the start of onCreateView, before either
 * listener can read it.
 */
package com.zenlafen.onBoarding.fragments;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.activity.pod.WhichPodActivity;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.segment.analytics.Analytics;

import javax.inject.Inject;

public class LabelPodsDialogFragment extends BottomSheetDialogFragment {
  @Inject AppPreferences onboardingManager;

  public static LabelPodsDialogFragment newInstance(boolean canIgnoreReminder) {
    LabelPodsDialogFragment fragment = new LabelPodsDialogFragment();
    Bundle args = new Bundle();
    args.putBoolean("EXTRA_CAN_IGNORE", canIgnoreReminder);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View fragmentView = inflater.inflate(R.layout.label_pods_bottom_sheet, container);
    ((PlumeApplication) fragmentView.getContext().getApplicationContext()).getAppComponent().inject(this);
    Button laterButton = (Button) fragmentView.findViewById(R.id.Button_snooze);
    // Read once from the arguments and kept final so the later button's listener can capture it.
    final boolean canIgnore = getArguments().getBoolean("EXTRA_CAN_IGNORE");
    if (canIgnore) {
      laterButton.setText(R.string.ignore);
    }
    laterButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Ignoring turns the reminder off; snoozing counts the snooze and stores its time
        if (canIgnore) {
          LabelPodsDialogFragment.this.dismiss();
          AppPrefs.setIgnorePodLabelTooltip(true);
          return;
        }
        LabelPodsDialogFragment.this.dismiss();
        // Read-modify-write of the stored snooze count (for example, 2 becomes 3), stored
        // alongside the current time in epoch milliseconds.
        AppPrefs.setPodNamingSnoozeCount(AppPrefs.getPodNamingSnoozeCount() + 1);
        AppPrefs.setLastSnoozeTime(System.currentTimeMillis());
      }
    });
    ((Button) fragmentView.findViewById(R.id.Button_labelPods)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // When the auto-IP flag is set, the broadcast is sent and the sheet stays open, with no
        // activity start and no tracking event.
        if (LabelPodsDialogFragment.this.onboardingManager.isAutoIpShared()) {
          LabelPodsDialogFragment.this.onboardingManager.sendAutoIpBroadcast(LabelPodsDialogFragment.this.getActivity().getApplicationContext());
          return;
        }
        LabelPodsDialogFragment.this.dismiss();
        WhichPodActivity.start(LabelPodsDialogFragment.this.getActivity());
        Analytics.with(LabelPodsDialogFragment.this.getContext()).track("Onboarding - Rename Pods Tap");
      }
    });
    // The screen event fires on each view creation, so recreating the view logs it again.
    Analytics.with(getContext()).screen("OnBoarding", "Onboarding - Rename Pod popup");
    return fragmentView;
  }
}
