/*
 * Onboarding step that waits for super pods to come online before moving on. Building its view
 * creates a presenter over the injected repository. Resuming starts the presenter's polling and
 * pausing stops it. The presenter reports back the waiting count or asks the step to advance,
 * which posts a NextStepEvent.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

public class SuperPodBootUpFragment extends OnboardingStep implements OnboardingContract.OnboardingView {

    private int layoutId = R.layout.fragment_super_pod_boot_up;
    private OnboardingContract.OnboardingPresenter presenter;
    private TextView waitingTextView;

    CustomerRepository customerRepository;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((PlumeApplication)getActivity().getApplication()).getAppComponent().inject(this);

        View root = super.onCreateView(inflater, container, savedInstanceState);

        waitingTextView = (TextView) root.findViewById(R.id.waitingForSuperPodsTextView);

        // Created with the view, so it exists before onResume calls onConfirm; customerRepository
        // must already be injected at the top of this method.
        presenter = new SuperPodPresenter(this, customerRepository);
        return root;
    }

    @Override
    public void configureTransition(FragmentTransaction transaction) {
        // Forward moves enter from the right; the last two animations play when the step is popped
        // back.
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);

    }

    @Override
    public StepType getStepType() {
        return com.zenlafen.onBoarding.activity.setUp.onboarding.OnboardingStep.StepType.SUPER_POD_BOOT_UP;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.onConfirm();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onCancel();
    }

    @Override
    public void showWaitingCount(int waitingCount) {
        waitingTextView.setVisibility(View.VISIBLE);
        waitingTextView.setText(getString(R.string.waiting_for_x_super_pods, waitingCount));
    }

    @Override
    public void proceedToNextStep() {
        // Passes this step's own arguments on to the next step.
        EventBus.post(new NextStepEvent(null, getArguments()));
    }
}
