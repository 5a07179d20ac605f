/*
 * Bottom sheet with three choices about a device freeze. "No change" only dismisses. Clearing the
 * freeze dismisses and posts a Placeholder event on the EventBus. The third choice is labelled
 * "reset to" the schedule name when the suspend flag is set, and "unfreeze until end of day"
 * otherwise. Choosing it posts a FlagHolder carrying the opposite of that flag.
 */
package com.zenlafen.onBoarding.activity.device;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.kappa.R;

public class SuspendFreezeBottomSheetFragment extends BottomSheetDialogFragment {
    private static final String TAG = "ba";

    public static SuspendFreezeBottomSheetFragment newInstance(String scheduleName, boolean suspendFlag) {
        SuspendFreezeBottomSheetFragment fragment = new SuspendFreezeBottomSheetFragment();
        // Arguments are set only when scheduleName is non-null. onCreateView reads them without a
        // null check, so a non-null scheduleName is needed before the view is built.
        if (scheduleName != null) {
            Bundle args = new Bundle();
            args.putString("SCHEDULE_NAME", scheduleName);
            args.putBoolean("SUSPEND_FLAG", suspendFlag);
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.suspend_freeze_bottom_sheet, container);
        final boolean suspended = getArguments().getBoolean("SUSPEND_FLAG");

        // Click Listeners
        view.findViewById(R.id.TextView_noChange).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.TextView_clearInternetFreeze).setOnClickListener(v -> {
            dismiss();
            EventBus.post(new FreezeBottomSheetFragment.Placeholder());
        });
        TextView textView = (TextView) view.findViewById(R.id.TextView_unfreeze);
        // Made visible in code, so the third option appears no matter how the layout initially
        // sets it.
        textView.setVisibility(View.VISIBLE);
        String scheduleName = getArguments().getString("SCHEDULE_NAME");
        if (suspended) {
            textView.setText(getString(R.string.reset_to_schedule, scheduleName));
        } else {
            textView.setText(R.string.unfreeze_until_end_of_day);
        }
        textView.setOnClickListener(v -> {
            dismiss();
            // Posts the inverted flag: a suspended freeze sends false and a running one sends
            // true.
            EventBus.post(new FreezeBottomSheetFragment.FlagHolder(!suspended));
        });

        return view;
    }
}
