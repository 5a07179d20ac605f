/*
 * Runs the onboarding step in which the user places the remaining pods around the home, and it
 * advances once every claimed pod has connected. Node lists from the fragment arguments, from a
 * PollThread that fetches the home facade while the fragment is resumed, and from StepNodes bus
 * events all pass through collectNodes into two serial sets: claimed (every node) and seen
 * (connected nodes and event names). updateStatus compares those sets to set the remaining-pods
 * text and either moves the spinner into the spread-pods view or calls finishStep. finishStep
 * reports the count and posts a NextStepEvent. A timer pages through tip images until the last
 * page or a touch, and a skip button opens a confirm dialog whose buttons come back as Otto
 * events.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.activity.common.WebActivity;
import com.zenlafen.onBoarding.adapter.TitledFragmentAdapter;
import com.zenlafen.onBoarding.fragments.ConfirmDialogFragment;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.ApiException;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.PollThread;
import com.zenlafen.onBoarding.network.model.HomeFacade;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.network.request.OnboardingStatusRequest;
import com.zenlafen.onBoarding.network.ServerUrl;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Node;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.ui.onboarding.ImageFeatureFragment;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

import org.parceler.Parcels;

public class SpreadPodStep extends OnboardingStep {

    private static final String TAG = SpreadPodStep.class.getSimpleName();

    private TextView lookingForPodsView;

    private Button doneButton;

    private ViewPager viewPager;

    private CircleIndicator circleIndicator;

    private ImageView progressBarBackground;

    private View includeView;

    private View dividerView;

    @Inject AppPreferences appPreferences;

    @Inject CustomerRepository customerRepository;

    private TextView subHeaderView;

    private ImageView gradientBottomEdge;

    private ImageView gradientTopEdge;

    @SuppressWarnings("WeakerAccess") @Inject CustomerApi customerApi;

    private ConfirmDialogFragment skipDialog;

    /**
     * INITIAL while the tip pager is shown, IN_TRANSITION while the spinner animates upward, and
     * SPREAD_PODS once the spread-pods view is up; updateStatus chooses its action from this
     * value.
     */
    private ViewState viewState = ViewState.INITIAL;

    private PollThread pollThread;

    private ProgressBar spinner;

    private RelativeLayout nodesLayout;

    private SpreadPodsFragment spreadPodsFragment;

    @SuppressWarnings("FieldCanBeLocal") private View spinnerTop;

    /**
     * Set to null once auto-paging stops; updateStatus treats null as the signal that, while still
     * INITIAL, the step may finish.
     */
    private Timer scrollTimer = new Timer();

    /**
     * Set by any touch on the pager, which makes the timer stop paging at its next tick.
     */
    private boolean userTouched;

    /**
     * Replaced in onCreateView by the set from the fragment arguments; entries are only ever
     * added, so a pod counts as seen even if it later drops its connection.
     */
    private Set<String> seenPodSerials = new HashSet<>();

    private final Set<String> claimedPodSerials = new HashSet<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_spread_remaining_pods;
    }

    @Override
    public void configureTransition(android.support.v4.app.FragmentTransaction transaction) {
        // do nothing
    }

    @Override
    public StepType getStepType() {
        return StepType.SPREAD_PODS;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        PlumeApplication.getInstance().getAppComponent().inject(this);

        viewPager = view.findViewById(R.id.ViewPager_spreadPods);
        circleIndicator = view.findViewById(R.id.CircleIndicator_spreadPods);
        lookingForPodsView = view.findViewById(R.id.TextView_lookingForPods);
        subHeaderView = view.findViewById(R.id.TextView_subHeaderInstructions);
        doneButton = view.findViewById(R.id.Button_done);
        progressBarBackground = view.findViewById(R.id.ImageView_progressBarBackground);
        includeView = view.findViewById(R.id.include);
        dividerView = view.findViewById(R.id.View_horizontalDivider);
        gradientBottomEdge = view.findViewById(R.id.ImageView_gradient_bottom_edge);
        gradientTopEdge = view.findViewById(R.id.ImageView_gradient_top_edge);
        nodesLayout = view.findViewById(R.id.RelativeLayout_spreadNodes);

        // Both argument entries must be present, since the seen set is used right away;
        // collectNodes then adds the claimed pods' ids, and also the ids of those already
        // connected to the seen set.
        List<Node> claimedPods = Parcels.unwrap(getArguments().getParcelable("EXTRA_CLAIMED_POD_LIST"));
        seenPodSerials = Parcels.unwrap(getArguments().getParcelable("EXTRA_SEEN_POD_SERIALS"));
        collectNodes(claimedPods);

        spinnerTop = view.findViewById(R.id.ProgressBar_spinnerGlobeTop);
        // With more than one pod seen the spread view is shown at once, so the top spinner is used
        // directly; otherwise the bottom spinner is used, and startSpreadAnimation later moves it
        // up to the top spinner's place.
        if (seenPodSerials.size() > 1) {
            spinner = (ProgressBar) spinnerTop;
        } else {
            spinner = view.findViewById(R.id.ProgressBar_spinnerGlobeBottom);
        }
        spinner.setVisibility(View.VISIBLE);
        // Maps the spinner to the king-pod transition name so the shared-element enter transition
        // lands on whichever spinner was chosen.
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                ViewCompat.setTransitionName(spinner, getString(R.string.king_pod_transition));
                sharedElements.put(getString(R.string.king_pod_transition), spinner);
            }
        });
        pollThread = new PollThread(new PollThread.Listener() {
            @Override
            public void poll() {
                fetchNodes();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (seenPodSerials.size() > 1) {
            showSpreadPods();
            // Example: 4 claimed and 3 seen give 1 unspread and 2 spread; one seen pod is left out
            // of the spread count, as in updateSpreadPods.
            int unspreadCount = claimedPodSerials.size() - seenPodSerials.size();
            int spreadCount = seenPodSerials.size() - 1;
            spreadPodsFragment = SpreadPodsFragment.newInstanceWithCounts(SpreadPodsFragment.StartPosition.LEFT, false, 33, spreadCount, unspreadCount);
        } else {
            spreadPodsFragment = SpreadPodsFragment.newInstance(SpreadPodsFragment.StartPosition.LEFT, false, 33);
        }
        // The pods fragment lives inside nodesLayout, which stays hidden until showSpreadPods
        // makes it visible.
        getChildFragmentManager().beginTransaction().add(R.id.RelativeLayout_spreadNodes, spreadPodsFragment).commit();

        com.segment.analytics.Analytics.with(getActivity()).screen("OnBoarding", "Onboarding - Spread Pods");

        setupViewPager();
        setupSkipButton();
    }

    private void setupViewPager() {
        viewPager.setAdapter(new TitledFragmentAdapter(getChildFragmentManager(), createFragments()));
        circleIndicator.setViewPager(viewPager);

        if (scrollTimer != null) {
            // Pages through the images automatically until the last one is reached or the user touches the pager
            scrollTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    final Activity activity = getActivity();
                    // TimerTask runs on the timer's own thread, so each view change is posted to
                    // the UI thread.
                    if (activity != null && isVisible()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On the last page or after a touch, paging ends and the timer is
                                // nulled; updateStatus then runs again so a step with every pod
                                // already seen can finish now that scrollTimer is null.
                                if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 || userTouched) {
                                    if (scrollTimer != null) {
                                        scrollTimer.cancel();
                                        scrollTimer = null;
                                        updateStatus();
                                    }
                                } else {
                                    if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
                                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                                    }
                                }
                            }
                        });
                    } else if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (scrollTimer != null) {
                                    scrollTimer.cancel();
                                    scrollTimer = null;
                                    updateStatus();
                                }
                            }
                        });
                    } else {
                        // With no activity, only this task is cancelled; the Timer object itself
                        // is left as it is.
                        cancel();
                    }
                }
            }, 1000, 2000);
        }

        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                userTouched = true;
                // Returning false leaves the touch to the ViewPager, so swiping still works after
                // it is recorded.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling runs only between onResume and onPause; finishStep also stops it.
        pollThread.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        pollThread.stop();
    }

    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(ImageFeatureFragment.newInstance(R.drawable.gfx_ob_home_house_green_pods));
        fragments.add(ImageFeatureFragment.newInstance(R.drawable.gfx_ob_home_tv));
        fragments.add(ImageFeatureFragment.newInstance(R.drawable.gfx_ob_home_kidsroom));
        fragments.add(ImageFeatureFragment.newInstance(R.drawable.gfx_ob_home_kitchen));
        fragments.add(ImageFeatureFragment.newInstance(R.drawable.gfx_ob_home_office_desk));
        return fragments;
    }

    private void sendPodCount() {
        // Reports PODS_ADDED with the seen-pod count; the request runs on the io scheduler and its
        // result is handled on the main thread, where success is ignored.
        customerApi.updateOnboardingStatus(
                appPreferences.getUserId(),
                appPreferences.getAccessToken(),
                new OnboardingStatusRequest(SummaryResponse.OnboardingStatus.PODS_ADDED, seenPodSerials.size()))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(response -> {
            }, throwable -> {
                // Every failure is logged, and failures that are ApiException are also sent to
                // Crashlytics.
                if (throwable instanceof ApiException) {
                    Crashlytics.logException(throwable);
                }
                Log.e(TAG, "SpreadPodStep sendPodCount failed", throwable);
            });
    }

    private void fetchNodes() {
        String locationId = AppPrefs.getLocationId();
        String userId = AppPrefs.getUserId();
        NetworkCallback callback = new NetworkCallback() {
            @Override
            public void success(final Object o) {
                onHomeFacade((HomeFacade) o);
            }

            public void onHomeFacade(HomeFacade facade) {
                // A response without a node list changes nothing; otherwise the in-memory sets are
                // updated before the nodes are saved to the repository.
                if (facade.nodes != null) {
                    updateNodes(facade.nodes);
                    customerRepository.saveNodes(facade.nodes);
                }
            }

            @Override public void apiError(ApiError error) {
                Log.e(TAG, error.getMessage());
            }

            @Override public void failure(Throwable throwable) {
                Log.e(TAG, String.valueOf(throwable.getMessage()));
            }
        };
        CustomerApiClient.getHomeFacade(userId, locationId, callback, getContext(), "nodes");
    }

    private void setupSkipButton() {
        doneButton.setText(R.string.skip_button_label);
        doneButton.setEnabled(true);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message shows seen and claimed counts, and updateStatus rewrites it while
                // the dialog is open, for example "3 of 5".
                String alertMessage = getString(R.string.skip_spread_pods_desc, seenPodSerials.size(), claimedPodSerials.size());
                skipDialog = ConfirmDialogFragment.newInstance(
                        null,
                        alertMessage,
                        R.string.add_more_pods,
                        R.string.done,
                        R.string.how_many_do_i_need
                );
                // The tag given here is the one onNegClick checks before finishing the step.
                skipDialog.show(getFragmentManager(), "skipAddingPodsDialog");
            }
        });
    }

    @Subscribe
    public void onPosClick(ConfirmDialogFragment.PositiveEvent event) {
        // Clears the touch flag when the user chooses to keep adding pods; the timer is not
        // restarted here.
        userTouched = false;
        com.segment.analytics.Analytics.with(getActivity()).track("Continue Adding Pods tap");
    }

    @Subscribe
    public void onNegClick(ConfirmDialogFragment.NegativeEvent event) {
        // Negative events from dialogs with other tags are ignored, so only this skip dialog ends
        // the step.
        if (event.getTag().equals("skipAddingPodsDialog")) {
            finishStep();
            com.segment.analytics.Analytics.with(getActivity()).track("Onboarding - Skip Adding Pods");
        }
    }

    @Subscribe
    public void onNeuClick(ConfirmDialogFragment.DismissAction event) {
        WebActivity.start(getActivity(), getString(com.zendesk.sdk.R.string.app_name), ServerUrl.resolve("https://help.vendor.example/hc/en-us/articles/218308757-How-many-pods-do-I-need-"));
        com.segment.analytics.Analytics.with(getActivity()).track("Onboarding - More info spread Pods");
    }

    private void showDividers() {
        dividerView.setVisibility(View.VISIBLE);
        includeView.setVisibility(View.VISIBLE);
    }

    private void startSpreadAnimation() {
        viewState = ViewState.IN_TRANSITION;
        setBackgroundVisibility(View.VISIBLE);
        setViewsVisibility(View.GONE);

        int[] currentSpinnerLocation = new int[2];
        // Example: the top spinner at screen y 200 and the current spinner at y 900 give 700, and
        // translating by -700 moves the spinner up over the top spinner's place.
        spinnerTop.getLocationOnScreen(currentSpinnerLocation);
        int currentSpinnerTop = currentSpinnerLocation[1];

        int[] nextSpinnerLocation = new int[2];
        spinner.getLocationOnScreen(nextSpinnerLocation);
        int nextSpinnerTop = nextSpinnerLocation[1];

        float relativeYTranslation = nextSpinnerTop - currentSpinnerTop;
        spinner.animate()
                .translationY(-relativeYTranslation)
                .setDuration(getResources().getInteger(R.integer.anim_twice_normal_duration))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showSpreadPods();
                        updateSpreadPods();
                    }
                });
    }

    private void showSpreadPods() {
        viewState = ViewState.SPREAD_PODS;
        setBackgroundVisibility(View.VISIBLE);
        setViewsVisibility(View.GONE);
        viewState = ViewState.SPREAD_PODS;
        nodesLayout.setVisibility(View.VISIBLE);
        showDividers();
    }

    /**
     * Hides or shows the subheader and the tip pager with its indicator together.
     */
    private void setViewsVisibility(int visibility) {
        subHeaderView.setVisibility(visibility);
        circleIndicator.setVisibility(visibility);
        viewPager.setVisibility(visibility);
    }

    private void setBackgroundVisibility(int visibility) {
        progressBarBackground.setVisibility(visibility);
        // The fade-in is played on every call, whatever visibility is passed.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        progressBarBackground.startAnimation(animation);
        gradientBottomEdge.setVisibility(visibility);
        gradientTopEdge.setVisibility(visibility);
    }

    private void updateNodes(List<Node> nodes) {
        collectNodes(nodes);
        updateStatus();
    }

    private void collectNodes(List<Node> nodes) {
        if (nodes != null) {
            for (Node node : nodes) {
                // Only nodes in the CONNECTED state count as seen, while every node counts as
                // claimed; both are sets, so a node reported again is counted once.
                if (node.connectionState == SummaryResponse.ConnectionState.CONNECTED) {
                    seenPodSerials.add(node.id);
                }
                claimedPodSerials.add(node.id);
            }
        }
    }

    private void updateStatus() {
        // Results that arrive while the fragment is detached or hidden are dropped; the next poll
        // or the timer's stop calls this again.
        if (isDetached() || !isVisible()) {
            return;
        }

        int unspreadCount = claimedPodSerials.size() - seenPodSerials.size();

        // With every claimed pod seen, the step finishes from the spread view, or from the initial
        // view once auto-paging has stopped; during IN_TRANSITION, or while the pager is still
        // paging, it waits.
        if (unspreadCount == 0) {
            lookingForPodsView.setText(getString(R.string.looking_for_pods));
            if (viewState == ViewState.SPREAD_PODS || (viewState == ViewState.INITIAL && scrollTimer == null)) {
                finishStep();
            }
        } else {
            lookingForPodsView.setText(getString(R.string.looking_for_x_remaining_pods, unspreadCount));
            // Example: 5 claimed and 2 seen show 3 remaining and start the spinner move from
            // INITIAL, or update the counts if already in the spread view; with only one pod seen
            // just the text changes.
            if (seenPodSerials.size() > 1) {
                if (viewState == ViewState.INITIAL) {
                    startSpreadAnimation();
                } else if (viewState == ViewState.SPREAD_PODS) {
                    updateSpreadPods();
                }
            }
        }

        // Refreshes the skip dialog's counts only while both it and this fragment are attached.
        if (skipDialog != null && skipDialog.isAdded() && !isDetached() && isAdded()) {
            skipDialog.setMessage(getString(R.string.skip_spread_pods_desc, seenPodSerials.size(), claimedPodSerials.size()));
        }
    }

    private void finishStep() {
        sendPodCount();
        // Polling stops so no further node updates reach this step after it hands off.
        pollThread.stop();

        Bundle data = new Bundle();
        // The value stored under this key is the seen count, not the claimed count.
        data.putInt("EXTRA_CLAIMED_POD_COUNT", seenPodSerials.size());

        // Gives the spinner the shared transition name again so the next step can animate it as
        // the king pod.
        ViewCompat.setTransitionName(spinner, getString(R.string.king_pod_transition));
        EventBus.post(new NextStepEvent(spinner, data));
    }

    private void updateSpreadPods() {
        // The same arithmetic as in onActivityCreated: claimed minus seen are still to be placed,
        // and seen minus one have been spread.
        int unspreadCount = claimedPodSerials.size() - seenPodSerials.size();
        int spreadCount = seenPodSerials.size() - 1;
        spreadPodsFragment.updatePods(spreadCount, unspreadCount);
    }

    @Subscribe
    public void onUpdateClaimedPods(StepNodes event) {
        // The event's name is marked seen whatever its connection state, and the event's nodes are
        // then merged and the status rechecked.
        seenPodSerials.add(event.name);
        updateNodes(event.nodes);
    }

    /**
     * The Parcelable wrapper for this enum carries the value by its constant name, so renaming a
     * constant breaks restoring a value saved under the old name.
     */
    @org.parceler.Parcel
    public static enum ViewState {
        INITIAL, IN_TRANSITION, SPREAD_PODS
    }
}
