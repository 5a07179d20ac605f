package com.zenlafen.onBoarding.activity.setUp.onboarding;

import a.b.b.a_2;
import a.b.d.i;
import a.b.m;
import a.b.s;

import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.plume.model.Node;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Counts super pods that are not yet connected. It tells the view to move on when none remain or
 * the time limit has passed.
 */
public class SuperPodPresenter implements OnboardingContract.OnboardingPresenter {

    private CustomerRepository customerRepository;
    private OnboardingContract.OnboardingView view;
    private a_2 subscriptions;
    private long startTime;

    SuperPodPresenter(OnboardingContract.OnboardingView view, CustomerRepository customerRepository) {
        this.view = view;
        this.customerRepository = customerRepository;
    }

    @Override
    public void onConfirm() {
        // The two-minute limit is measured from here. Each onConfirm resets it, so every resume
        // restarts the countdown.
        startTime = System.currentTimeMillis();

        subscriptions = new a_2();

        // Polls every 5 seconds until no super pod is left unconnected or two minutes have passed.
        subscriptions.a(customerRepository.getRemoteNodes()
                .b(a.b.i.a_2.b())
                .d(completions -> completions.a(5, TimeUnit.SECONDS))
                .c(errors -> s.a(5, TimeUnit.SECONDS).b())
                .a(nodes -> m.a(nodes)
                            .a((i<Node>) node -> node.isSuperPod() && node.connectionState != SummaryResponse.ConnectionState.CONNECTED)
                            .j()
                            .b())
                .a(a.b.a.b.a_2.a())
                .a(unConnectedStandalonePod -> {
                            // The limit is 120000 ms, which is two minutes. If the start is t, a
                            // result at t+120001 ms proceeds even with pods still waiting.
                            if (unConnectedStandalonePod.isEmpty() || startTime +  120000 < System.currentTimeMillis()) {
                                // Disposed before proceeding so a later poll cannot post a second
                                // next-step.
                                subscriptions.a();
                                view.proceedToNextStep();
                            } else
                                view.showWaitingCount(unConnectedStandalonePod.size());
                }, Throwable::printStackTrace));
    }


    @Override
    public void onCancel() {
        // Stops polling. onConfirm must have run first, since it creates subscriptions.
        subscriptions.a();
    }
}
