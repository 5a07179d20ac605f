/*
 * Shows the "all pods connected" onboarding screen, with a child SpreadPodsFragment that draws the
 * pods claimed so far. Both buttons fetch firmware info for the stored user and location before
 * anything else happens. Done wraps the result in a bundle and posts a NextStepEvent, while "more
 * pods" posts a FirmwareUpdateEvent that carries the claimed count. Any error shows a retry
 * snackbar that calls fetchFirmwareInfo again with the same flag. The fragment must be created
 * with EXTRA_CLAIMED_POD_COUNT in its arguments, because onCreateView reads it without a check.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenlafen.onBoarding.api.FirmwareInfo;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.util.DialogUtils;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.kappa.R;

import org.parceler.Parcels;

public class AllPodsConnectedFragment extends OnboardingStep {

    private Button morePodsButton;
    private Button doneButton;

    private SpreadPodsFragment spreadPodsFragment;
    /**
     * Number of pods passed in through the arguments. It is handed to the child view in onStart
     * and carried in the FirmwareUpdateEvent; getInt yields 0 if the key is absent.
     */
    private int claimedPodCount;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_pods_connected;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        doneButton = (Button) view.findViewById(R.id.Button_done);
        morePodsButton = (Button) view.findViewById(R.id.Button_morePodsToAdd);

        claimedPodCount = getArguments().getInt("EXTRA_CLAIMED_POD_COUNT");
        spreadPodsFragment = SpreadPodsFragment.newInstance(SpreadPodsFragment.StartPosition.RIGHT, true, 33);
        // A new child is added on every onCreateView. commitAllowingStateLoss lets the add go
        // through even after the host's state has been saved.
        getChildFragmentManager().beginTransaction().add(R.id.RelativeLayout_spreadNodes, spreadPodsFragment).commitAllowingStateLoss();

        setupMorePodsButton();
        setupDoneButton();

        com.segment.analytics.Analytics.with(getContext()).screen("OnBoarding", "All Pods Connected");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The child only exists once onCreateView has run, so a start before any view was created
        // skips the update.
        if (spreadPodsFragment != null) {
            spreadPodsFragment.updatePods(claimedPodCount, 0);
        }
    }

    private void setupDoneButton() {
        doneButton.setText(R.string.done);
        doneButton.setEnabled(true);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllPodsConnectedFragment.this.fetchFirmwareInfo(true);
                com.segment.analytics.Analytics.with(getActivity()).track("User tap \"Done\" on all pods connected step");
            }
        });
    }

    private void setupMorePodsButton() {
        morePodsButton.setEnabled(true);
        morePodsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllPodsConnectedFragment.this.fetchFirmwareInfo(false);
                com.segment.analytics.Analytics.with(getActivity()).track("Add More Pods tap");
            }
        });
    }

    @Override
    public StepType getStepType() {
        return StepType.ALL_PODS_CONNECTED;
    }

    /**
     * isDone chooses the outcome once the firmware info arrives: true advances to the next step
     * with the info in a bundle, false asks for more pods through a FirmwareUpdateEvent.
     */
    public void fetchFirmwareInfo(boolean isDone) {
        CustomerApiClient.getFirmwareInfo(AppPrefs.getUserId(), AppPrefs.getLocationId(), new NetworkCallback() {
            @Override
            public void success(Object data) {
                handleFirmwareInfo((FirmwareInfo) data);
            }

            public void handleFirmwareInfo(FirmwareInfo firmwareInfo) {
                Bundle args = new Bundle();
                args.putParcelable("EXTRA_FIRMWARE_INFO", Parcels.wrap(firmwareInfo));

                // The bundle is built in both cases but is only used on the Done path; the other
                // path sends the unwrapped FirmwareInfo in the event.
                if (isDone) {
                    postNavigationEvent(args);
                } else {
                    EventBus.post(new FirmwareUpdateEvent(claimedPodCount, firmwareInfo));
                }
            }

            @Override
            public void apiError(ApiError error) {
                // apiError and failure are handled alike: the snackbar is anchored on doneButton,
                // and its retry action re-runs the whole fetch with the original isDone.
                DialogUtils.makeActionSnackbar(getContext(), doneButton, R.string.wpa_security_not_configured_content, R.string.retry, new View.OnClickListener() {
                    public void onClick(View v) {
                        AllPodsConnectedFragment.this.fetchFirmwareInfo(isDone);
                    }
                }).show();
            }

            @Override
            public void failure(Throwable throwable) {
                DialogUtils.makeActionSnackbar(getContext(), doneButton, R.string.wpa_security_not_configured_content, R.string.retry, new View.OnClickListener() {
                    public void onClick(View v) {
                        AllPodsConnectedFragment.this.fetchFirmwareInfo(isDone);
                    }
                }).show();
            }
        }, getContext());
    }

    private void postNavigationEvent(Bundle args) {
        EventBus.post(new NextStepEvent(null, args));
    }

    @Override
    public void configureTransition(FragmentTransaction transaction) {
    }
}
