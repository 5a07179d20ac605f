/*
 * Onboarding step shown when there is no internet, asking the user to restart the modem. The
 * fragment is the view for RestartModemPresenterImpl. onResume calls onConfirm, which looks up the
 * locations and, when there is more than one, asks for continueClicks. onPause calls onCancel to
 * drop those subscriptions. The next button posts a NextStepEvent, and the help text opens
 * ModemHelpActivity and logs the tap.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import io.reactivex.Observable;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.setUp.ModemHelpActivity;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.SessionManager;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.util.AnalyticsUtil;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import javax.inject.Inject;

public class RestartModemFragment extends OnboardingStep implements RestartModemContract.RestartModemView {

    private Button nextButton;
    private Button backButton;
    private TextView needHelpText;

    @Inject
    CustomerRepository repository;
    @Inject
    AppPreferences session;
    @Inject
    SessionManager navigator;

    /**
     * Created in onCreateView after injection, so the repository, preferences and session manager
     * passed to it are already set.
     */
    RestartModemPresenterImpl presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((PlumeApplication)getContext().getApplicationContext()).getAppComponent().inject(this);

        needHelpText = view.findViewById(R.id.needHelp_TextView);

        nextButton = view.findViewById(R.id.next_Button);
        backButton = view.findViewById(R.id.back_Button);

        presenter = new RestartModemPresenterImpl(this, repository, session, navigator);

        com.segment.analytics.Analytics.with(getActivity()).screen("OnBoarding", "Onboarding - No Internet");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onConfirm acts as the start signal. Each resume starts a fresh locations lookup, and
        // onPause clears it along with any click subscription.
        presenter.onConfirm();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onCancel();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupNextButton();
        // onActivityCreated runs before onResume, so the back button starts hidden. It reappears
        // only if the locations check later calls continueClicks.
        hideBackButton();
        setupNeedHelp();
    }

    private void setupNextButton() {
        nextButton.setEnabled(true);
        // Posts a fresh empty Bundle rather than this fragment's arguments.
        nextButton.setOnClickListener(v -> EventBus.post(new NextStepEvent(null, new Bundle())));
    }

    private void hideBackButton() {
        backButton.setVisibility(View.GONE);
    }

    private void setupNeedHelp() {
        needHelpText.setOnClickListener(v -> {
            ModemHelpActivity.start(getContext());
            com.segment.analytics.Analytics.with(getContext()).track("Onboarding - Modem Setup Options", AnalyticsUtil.screenNameEvent("Onboarding - No Internet"));
        });
    }

    @Override
    public void configureTransition(FragmentTransaction manager) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_restart_your_modem;
    }

    @Override
    public StepType getStepType() {
        return StepType.RESTART_MODEM;
    }

    @Override
    public Observable<Object> continueClicks() {
        // Reveals the back button and returns its clicks. Each call shows the button again, and
        // the presenter turns those taps into a switch to the previous location.
        backButton.setVisibility(View.VISIBLE);
        return com.jakewharton.rxbinding2.view.RxView.clicks(backButton);
    }
}
