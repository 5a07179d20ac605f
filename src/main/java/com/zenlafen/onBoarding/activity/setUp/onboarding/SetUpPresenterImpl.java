/*
 * Drives the set-up wait screen with RxJava streams that onConfirm starts and onCancel stops. One
 * stream reads the locally stored nodes and takes the latest claim time. From that time it
 * schedules minute-by-minute updates that move the view from the two-minute stage to the
 * one-minute stage and then to almost ready, and a restart prompt follows ten seconds later. A
 * second stream polls the home summary every two seconds until the gateway is connected. It then
 * stores the returned nodes, stops every timer and shows the ready state, and
 * proceedWithClaimedPods forwards those stored nodes to the next step.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import android.os.Bundle;
import android.view.View;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.network.AppDatabase;
import com.zenlafen.onBoarding.network.model.HomeFacade;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.model.Node;

import org.parceler.Parcels;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SetUpPresenterImpl implements SetUpContract.SetUpPresenter {

    /**
     * Stage thresholds in milliseconds, 60,000 and 120,000, compared against the time since the
     * latest claim.
     */
    private static final long ONE_MINUTE_WAIT = 60 * 1000;

    private static final long TWO_MINUTE_WAIT = 2 * ONE_MINUTE_WAIT;

    private AppPreferences setupInfo;

    private AppDatabase appDatabase;

    private CustomerApi customerApi;

    private SetUpContract.SetUpView view;

    /**
     * The three subscriptions are created in onConfirm and disposed on readiness, after two
     * minutes, or in onCancel; onCancel disposes without null checks, so it relies on onConfirm
     * having run first.
     */
    private Disposable nodesSubscription;

    private Disposable waitSubscription;

    /**
     * Set only when the gateway reports connected; the fragment enables its next button at that
     * same moment, so proceedWithClaimedPods finds it filled.
     */
    private List<Node> claimedPods;

    private Disposable homeSubscription;

    public SetUpPresenterImpl(SetUpContract.SetUpView view, AppPreferences setupInfo, CustomerApi customerApi, AppDatabase appDatabase) {
        this.setupInfo = setupInfo;
        this.customerApi = customerApi;
        this.view = view;
        this.appDatabase = appDatabase;

    }

    @Override
    public void onConfirm() {
        // refresh the wait stage on every full minute since the latest pod claim
        nodesSubscription = appDatabase.nodeDao().getNodes()
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(nodes -> {
                    // Picks the largest claimedAt time, the most recent claim; the list must hold
                    // at least one node, since get(0) on an empty list throws and the error
                    // reaches the print-only error consumer.
                    long maxTimeClaimed = nodes.get(0).getClaimedAt().getTime();
                    for (int i = 1; i < nodes.size(); i++) {
                        if (maxTimeClaimed < nodes.get(i).getClaimedAt().getTime()) {
                            maxTimeClaimed = nodes.get(i).getClaimedAt().getTime();
                        }
                    }
                    return maxTimeClaimed;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(firstStartedClaimedAt -> {
                    long timeSinceClaim = view.currentTime() - firstStartedClaimedAt;
                    // Any earlier wait timer is dropped before a new one is scheduled, so a fresh
                    // database emission does not leave two timers running.
                    disposeWait();
                    // Example: 20 s after the claim, the first tick comes 40 s later at the
                    // one-minute mark and then every 60 s; at 90 s it comes 30 s later at the
                    // two-minute mark; from two minutes on, no interval is scheduled.
                    if (timeSinceClaim < ONE_MINUTE_WAIT) {
                        waitSubscription = Observable.interval(ONE_MINUTE_WAIT - timeSinceClaim, 60000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> updateWaitStage(view.currentTime() - firstStartedClaimedAt));
                    } else if (timeSinceClaim < TWO_MINUTE_WAIT) {
                        waitSubscription = Observable.interval(TWO_MINUTE_WAIT - timeSinceClaim, 60000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> updateWaitStage(view.currentTime() - firstStartedClaimedAt));
                    }
                    // Shows the current stage at once rather than waiting for the first tick; past
                    // two minutes this call alone reaches almost ready and schedules the restart
                    // prompt.
                    updateWaitStage(view.currentTime() - firstStartedClaimedAt);
                }, e -> e.printStackTrace());


        // poll the home every two seconds until the gateway reports it is connected
        homeSubscription = customerApi.getHomeFacade(setupInfo.getUserId(), setupInfo.getLocationId(), "summary,nodes")
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .repeatWhen(completions -> completions.delay(2, TimeUnit.SECONDS))
                .retryWhen(errors -> errors.flatMap((Function<Throwable, ObservableSource<?>>) error -> Observable.timer(2, TimeUnit.SECONDS)))
                .subscribe(homeFacade -> {
                    // Readiness needs a summary, a node list and a CONNECTED gateway state; any
                    // other response is ignored and polling goes on.
                    if (homeFacade.summary != null && homeFacade.nodes != null && homeFacade.summary.gatewayConnectionState != null
                            && homeFacade.summary.gatewayConnectionState == SummaryResponse.ConnectionState.CONNECTED) {
                        claimedPods = homeFacade.nodes;
                        // The node stream and wait timers stop first, so no later stage or restart
                        // prompt overrides the ready state; then polling ends.
                        nodesSubscription.dispose();
                        disposeWait();
                        view.showReadyState();
                        homeSubscription.dispose();
                    }
                }, e -> e.printStackTrace());
    }

    private void updateWaitStage(long timeSinceClaim) {
        // Elapsed time picks the stage: under 60 s gives the two-minute stage, 60 s up to 120 s
        // the one-minute stage, and 120 s or more almost ready.
        SetUpStepFragment.WaitStage connectionStage = SetUpStepFragment.WaitStage.TWO_MINUTE_WAIT;
        // From two minutes on, nodesSubscription is stopped and waitSubscription is replaced by
        // one whose only action is showRestartPrompt.
        if (timeSinceClaim >= TWO_MINUTE_WAIT) {
            connectionStage = SetUpStepFragment.WaitStage.ALMOST_READY;
            nodesSubscription.dispose();
            disposeWait();
            // The restart prompt appears ten seconds after this stage is reached, unless readiness
            // or onCancel disposes this timer first.
            waitSubscription = Observable.timer(10, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> view.showRestartPrompt());
        } else if (timeSinceClaim >= ONE_MINUTE_WAIT) {
            connectionStage = SetUpStepFragment.WaitStage.ONE_MINUTE_WAIT;
        }
        view.showWaitStage(connectionStage);
    }

    @Override
    public void onCancel() {
        // Called from the fragment's onPause; a later onConfirm rebuilds every stream and
        // recomputes the stage from the stored claim times, so timing carries over a pause.
        homeSubscription.dispose();
        nodesSubscription.dispose();
        disposeWait();
    }

    /**
     * The null check covers the case where no wait timer was ever scheduled, such as readiness
     * arriving before the node stream has emitted.
     */
    private void disposeWait() {
        if (waitSubscription != null) {
            waitSubscription.dispose();
        }
    }

    @Override
    public void proceedWithClaimedPods(View view) {
        Bundle args = new Bundle();
        // The pods stored at readiness travel to the next step under EXTRA_CLAIMED_POD_LIST,
        // wrapped with Parceler.
        args.putParcelable("EXTRA_CLAIMED_POD_LIST", Parcels.wrap(claimedPods));
        EventBus.post(new OnboardingStep.NextStepEvent(view, args));
    }
}
