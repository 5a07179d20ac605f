/*
 * Shows the "connect to modem" onboarding step. Next posts a NextStepEvent with an empty bundle,
 * Back posts a StepRefreshEvent, and the help text opens ModemHelpActivity. The app component
 * injects setupSettings at the very start of onCreateView, which must happen before the settings
 * are read to pick the artwork and instruction text. Button listeners are attached in
 * onActivityCreated, once onCreateView has bound the views they use.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.setUp.ModemHelpActivity;
import com.zenlafen.onBoarding.util.AnalyticsUtil;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

public class ConnectToModemFragment extends OnboardingStep {

    private TextView helpTextView;
    private Button nextButton;
    private Button backButton;
    /**
     * Left package-private so ConnectToModemFragmentMembersInjector can assign it directly.
     */
    PlumeFeatures setupSettings;

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_to_modem;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((PlumeApplication) getContext().getApplicationContext()).getAppComponent()
                                                                 .inject(this);

        // The base class inflates the layout named by getLayoutId. setupSettings has already been
        // filled just above, which the showsDefaultInstructions check below relies on.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        helpTextView = (TextView) view.findViewById(R.id.needHelp_TextView);

        nextButton = (Button) view.findViewById(R.id.next_Button);
        backButton = (Button) view.findViewById(R.id.back_Button);

        // Swap the layout's default artwork and instructions for the pod ones
        if (!this.setupSettings.showsDefaultInstructions()) {
            ((ImageView) view.findViewById(R.id.ImageView_connectToModem)).setImageResource(R.drawable.connect_to_modem);
            ((TextView) view.findViewById(R.id.TextView_instruction)).setText(R.string.connect_modem_instruction_pod);
        }

        com.segment.analytics.Analytics.with(getActivity())
                 .screen("OnBoarding", "Onboarding - Connect to Modem");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These must run after onCreateView; otherwise the button and text fields would still be
        // null.
        setupNextButton();
        setupBackButton();
        setupModemHelpButton();
    }

    private void setupNextButton() {
        nextButton.setEnabled(true);
        nextButton.setOnClickListener((view) -> EventBus.post(
                new OnboardingStep.NextStepEvent(null, new Bundle())));

    }

    private void setupBackButton() {
        backButton.setEnabled(true);
        backButton.setOnClickListener((view) -> {
            // Back does not pop anything locally; it only posts a refresh event for whoever
            // listens on the EventBus.
            EventBus.post(new OnboardingStep.StepRefreshEvent());
            com.segment.analytics.Analytics.with(getContext()).track("Onboarding - Back",
                                          AnalyticsUtil.screenNameEvent("Onboarding - Connect to Modem"));
        });
    }

    private void setupModemHelpButton() {
        helpTextView.setOnClickListener((view) -> {
            ModemHelpActivity.start(getContext());
            com.segment.analytics.Analytics.with(getContext()).track("Onboarding - Modem Setup Options",
                                          AnalyticsUtil.screenNameEvent("Onboarding - Connect to Modem"));
        });
    }

    @Override
    public StepType getStepType() {
        return StepType.CONNECT_POD_MODEM;
    }

    @Override
    public void configureTransition(FragmentTransaction transaction) {

    }
}
