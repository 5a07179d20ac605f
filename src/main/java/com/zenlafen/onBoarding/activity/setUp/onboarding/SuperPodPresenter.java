/*
 * Polls the remote node list and tells the view how many super pods are still not connected,
 * advancing once none remain or the time runs out. onConfirm records the start time and starts the
 * subscription, and onCancel disposes it, so onConfirm must run first.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.Single;

import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.plume.model.Node;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SuperPodPresenter implements OnboardingContract.OnboardingPresenter {

    private CustomerRepository customerRepository;
    private OnboardingContract.OnboardingView view;
    private CompositeDisposable subscriptions;
    /**
     * Set on each onConfirm, so every resume restarts the two-minute window.
     */
    private long startTime;

    SuperPodPresenter(OnboardingContract.OnboardingView view, CustomerRepository customerRepository) {
        this.view = view;
        this.customerRepository = customerRepository;
    }

    @Override
    public void onConfirm() {
        startTime = System.currentTimeMillis();

        subscriptions = new CompositeDisposable();

        // Polls every 5 seconds until no super pod is left unconnected or two minutes have passed.
        subscriptions.add(customerRepository.getRemoteNodes()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .repeatWhen(completions -> completions.delay(5, TimeUnit.SECONDS))
                .retryWhen(errors -> errors.delay(5, TimeUnit.SECONDS))
                .flatMap(nodes -> Observable.fromIterable(nodes)
                            .filter((Predicate<Node>) node -> node.isSuperPod() && node.connectionState != SummaryResponse.ConnectionState.CONNECTED)
                            .toList()
                            .toFlowable())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(unConnectedStandalonePod -> {
                            // 120000 ms is two minutes, and the limit is checked only when a list
                            // arrives. For example, two unconnected super pods after 30 s show a
                            // count of 2, while the same result after 130 s advances.
                            if (unConnectedStandalonePod.isEmpty() || startTime +  120000 < System.currentTimeMillis()) {
                                // Disposing before advancing stops later polls from calling the
                                // view again.
                                subscriptions.dispose();
                                view.proceedToNextStep();
                            } else
                                view.showWaitingCount(unConnectedStandalonePod.size());
                }, Throwable::printStackTrace));
    }


    @Override
    public void onCancel() {
        subscriptions.dispose();
    }
}
