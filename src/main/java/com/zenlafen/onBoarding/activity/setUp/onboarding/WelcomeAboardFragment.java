/*
 * Final onboarding step. It reports onboarding as complete to the customer API, reconnects the
 * phone to the configured Wi-Fi, and then reveals a button that posts StepCompleteEvent. The
 * button appears after 7 seconds, or earlier if a connectivity broadcast finds the phone on the
 * configured SSID. The status update starts in onResume and retries every error after one second.
 * On success, if the phone is not on the configured SSID, it asks WifiUtils to connect and
 * registers a connectivity receiver. onPause disposes the subscriptions and unregisters the
 * receiver, and onResume restores them from the status flag and the elapsed time.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.api.NetworkHelper;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.model.DeviceToken;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.network.request.OnboardingStatusRequest;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.onBoarding.util.WifiUtils;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.kappa.R;

import java.util.concurrent.TimeUnit;

public class WelcomeAboardFragment extends OnboardingStep {

    private TextView welcomeTitleView;
    private TextView wifiSignalStatusView;
    private View horizontalDividerView;

    /**
     * These four fields are package-private so that WelcomeAboardFragmentMembersInjector can
     * assign them.
     */
    PlumeFeatures wifiStateProvider;
    CustomerApi customerApi;
    AppPreferences deviceIdentity;
    CustomerRepository customerRepository;
    private Button doneButton;
    private TextView connectedWifiNameView;

    private BroadcastReceiver connectivityReceiver;
    private io.reactivex.disposables.Disposable onboardingStatusSubscription;
    private io.reactivex.disposables.Disposable autoNavigateSubscription;
    private long startTimeMillis;
    /**
     * Becomes true after the first successful status update, which stops later resumes from
     * sending it again.
     */
    private boolean onboardingStatusReceived;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ((PlumeApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        // The injection above runs after super.onCreateView and before wifiStateProvider and
        // customerRepository are first used below.
        doneButton = (Button) view.findViewById(R.id.Button_onboardingDone);
        connectedWifiNameView = (TextView) view.findViewById(R.id.TextView_connectedWifiName);
        connectedWifiNameView.setText(
                getString(R.string.one_moment_while_we_connect_your_device_to_x, AppPrefs.getWifiSsid()));
        connectedWifiNameView.setVisibility(View.VISIBLE);

        wifiSignalStatusView = (TextView) view.findViewById(R.id.TextView_wifiSignalStatus);

        final String currentSsid = this.wifiStateProvider.getCurrentSsid(getActivity());
        // With no current SSID the status line is hidden, but its text is still set below.
        if (null == currentSsid || currentSsid.length() == 0) {
            wifiSignalStatusView.setVisibility(View.INVISIBLE);
        }

        wifiSignalStatusView.setText(String.format(getString(R.string.connected_to_x), currentSsid));
        horizontalDividerView = view.findViewById(R.id.View_horizontalDivider);
        horizontalDividerView.setVisibility(View.INVISIBLE);

        welcomeTitleView = (TextView) view.findViewById(R.id.TextView_welcomeAboardTitle);

        doneButton.setVisibility(View.INVISIBLE);
        doneButton.setEnabled(false);

        com.segment.analytics.Analytics.with(getActivity()).screen("OnBoarding", "Onboarding - Setup is done");

        startTimeMillis = System.currentTimeMillis();

        // Starts the 7-second countdown to the button. onResume restarts it with the remainder if
        // a pause disposed it.
        autoNavigateSubscription = Observable.timer(7000L, TimeUnit.MILLISECONDS)
                                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(tick -> showGoToNetworkButton());


        DeviceToken token = new DeviceToken();
        token.id = FirebaseInstanceId.getInstance().getToken();
        // The token upload is not kept as a field, so onPause does not dispose it. Errors are only
        // logged.
        customerRepository.updateFirebaseDeviceToken(token)
                          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                          .subscribe(() -> {},
                                  throwable -> Log.e(TAG, "unable to register for push notifications"));

        return view;
    }

    private void showGoToNetworkButton() {
        doneButton.setOnClickListener(view -> {
            EventBus.post(new StepCompleteEvent());
            com.segment.analytics.Analytics.with(getActivity()).screen(
                    "User tap \"Go to my network\" on welcome aboard step",
                    "Onboarding - Setup is done");
        });
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setEnabled(true);
    }

    @Override
    public void configureTransition(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                      R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void updateOnboardingStatus() {
        OnboardingStatusRequest request =
                new OnboardingStatusRequest(SummaryResponse.OnboardingStatus.ON_BOARDING_COMPLETE);
        // retryWhen maps each error to a one-second timer, so the request is resubscribed without
        // limit until it succeeds or onPause disposes it. Results arrive on the main thread
        // because the subscriber touches views.
        onboardingStatusSubscription = customerApi.updateOnboardingStatus(deviceIdentity.getUserId(),
                                                                          deviceIdentity.getAccessToken(),
                                                                          request)
                                                  .toObservable()
                                                  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                                  .retryWhen(rxError -> rxError.flatMap(
                                                          (io.reactivex.functions.Function<Throwable, ObservableSource<?>>) error -> Observable.timer(1L,
                                                                                               TimeUnit.SECONDS)))
                                                  .subscribe(response -> {
                                                      onboardingStatusReceived = true;
                                                      // When the phone is already on the configured SSID,
                                                      // no receiver is registered and the button comes
                                                      // only from the 7-second timer.
                                                      if (!isConnectedToSetupWifi()) {
                                                          WifiUtils.connectToWifi(getContext(), AppPrefs.getWifiSsid(),
                                                                                  AppPrefs.getWifiPassword());
                                                          registerConnectivityReceiver();
                                                      }
                                                  });
    }

    /**
     * Compares the configured SSID with the active one. A match shows the button at once along
     * with the success texts; otherwise the disconnected instructions are shown and the button is
     * left as it was.
     */
    private void showConnectedState() {

        String configuredSsid = AppPrefs.getWifiSsid();
        String activeSsid = this.wifiStateProvider.getCurrentSsid(getActivity());
        boolean isConnectedToInternalNetwork = configuredSsid != null &&
                                               AppPrefs.getWifiSsid().equals(activeSsid);

        if (isConnectedToInternalNetwork) {

            showGoToNetworkButton();
            welcomeTitleView.setText(R.string.welcome_aboard);
            horizontalDividerView.setVisibility(View.VISIBLE);
            connectedWifiNameView.setText(getString(R.string.successfully_connected_to_x, configuredSsid));

            if (connectedWifiNameView.getVisibility() != View.VISIBLE) {
                connectedWifiNameView.setVisibility(View.VISIBLE);
                Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
                connectedWifiNameView.startAnimation(fadeIn);
            }

            wifiSignalStatusView.setVisibility(View.VISIBLE);

            // Shows either the signal status from WifiUtils or the plain "connected to" text,
            // depending on the feature flag.
            if (this.wifiStateProvider.isSignalStatusEnabled()) {
                wifiSignalStatusView.setText(WifiUtils.getSignalStatus(getActivity())
                                                      .string);
            } else {
                wifiSignalStatusView.setText(String.format(getString(R.string.connected_to_x), activeSsid));
            }

        } else {

            if (null == activeSsid || activeSsid.length() == 0) {
                wifiSignalStatusView.setVisibility(View.INVISIBLE);
            } else {
                wifiSignalStatusView.setVisibility(View.VISIBLE);
            }

            horizontalDividerView.setVisibility(View.INVISIBLE);
            connectedWifiNameView.setText(getString(R.string.welcome_aboard_disconnected_instructors));
            connectedWifiNameView.setVisibility(View.VISIBLE);
            wifiSignalStatusView.setText(String.format(getString(R.string.connected_to_x), activeSsid));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes before the response send the status. Resumes after a pause also restore the
        // button timer: elapsed 7000 ms or more shows it at once, 2500 ms schedules 4500 ms.
        if (!onboardingStatusReceived) {
            updateOnboardingStatus();
        }
        // A timer that already fired also reports itself as disposed, so this branch runs again
        // and just re-applies the listener and visibility to the button.
        if (autoNavigateSubscription.isDisposed()) {
            long elapsedTime = System.currentTimeMillis() - startTimeMillis;
            if (elapsedTime >= 7000) {
                showGoToNetworkButton();
            } else {
                autoNavigateSubscription = Observable.timer(7000 - elapsedTime, TimeUnit.MILLISECONDS)
                                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                                .subscribe(tick -> showGoToNetworkButton());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != onboardingStatusSubscription) {
            onboardingStatusSubscription.dispose();
        }
        if (null != autoNavigateSubscription) {
            autoNavigateSubscription.dispose();
        }
        Context context = getActivity();
        // getActivity can be null once the fragment is detached. The receiver is already null if
        // onReceive unregistered it.
        if (connectivityReceiver != null && context != null) {
            context.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome_aboard;
    }

    @Override
    public StepType getStepType() {
        return StepType.WELCOME_ABOARD;
    }

    private boolean isConnectedToSetupWifi() {
        return AppPrefs.getWifiSsid() != null && AppPrefs.getWifiSsid()
                                                         .equals(wifiStateProvider.getCurrentSsid(getContext()));
    }

    private void registerConnectivityReceiver() {
        // The guard stops a second registration if the status update succeeds again after a
        // resume.
        if (connectivityReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            connectivityReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Any Wi-Fi connection unregisters the receiver and calls showConnectedState,
                    // which checks the SSID. If the phone joins a different network, the
                    // disconnected instructions remain and no further broadcast is handled.
                    if (NetworkHelper.isWiFiConnected(context)) {
                        getActivity().unregisterReceiver(connectivityReceiver);
                        connectivityReceiver = null;
                        showConnectedState();
                    }
                }
            };
            getActivity().registerReceiver(connectivityReceiver, filter);
        }
    }

}
