/*
 * Onboarding step shown while the app waits for a pod after it is plugged in. The Next button is
 * hidden, so the step advances only through completeStep. Two bottom sheets can appear: a "still
 * looking" sheet once 60 seconds have passed since the view was created, and a super pod sheet
 * driven by superPodObservable, which the caller sets from outside. A true from that observable
 * completes the step, while false builds the super pod sheet and shows it 5 seconds later.
 * Subscriptions are created in onResume and disposed in onPause, and the 60-second timer resumes
 * with only the time that remains.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import io.reactivex.Observable;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.util.AnalyticsUtil;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import java.util.concurrent.TimeUnit;

public class ConnectToPowerFragment extends OnboardingStep {


    private Button nextButton;
    private Button backButton;
    PlumeFeatures setupSettings;

    /**
     * Once this is non-null, onResume stops scheduling the 60-second timer. It can be created
     * without being shown, and the super pod callback later checks for it to show the sheet.
     */
    private StillLookingForPodDialog restartModemSheet;
    private StartWithSuperPodSheet superPodSheet;
    private io.reactivex.disposables.Disposable restartTimerSubscription;
    /**
     * Set on each onCreateView. It is the base for the 60-second wait that onResume computes.
     */
    private long startTimeMillis;
    /**
     * Must be set before onResume to be subscribed. It is only read while no super pod sheet
     * exists.
     */
    private Observable<Boolean> superPodObservable;
    /**
     * A fresh instance is made in every onResume because onPause disposes it, and RxJava disposes
     * anything added to an already disposed CompositeDisposable right away.
     */
    private io.reactivex.disposables.CompositeDisposable subscriptions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_to_power;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((PlumeApplication)getContext().getApplicationContext()).getAppComponent().inject(this);

        startTimeMillis = System.currentTimeMillis();
        subscriptions = new io.reactivex.disposables.CompositeDisposable();

        View view = super.onCreateView(inflater, container, savedInstanceState);

        nextButton = (Button) view.findViewById(R.id.next_Button);
        backButton = (Button) view.findViewById(R.id.back_Button);

        // Swap the layout's default artwork and instructions for the pod ones
        if (!setupSettings.showsDefaultInstructions()) {
            ((ImageView) view.findViewById(R.id.ImageView_connectToPower)).setImageResource(R.drawable.connect_to_power);
            ((TextView)view.findViewById(R.id.TextView_instruction)).setText(R.string.connect_power_instructions_pod);
            ((TextView)view.findViewById(R.id.TextView_lookingForPods)).setText(R.string.looking_for_pod_stay_close);
        }

        com.segment.analytics.Analytics.with(getActivity())
                      .screen("OnBoarding", "Onboarding - Connect to Power");
        return view;
    }

    public void setSuperPodObservable(Observable<Boolean> observable) {
        superPodObservable = observable;
    }

    @Override
    public void onResume() {
        super.onResume();
        subscriptions = new io.reactivex.disposables.CompositeDisposable();
        // Remaining wait out of 60000 ms. For example, a resume 45000 ms after creation waits
        // 15000 ms more, and a resume after 70000 ms gives -10000, so the sheet shows at once.
        long timeToWait = 60000 - (System.currentTimeMillis() - startTimeMillis);
        if (restartModemSheet == null) {
            if (timeToWait <= 0) {
                showRestartModemSheet();
            }
            else {
                restartTimerSubscription = Observable.timer(timeToWait, TimeUnit.MILLISECONDS)
                                               .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                               .subscribe((num) -> showRestartModemSheet());
            }
        }

        // A sheet that was built but not yet added, for example because onPause disposed the
        // 5-second timer before it fired, is shown right away on return.
        if (superPodSheet != null && !superPodSheet.isAdded()) {
            showStartWithSuperPodSheet();
        }
        else if (superPodSheet == null && superPodObservable != null) {
            subscriptions.add(
                    superPodObservable
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(success -> {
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
            restartTimerSubscription.dispose();
        }
        // This also cancels a pending 5-second super pod timer and the superPodObservable
        // subscription.
        subscriptions.dispose();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // restartModemSheet stays non-null, so a later onResume does not start the timer again.
        // superPodSheet is cleared only when it was visible.
        if (restartModemSheet != null && restartModemSheet.isVisible()) {
            restartModemSheet.dismiss();
        }
        if (superPodSheet != null && superPodSheet.isVisible()) {
            superPodSheet.dismiss();
            superPodSheet = null;
        }
    }

    private void showStartWithSuperPodSheet() {
        // Dismisses the restart sheet first so that only one bottom sheet is on screen at a time.
        if (restartModemSheet != null && restartModemSheet.isVisible()) {
            restartModemSheet.dismiss();
        }
        superPodSheet.show(getChildFragmentManager(), "StartWithSuperPodBottomSheet");
    }

    private void showRestartModemSheet() {
        // While the super pod sheet is visible, the restart sheet is only created. The super pod
        // callback shows it once that sheet is dismissed with true.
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
        // The step has no manual advance; completeStep is the only way forward.
        nextButton.setVisibility(View.GONE);
    }

    private void setupBackButton() {
        backButton.setEnabled(true);
        backButton.setOnClickListener((view) ->
                                              {
                                                  EventBus.post(new OnboardingStep.StepRefreshEvent());
                                                  com.segment.analytics.Analytics.with(getContext()).track("Onboarding - Back",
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
     * The null guard keeps repeated false emissions from building more sheets. The sheet is built
     * at once but only shown when the 5-second timer fires.
     */
    public void scheduleSuperPodSheet() {
        if (superPodSheet == null) {
            // Show the super pod sheet after a 5 second delay
            showSearchingForPodsSheet();
            subscriptions.add(
                    Observable.timer(5L, TimeUnit.SECONDS)
                                  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                  .subscribe(connectedFlag -> showStartWithSuperPodSheet())
            );
        }
    }

    public void completeStep() {
        // Disposing first stops pending timers so that no sheet opens after the step has moved on.
        subscriptions.dispose();
        EventBus.post(new OnboardingStep.NextStepEvent(null, new Bundle()));
    }

    private void showSearchingForPodsSheet() {
        superPodSheet = new StartWithSuperPodSheet();
        superPodSheet.setCancelable(false);
        // In this callback the meaning is the reverse of superPodObservable. True dismisses the
        // sheet and, if a restart sheet was created meanwhile, shows a new one; false completes
        // the step.
        io.reactivex.subjects.PublishSubject<Boolean> callback = io.reactivex.subjects.PublishSubject.create();
        callback.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(success -> {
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
