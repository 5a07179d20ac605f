package com.zenlafen.onBoarding.activity.setUp.onboarding;

import a.b.a.b.a_2;
import a.b.b.b_2;
import a.b.d.f;
import a.b.m;
import a.b.p;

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
     * Values are in milliseconds: 60 000 and 120 000.
     */
    private static final long ONE_MINUTE_WAIT = 60 * 1000;

    private static final long TWO_MINUTE_WAIT = 2 * ONE_MINUTE_WAIT;

    private AppPreferences setupInfo;

    private AppDatabase appDatabase;

    private CustomerApi customerApi;

    private SetUpContract.SetUpView view;

    private b_2 nodesSubscription;

    /**
     * claimedPods stays null until the gateway reports CONNECTED.
     */
    private List<Node> claimedPods;

    private b_2 homeSubscription;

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
                .a()
                .b(a.b.i.a_2.b())
                .b(nodes -> {
                    // Picks the latest claim time across all nodes, so the waits count from the
                    // most recent claim. The later parameter firstStartedClaimedAt holds this
                    // latest value.
                    long maxTimeClaimed = nodes.get(0).getClaimedAt().getTime();
                    for (int i = 1; i < nodes.size(); i++) {
                        if (maxTimeClaimed < nodes.get(i).getClaimedAt().getTime()) {
                            maxTimeClaimed = nodes.get(i).getClaimedAt().getTime();
                        }
                    }
                    return maxTimeClaimed;
                })
                .a(a_2.a())
                .a(firstStartedClaimedAt -> {
                    // The time left to the next mark is derived here. A claim 40 000 ms ago gives
                    // 20 000 ms to the one-minute mark; 90 000 ms ago gives 30 000 ms to the
                    // two-minute mark. Past two minutes nothing is scheduled.
                    long timeSinceClaim = view.currentTime() - firstStartedClaimedAt;
                    if (timeSinceClaim < ONE_MINUTE_WAIT) {
                        nodesSubscription = m.a(ONE_MINUTE_WAIT - timeSinceClaim, 60000, TimeUnit.MILLISECONDS).a(a_2.a())
                                .b(aLong -> updateWaitStage(view.currentTime() - firstStartedClaimedAt));
                    } else if (timeSinceClaim < TWO_MINUTE_WAIT) {
                        nodesSubscription = m.a(TWO_MINUTE_WAIT - timeSinceClaim, 60000, TimeUnit.MILLISECONDS).a(a_2.a())
                                .b(aLong -> updateWaitStage(view.currentTime() - firstStartedClaimedAt));
                    }
                    // The current stage is shown immediately, without waiting for the first
                    // scheduled update.
                    updateWaitStage(view.currentTime() - firstStartedClaimedAt);
                }, e -> e.printStackTrace());


        // poll the home every two seconds until the gateway reports it is connected
        homeSubscription = customerApi.getHomeFacade(setupInfo.getCustomerId(), setupInfo.getLocationId(), "summary,nodes")
                .c()
                .a(a_2.a())
                .d(completions -> completions.b(2, TimeUnit.SECONDS))
                .e(errors -> errors.a((f<Throwable, p>) error -> m.a(2, TimeUnit.SECONDS)))
                .a(homeFacade -> {
                    // The ready state needs summary, nodes and connection state all present, with
                    // the state CONNECTED. Any other response leaves polling running.
                    if (homeFacade.summary != null && homeFacade.nodes != null && homeFacade.summary.gatewayConnectionState != null
                            && homeFacade.summary.gatewayConnectionState == SummaryResponse.ConnectionState.CONNECTED) {
                        claimedPods = homeFacade.nodes;
                        // Both are stopped, so no wait-stage update or restart prompt follows the
                        // ready state.
                        nodesSubscription.a();
                        view.showReadyState();
                        homeSubscription.a();
                    }
                }, e -> e.printStackTrace());
    }

    private void updateWaitStage(long timeSinceClaim) {
        SetUpStepFragment.WaitStage connectionStage = SetUpStepFragment.WaitStage.TWO_MINUTE_WAIT;
        // From two minutes on, nodesSubscription is replaced by one whose only action is
        // showRestartPrompt.
        if (timeSinceClaim >= TWO_MINUTE_WAIT) {
            connectionStage = SetUpStepFragment.WaitStage.ALMOST_READY;
            nodesSubscription.a();
            nodesSubscription = m.a(10, TimeUnit.SECONDS)
                    .a(a_2.a())
                    .b(aLong -> view.showRestartPrompt());
        } else if (timeSinceClaim >= ONE_MINUTE_WAIT) {
            connectionStage = SetUpStepFragment.WaitStage.ONE_MINUTE_WAIT;
        }
        view.showWaitStage(connectionStage);
    }

    @Override
    public void onCancel() {
        // Both subscriptions are set by onConfirm, which has to run first.
        homeSubscription.a();
        nodesSubscription.a();
    }

    @Override
    public void proceedWithClaimedPods(View view) {
        Bundle args = new Bundle();
        // Next is enabled only by showReadyState, which runs after claimedPods is set.
        args.putParcelable("EXTRA_CLAIMED_POD_LIST", Parcels.a(claimedPods));
        EventBus.post(new OnboardingStep.NextStepEvent(view, args));
    }
}
