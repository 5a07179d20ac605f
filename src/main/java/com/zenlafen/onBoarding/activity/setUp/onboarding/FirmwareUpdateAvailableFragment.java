/*
 * Offers a pod firmware update as an onboarding step, or from settings when the
 * EXTRA_FROM_SETTINGS argument is true. onCreateView wires the update button and the skip/cancel
 * link, and fills the info labels. The firmware info comes from the EXTRA_FIRMWARE_INFO argument
 * when present and is fetched otherwise. Tapping update sends putFirmware. On success, the
 * fragment replaces itself with FirmwareUpdateFragment using the same arguments and, outside
 * settings, reports FIRMWARE_UPGRADE as the onboarding status in the background. Arguments must be
 * set before the view is created, because both keys are read from getArguments() without a null
 * check.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.segment.analytics.Properties;
import com.zenlafen.onBoarding.api.FirmwareInfo;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.ApiException;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.network.request.OnboardingStatusRequest;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.onBoarding.util.DialogUtils;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.prefs.StringTruncator;

import org.parceler.Parcels;

import javax.inject.Inject;

public class FirmwareUpdateAvailableFragment extends OnboardingStep {
  /**
   * Set by the injection in onCreateView and read only in the update-success path, so it is null
   * until the view has been created.
   */
  @Inject
  CustomerApi customerApi;
  public FirmwareUpdateAvailableFragment() {}

  public static FirmwareUpdateAvailableFragment newInstance() {
    FirmwareUpdateAvailableFragment fragment = new FirmwareUpdateAvailableFragment();
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ((PlumeApplication) getActivity().getApplication()).getAppComponent().inject(this);
    View view = super.onCreateView(inflater, container, savedInstanceState);

    Button button = (Button) view.findViewById(R.id.Button_updatePods);
    button.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) { startFirmwareUpdate(v); }
    });

    // When the argument holds no firmware info, the labels are filled later by an asynchronous
    // fetch instead of right away.
    FirmwareInfo fw = Parcels.unwrap(getArguments().getParcelable("EXTRA_FIRMWARE_INFO"));
    if (fw != null) {
      showFirmwareInfo(fw, view);
    } else {
      loadFirmwareInfo(view);
    }


    final TextView skipTextView = (TextView) view.findViewById(R.id.TextView_skip);
    // Chosen once and reused as both the "Entry point" property and the category of the
    // "available" and "skip" events: "Setup" from settings, "OnBoarding" otherwise.
    String entryPoint = "";
    if (getArguments().getBoolean("EXTRA_FROM_SETTINGS")) {
      skipTextView.setText(R.string.cancel);
      entryPoint = "Setup";
    } else {
      skipTextView.setText(R.string.skip_button_label);
      entryPoint = "OnBoarding";

    }
    final Properties event = new Properties().putValue("Entry point", entryPoint).putCategory(entryPoint);

    skipTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        com.segment.analytics.Analytics.with(getContext()).track("System - FW update skip", event);
        // Skipping only advances the flow with a null step and an empty bundle; no firmware
        // request is sent.
        EventBus.post(new NextStepEvent(null, new Bundle()));
      }
    });
    com.segment.analytics.Analytics.with(getContext()).track("System - FW update available", event);

    return view;
  }


  /**
   * Fills two labels: one with the first word of the stored user name, the other with the fixed
   * value 3 as its format argument.
   */
  private void showFirmwareInfo(FirmwareInfo fw, View view) {
    TextView podsWillEnableTextView = (TextView) view.findViewById(R.id.TextView_updateFw);
    String firstName = StringTruncator.truncateFirstWord(AppPrefs.getUserName());
    podsWillEnableTextView.setText(getString(R.string.pod_firmware_update_will_enable, firstName));
    TextView pleaseLeavePodsPluggedInTextView = (TextView) view.findViewById(R.id.TextView_updateTime);
    pleaseLeavePodsPluggedInTextView.setText(getString(R.string.please_leave_the_pods_plugged_in, 3));
  }

  private void startFirmwareUpdate(final View view) {
    // Read once and captured as final so the callback reports onboarding status for the same user
    // and location the update was sent for.
    final String userId = AppPrefs.getUserId();
    final String locationId = AppPrefs.getLocationId();
    CustomerApiClient
        .putFirmware(userId, locationId, new NetworkCallback<FirmwareInfo>() {

          @Override
          public void success(FirmwareInfo response) {
            onFirmwareUpdated(response);
          }

          public void onFirmwareUpdated(FirmwareInfo firmwareInfo) {
            // The screen switch happens first and only if the fragment is still visible, but the
            // status report below is sent either way.
            showNextStep();
            if (!getArguments().getBoolean("EXTRA_FROM_SETTINGS")) {
              customerApi.updateOnboardingStatus(userId, locationId,
                      new OnboardingStatusRequest(SummaryResponse.OnboardingStatus.FIRMWARE_UPGRADE))
                  .subscribeOn(Schedulers.io())
                  .subscribe(emptyResponse -> { /* Success */ }, throwable -> {
                      if (throwable instanceof ApiException) {
                        Crashlytics.logException(throwable);
                      }
                      Log.e(TAG, "FwUpdateAvailableStep postUpdate failed", throwable);
                  });
            }
          }

          @Override
          public void apiError(ApiError error) {
            // Guarded so no snackbar is built once the fragment is detached or hidden, when
            // getContext() or the view may no longer be usable.
            if (isAdded() && isVisible()) {
              DialogUtils.makeSnackbar(getContext(), view, R.string.no_connection_retrying, Snackbar.LENGTH_INDEFINITE).show();
            }
          }

          @Override
          public void failure(Throwable exception) {
            if (isAdded() && isVisible()) {
              DialogUtils.showApiErrorSnackbar(getContext(), view);
            }
          }
        }, getContext());
  }

  /**
   * Hands the same arguments bundle to FirmwareUpdateFragment so it sees the same
   * EXTRA_FROM_SETTINGS and firmware info. When the fragment is not visible nothing happens, even
   * though the update was already requested.
   */
  private void showNextStep() {
    if (isVisible()) {
      FirmwareUpdateFragment fragment = FirmwareUpdateFragment.newInstance();
      Bundle args = getArguments();
      fragment.setArguments(args);

      getFragmentManager()
          .beginTransaction()
          .replace(R.id.fragmentContainer, fragment)
          .commit();
    }
  }

  @Override
  public StepType getStepType() {
    return StepType.UPDATE_AVAILABLE;
  }

  @Override
  public void configureTransition(android.support.v4.app.FragmentTransaction fragmentTransaction) {
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_update_available;
  }

  /**
   * Fetch errors are only logged, leaving the labels with their layout text. A result arriving
   * after the fragment is hidden is dropped.
   */
  public void loadFirmwareInfo(final View view) {
    CustomerApiClient
        .getFirmwareInfo(AppPrefs.getUserId(), AppPrefs.getLocationId(), new NetworkCallback<FirmwareInfo>() {
          @Override
          public void success(FirmwareInfo response) {
            onFirmwareInfoLoaded(response);
          }

          public void onFirmwareInfoLoaded(FirmwareInfo firmwareInfo) {
            if (isVisible()) {
              showFirmwareInfo(firmwareInfo, view);
            }
          }

          @Override
          public void apiError(ApiError error) {
            Log.e(TAG, error.getMessage());
          }

          @Override
          public void failure(Throwable exception) {
            Log.e(TAG, "FwUpdateAvailableStep loadFirmwareInfo failed", exception);
          }
        }, getContext());
  }
}
