/*
 * Runs the onboarding or add-pod step that shows pods coming online. It embeds a
 * SpreadPodsFragment and re-fetches the home summary and node list on a PollThread while resumed,
 * then feeds connected and still-searching counts into that child. onStart relies on
 * onActivityCreated having already created the child and read seenPodSerials, which the lifecycle
 * order guarantees. Connection state builds up in connectedNodeIds across polls, and claim events
 * from the event bus extend seenPodSerials and force an immediate refresh. Done reports the
 * connected count to the customer API, stops polling and posts a NextStepEvent carrying this
 * step's arguments.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.ApiException;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.PollThread;
import com.zenlafen.onBoarding.network.model.HomeFacade;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.network.request.OnboardingStatusRequest;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Node;
import com.zenlafen.plume.prefs.AppPrefs;
import com.squareup.otto.Subscribe;
import com.segment.analytics.Analytics;

import org.parceler.Parcels;

import java.util.HashSet;
import java.util.Set;

public class AddingNewPodsFragment
        extends OnboardingStep {

    private static final String logTag = "a";

    private PollThread pollThread;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_adding_new_pods;
    }

    private TextView lookingForPodsText;

    private boolean isAddPodFlow;

    CustomerApi customerApi;

    AppPreferences session;

    private Button doneButton;

    /**
     * Ids of every node seen CONNECTED by any poll; entries are never removed, so a pod that later
     * drops still counts as connected.
     */
    private final Set<String> connectedNodeIds = new HashSet<>();
    /**
     * Ids of pods already known before this step, read from the arguments; compared against node
     * ids in applyHomeFacade and grown by onUpdateClaimedPods.
     */
    private Set<String> seenPodSerials;
    private SpreadPodsFragment spreadPodsFragment;

    @Override
    public StepType getStepType() {
        return StepType.SPREAD_PODS;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ((PlumeApplication) getContext().getApplicationContext()).getAppComponent().inject(this);

        lookingForPodsText = view.findViewById(R.id.TextView_lookingForPods);
        doneButton = view.findViewById(R.id.Button_done);

        // The poll body is refreshPodStatus; the thread is only started in onResume and stopped in
        // onPause or when Done is pressed.
        pollThread = new PollThread(() -> refreshPodStatus());

        return view;
    }

    @Override
    public void configureTransition(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        spreadPodsFragment =  SpreadPodsFragment.newInstance(SpreadPodsFragment.StartPosition.RIGHT, true, View.FOCUS_DOWN);
        // commitAllowingStateLoss attaches the child even if the host's state was already saved;
        // its arguments start pods on the right, include the king pod and scroll to the bottom
        // after the first update.
        getChildFragmentManager().beginTransaction().add(R.id.RelativeLayout_spreadNodes, spreadPodsFragment).commitAllowingStateLoss();

        isAddPodFlow = getArguments().getBoolean("EXTRA_IS_ADD_POD_FLOW");

        seenPodSerials = Parcels.unwrap(getArguments().getParcelable("EXTRA_SEEN_POD_SERIALS"));

        lookingForPodsText.setText(R.string.looking_for_pods);

        if (isAddPodFlow) {
            Analytics.with(getActivity()).screen("Personalize", "Personalize - Add a Pods");
        } else {
            Analytics.with(getActivity()).screen("OnBoarding", "Onboarding - Spread Pods");
        }

        setupDoneButton();
    }

    private boolean hasShownInitialCount;

    @Override
    public void onStart() {
        super.onStart();
        // The seen count is drawn as all connected only once per fragment instance, so coming back
        // from the background does not redraw it; e.g. three seen serials give updatePods(3, 0)
        // before the first poll answers.
        if( !hasShownInitialCount ) {
            if (seenPodSerials.size() > 0) {
                spreadPodsFragment.updatePods(seenPodSerials.size(), 0);
            }
            hasShownInitialCount = true;
        }
        refreshPodStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        pollThread.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        pollThread.stop();
    }

    private void sendPodCount() {
        int connectedPodCount = connectedNodeIds.size();
        // Fire-and-forget report: the request runs on the io scheduler, success is ignored, and
        // failures are only logged, with ApiException also sent to Crashlytics. The count covers
        // only connectedNodeIds, so pods shown as connected solely through seenPodSerials are not
        // included.
        customerApi.updateOnboardingStatus(session.getUserId(),
                                           session.getAccessToken(),
                                           new OnboardingStatusRequest(SummaryResponse.OnboardingStatus.PODS_ADDED,
                                                                       connectedPodCount))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                   }, error -> {
                       if (error instanceof ApiException) {
                           Crashlytics.logException(error);
                       }
                       Log.e(logTag, "AddNewPodsStep sendPodCount failed", error);
                   }
                );
    }

    private void refreshPodStatus() {
        CustomerApiClient.getHomeFacade(AppPrefs.getUserId(),
                AppPrefs.getLocationId(),
                new NetworkCallback() {
                    @Override
                    public void success(Object result) {
                        applyHomeFacade((HomeFacade) result);
                    }

                    public void applyHomeFacade(HomeFacade homeFacade) {

                        // Without a summary there is no claimed count from which to derive the
                        // searching figure.
                        if (homeFacade.summary == null) {
                            return;
                        }

                        // A response can arrive after the fragment has left the screen; returning
                        // here keeps the child's views from being touched then.
                        if (getActivity() == null || !isVisible()) {
                            return;
                        }

                        // The count starts from every node ever seen connected; the loop adds
                        // newly connected nodes and, among nodes not yet seen connected, those
                        // listed in seenPodSerials. Example: connectedNodeIds {A}, nodes A
                        // offline, B connected, C offline and in seenPodSerials gives start 1, A
                        // skipped, B makes 2, C makes 3; with nodeClaimedCount 4 the child gets
                        // (3, 1).
                        int connectedPods = connectedNodeIds.size();

                        for (int index = 0; index < homeFacade.nodes.size(); index++) {
                            Node node = homeFacade.nodes.get(index);
                            if (node.connectionState == SummaryResponse.ConnectionState.CONNECTED) {
                                if (connectedNodeIds.add(node.id)) {
                                    connectedPods++;
                                }
                            } else if (!connectedNodeIds.contains(node.getId())) {
                                // Pods already seen while claiming count as connected
                                if (seenPodSerials.contains(node.getId())) {
                                    connectedPods++;
                                }
                            }
                        }

                        spreadPodsFragment.updatePods(connectedPods, homeFacade.summary.nodeClaimedCount - connectedPods);
                    }

                    @Override
                    public void apiError(ApiError error) {
                        Log.e(TAG, error.getMessage());
                    }

                    @Override
                    public void failure(Throwable t) {
                        Log.e(TAG, String.valueOf(t.getMessage()));
                    }
                },
                getContext(),
                "summary",
                "nodes");
    }

    private void setupDoneButton() {
        doneButton.setText(R.string.done);
        doneButton.setEnabled(true);
        doneButton.setOnClickListener(view -> {
            // The count is sent before polling stops, and the event passes this step's arguments
            // unchanged to the next step.
            sendPodCount();
            pollThread.stop();
            EventBus.post(new NextStepEvent(null, getArguments()));
        });
    }

    @Subscribe
    public void onUpdateClaimedPods(StepNodes stepNodes) {
        // Event-bus handler for a claim: the claimed name joins seenPodSerials, so the next count
        // treats that pod as connected even before it reports CONNECTED.
        Log.d(logTag, "Update claimed pods count " + String.valueOf(stepNodes.nodes.size()));
        seenPodSerials.add(stepNodes.name);
        refreshPodStatus();
    }
}
