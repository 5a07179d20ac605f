package com.zenlafen.onBoarding.activity.setUp.onboarding;

import a.b.m;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlafen.onBoarding.SetupSettings;
import com.zenlafen.onBoarding.util.AnalyticsUtil;
import com.zenlafen.plume.AppEventBus;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import java.util.concurrent.TimeUnit;

/**
 * Waits for a pod to power up. After 60000 ms since view creation it offers the restart-modem
 * sheet. An optional observable decides between finishing the step (true) and offering the super
 * pod sheet (false).
 */
public class ConnectToPowerFragment extends OnboardingStep {


    private Button nextButton;
    private Button backButton;
    SetupSettings setupSettings;

    private StillLookingForPodDialog restartModemSheet;
    private StartWithSuperPodSheet superPodSheet;
    private a.b.b.b_2 restartTimerSubscription;
    private long startTimeMillis;
    private m<Boolean> superPodObservable;
    private a.b.b.a_2 subscriptions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_to_power;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((PlumeApplication)getContext().getApplicationContext()).getAppComponent().inject(this);

        // Set at view creation rather than on resume, so the 60 s budget spans pauses.
        startTimeMillis = System.currentTimeMillis();
        // onResume builds a new container as well. Work added after a resume lands in that fresh
        // one, since onPause calls a() on the old one.
        subscriptions = new a.b.b.a_2();

        View view = super.onCreateView(inflater, container, savedInstanceState);

        nextButton = (Button) view.findViewById(R.id.next_Button);
        backButton = (Button) view.findViewById(R.id.back_Button);

        // Swap the layout's default artwork and instructions for the pod ones
        if (!setupSettings.showsDefaultInstructions()) {
            ((ImageView) view.findViewById(R.id.ImageView_connectToPower)).setImageResource(R.drawable.connect_to_power);
            ((TextView)view.findViewById(R.id.TextView_instruction)).setText(R.string.connect_power_instructions_pod);
            ((TextView)view.findViewById(R.id.TextView_lookingForPods)).setText(R.string.looking_for_pod_stay_close);
        }

        com.e.a.a_2.a(getActivity())
                      .a("OnBoarding", "Onboarding - Connect to Power");
        return view;
    }

    /**
     * Must be set before onResume to take effect. If it is null, no super pod result is observed.
     */
    public void setSuperPodObservable(m<Boolean> observable) {
        superPodObservable = observable;
    }

    @Override
    public void onResume() {
        super.onResume();
        subscriptions = new a.b.b.a_2();
        // Example: resumed 45000 ms after creation gives 15000 ms. At 60000 ms or later the value
        // is zero or negative and the sheet shows immediately.
        long timeToWait = 60000 - (System.currentTimeMillis() - startTimeMillis);
        // Once the restart sheet has been created, no new timer is started.
        if (restartModemSheet == null) {
            if (timeToWait <= 0) {
                showRestartModemSheet();
            }
            else {
                restartTimerSubscription = m.a(timeToWait, TimeUnit.MILLISECONDS)
                                               .a(a.b.a.b.a_2.a())
                                               .b((num) -> showRestartModemSheet());
            }
        }

        // A sheet created earlier but not currently added, for example after a pause, is shown
        // again.
        if (superPodSheet != null && !superPodSheet.isAdded()) {
            showStartWithSuperPodSheet();
        }
        else if (superPodSheet == null && superPodObservable != null) {
            subscriptions.a(
                    superPodObservable
                            .a(a.b.a.b.a_2.a())
                            .b(success -> {
                                if (success) {
                                    completeStep();
                                }
                                else {
                                    scheduleSuperPodSheet();
                                }
                            })
            );
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        if (restartTimerSubscription != null) {
            restartTimerSubscription.a();
        }
        subscriptions.a();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // superPodSheet is cleared so the next resume subscribes again. restartModemSheet is kept
        // so its timer is not restarted.
        if (restartModemSheet != null && restartModemSheet.isVisible()) {
            restartModemSheet.dismiss();
        }
        if (superPodSheet != null && superPodSheet.isVisible()) {
            superPodSheet.dismiss();
            superPodSheet = null;
        }
    }

    private void showStartWithSuperPodSheet() {
        if (restartModemSheet != null && restartModemSheet.isVisible()) {
            restartModemSheet.dismiss();
        }
        superPodSheet.show(getChildFragmentManager(), "StartWithSuperPodBottomSheet");
    }

    /**
     * If the super pod sheet is visible, the restart sheet is only created. The super pod success
     * path shows it later.
     */
    private void showRestartModemSheet() {
        if (superPodSheet != null && superPodSheet.isVisible()) {
            restartModemSheet = StillLookingForPodDialog.newInstance(false);
        }
        else {
            restartModemSheet = StillLookingForPodDialog.newInstance(false);
            restartModemSheet.show(getChildFragmentManager(), "RestartModemBottomSheetFragment");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        hideNextButton();
        setupBackButton();
    }

    private void hideNextButton() {
        nextButton.setVisibility(View.GONE);
    }

    private void setupBackButton() {
        backButton.setEnabled(true);
        backButton.setOnClickListener((view) ->
                                              {
                                                  AppEventBus.post(new OnboardingStep.StepRefreshEvent());
                                                  com.e.a.a_2.a(getContext()).a("Onboarding - Back",
                                                                                AnalyticsUtil.screenNameEvent("Onboarding - Connect to Power"));
                                              });
    }

    @Override
    public StepType getStepType() {
        return StepType.CONNECT_POD_POWER;
    }

    @Override
    public void configureTransition(FragmentTransaction transaction) {
    }

    /**
     * The guard keeps a second super pod sheet from being built. The sheet appears 5 s after it is
     * created.
     */
    public void scheduleSuperPodSheet() {
        if (superPodSheet == null) {
            // Show the super pod sheet after a 5 second delay
            showSearchingForPodsSheet();
            subscriptions.a(
                    m.a(5L, TimeUnit.SECONDS)
                                  .a(a.b.a.b.a_2.a())
                                  .b(connectedFlag -> showStartWithSuperPodSheet())
            );
        }
    }

    /**
     * Used by both the observable's true result and the sheet's false result. Both advance with an
     * empty bundle.
     */
    public void completeStep() {
        subscriptions.a();
        AppEventBus.post(new OnboardingStep.NextStepEvent(null, new Bundle()));
    }

    private void showSearchingForPodsSheet() {
        superPodSheet = new StartWithSuperPodSheet();
        // Not cancelable, so the sheet closes only through its callback.
        superPodSheet.setCancelable(false);
        a.b.j.c_2<Boolean> callback = a.b.j.c_2.a();
        callback.a(a.b.a.b.a_2.a())
                .b(success -> {
                    // On true the sheet closes, and any restart sheet created while it was up is
                    // now shown. On false the step completes.
                    if (success) {
                        superPodSheet.dismiss();
                        superPodSheet = null;
                        if (restartModemSheet != null) {
                            showRestartModemSheet();
                        }
                    }
                    else {
                        completeStep();
                    }
                });
        superPodSheet.setCallback(callback);
    }

}
