/*
 * Base fragment for onboarding steps. Each subclass supplies its type, layout and transition,
 * while this class registers with the EventBus for its lifetime and marks itself IN_PROGRESS when
 * its view is built. Nested classes define the step states and types and the events that steps
 * exchange over the EventBus.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlafen.onBoarding.api.FirmwareInfo;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.model.Node;

import java.util.List;

public abstract class OnboardingStep extends Fragment {

    public static final String TAG = "co";

    private StepState stepState = StepState.NOT_STARTED;

    public abstract StepType getStepType();

    public abstract void configureTransition(FragmentTransaction transaction);

    public abstract int getLayoutId();

    public void setStepState(StepState stepState) {
        this.stepState = stepState;
    }

    public StepState getStepState() {
        return stepState;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registration here pairs with the unregister in onDestroy, so the step receives events
        // from creation to destruction, even while its view is gone.
        EventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(getLayoutId(), container, false);
        // The state moves to IN_PROGRESS each time a view is inflated, including when the view is
        // rebuilt.
        setStepState(StepState.IN_PROGRESS);
        return root;
    }

    public static class StepNodes {
        String name;
        List<Node> nodes;

        public StepNodes(String name, List<Node> nodes) {
            this.name = name;
            this.nodes = nodes;
        }
    }

    public enum StepState {
        NOT_STARTED,
        IN_PROGRESS,
        COMPLETE
    }

    public static class StepRefreshEvent {
    }

    public static class StepCompleteEvent {
    }

    public static class FirmwareUpdateEvent {

        public FirmwareInfo firmwareInfo;

        public int nodeCount;

        /**
         * nodeCount is passed separately and is not derived from firmwareInfo.
         */
        public FirmwareUpdateEvent(int size, FirmwareInfo firmwareInfo1) {
            nodeCount = size;
            firmwareInfo = firmwareInfo1;
        }
    }


    public enum StepType {
        RESTART_MODEM,
        START_WITH_PACK,
        CONNECT_POD_MODEM,
        CONNECT_POD_POWER,
        MEMBERSHIP_NOT_FOUND,
        SHOW_MEMBERSHIP,
        PERSONALIZE_WIFI,
        SETUP_WIFI,
        LOOKING_FOR_PODS,
        SPREAD_PODS,
        WELCOME_ABOARD,
        ALL_PODS_CONNECTED,
        UPDATE_AVAILABLE,
        SUPER_POD_BOOT_UP
    }

    public static class NextStepEvent {
        public View view;
        public Bundle args;

        /**
         * The constructor is package-private, so only classes in this package can create the
         * event.
         */
        NextStepEvent(View view, Bundle args) {
            this.view = view;
            this.args = args;
        }
    }

    /**
     * Logs one debug line per step with its type and state; the list must not contain null steps.
     */
    public static void logStepStates(List<OnboardingStep> addedSteps) {
        for (OnboardingStep onboardingStep : addedSteps) {
            Log.d(TAG, "added steps: " + onboardingStep.getStepType().toString()
                    + " state: " + onboardingStep.getStepState().name());
        }

    }
}
