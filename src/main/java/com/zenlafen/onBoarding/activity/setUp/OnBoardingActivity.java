/*
 * Runs a multi-step device setup screen. In onCreate it loads the stored subscription for the
 * current access token. When that lookup ends, it builds an ordered list of step fragments: a
 * short add-pod list, or a full list derived from the home summary passed in the launching intent.
 * It then checks location, Bluetooth and the location permission before showing the first step.
 * stepIndex tracks the current step; bus events mark that step complete, move the index on and
 * swap the next fragment into the single container, with per-type setup such as starting or
 * stopping the background setup service or skipping the step. A local broadcast receiver gathers
 * pod sightings into the shared seen-serial set and node list that later steps receive, and
 * connectivity events swap in an error fragment until the connection returns.
 */
package com.zenlafen.onBoarding.activity.setUp;

import io.reactivex.Observable;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.transition.TransitionInflater;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.zenlafen.onBoarding.activity.common.OnBoardingActivity2;
import com.zenlafen.onBoarding.activity.home.HomeScreenActivity;
import com.zenlafen.onBoarding.activity.setUp.onboarding.AddingNewPodsFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.AllPodsConnectedFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.ConnectToModemFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.ConnectToPowerFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.FirmwareUpdateAvailableFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.MembershipFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.OnboardingStep;
import com.zenlafen.onBoarding.activity.setUp.onboarding.OnboardingStep.NextStepEvent;
import com.zenlafen.onBoarding.activity.setUp.onboarding.OnboardingStep.FirmwareUpdateEvent;
import com.zenlafen.onBoarding.activity.setUp.onboarding.OnboardingStep.StepCompleteEvent;
import com.zenlafen.onBoarding.activity.setUp.onboarding.OnboardingStep.StepNodes;
import com.zenlafen.onBoarding.activity.setUp.onboarding.OnboardingStep.StepRefreshEvent;
import com.zenlafen.onBoarding.activity.setUp.onboarding.OnboardingStep.StepState;
import com.zenlafen.onBoarding.activity.setUp.onboarding.OnboardingStep.StepType;
import com.zenlafen.onBoarding.activity.setUp.onboarding.PersonalizeWifiFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.RestartModemFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.SetUpStepFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.SpreadPodStep;
import com.zenlafen.onBoarding.activity.setUp.onboarding.SubscriptionCompleteFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.SuperPodBootUpFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.WelcomeAboardFragment;
import com.zenlafen.onBoarding.api.FirmwareInfo;
import com.zenlafen.onBoarding.fragments.ConfirmDialogFragment;
import com.zenlafen.onBoarding.fragments.NeedPermissionDialogFragment;
import com.zenlafen.onBoarding.fragments.NetworkErrorFragment;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.network.AppDatabase;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.model.HomeFacade;
import com.zenlafen.onBoarding.network.model.Subscription;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.onBoarding.services.OnBoardingService;
import com.zenlafen.onBoarding.services.OnBoardingService.PodSerialHolder;
import com.zenlafen.onBoarding.util.BluetoothUtil;
import com.zenlafen.onBoarding.util.PubNubClient;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Node;
import com.zenlafen.plume.ui.activity.onboarding.step.ConnectionReceiver;
import com.zenlafen.plume.ui.activity.onboarding.step.ConnectionReceiver.ConnectionStateEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Subclass of OnBoardingActivity2, which supplies layout inflation through getLayoutId and the
 * destroyed flag read in onInternetEvent.
 */
public class OnBoardingActivity extends OnBoardingActivity2 {
    private static final String TAG = OnBoardingActivity.class.getSimpleName();
    @Inject AppDatabase database;
    @Inject AppPreferences session;
    @Inject CustomerApi customerApi;
    @Inject CustomerRepository customerRepository;
    @Inject PubNubClient topologyRegistry;
    @Inject PlumeFeatures featureFlags;

    /**
     * Filled asynchronously from the database in onCreate and may be replaced by a subscription
     * carried in a pod-claimed broadcast; it stays null if nothing is stored, which the
     * MEMBERSHIP_NOT_FOUND case treats the same as MUST_PURCHASE.
     */
    private Subscription subscription;
    /**
     * Ordered setup flow, filled once in onCreate's onComplete before the first showNextStep and
     * afterwards only read by index.
     */
    private final List<OnboardingStep> steps = new ArrayList<>();
    /**
     * Known pods: starts from the home facade's nodes in buildSteps and grows with pods from
     * claimed broadcasts, skipping any that contains already finds.
     */
    private List<Node> nodes = new ArrayList<>();
    /**
     * Serial of every pod-claimed broadcast, handed to the pod spreading and add-pods fragments as
     * EXTRA_SEEN_POD_SERIALS.
     */
    private Set<String> seenPodSerials = new HashSet<>();
    /**
     * Read from the launching intent; selects the short step list and changes how the membership,
     * spread pods and final steps behave.
     */
    private boolean addPodFlow;
    /**
     * Rewritten by each claimed broadcast; the SUPER_POD_BOOT_UP step is skipped unless it is true
     * when that step comes up.
     */
    private boolean superPodPackFlag;
    /**
     * Index of the current step in steps; it equals steps.size() once every step has completed.
     */
    private int stepIndex = 0;

    /**
     * Created only in buildSteps together with ConnectToPowerFragment, which receives it; the
     * broadcast receiver emits to it while the current step is CONNECT_POD_POWER.
     */
    private io.reactivex.subjects.BehaviorSubject<Boolean> stepSubject;
    /**
     * Keeps the super pod dialog from opening more than once; it is reset only by the dialog's OK
     * button.
     */
    private boolean superPodDialogShown;
    /**
     * Kept so onResume can show the dialog again after a pause; set to null when OK is pressed.
     */
    private android.support.v7.app.AlertDialog superPodDialog;
    /**
     * Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy, so it
     * receives claims for the whole life of the activity.
     */
    private final PodClaimedEventListener podClaimedListener = new PodClaimedEventListener();
    /**
     * Non-null after the error screen was shown while offline; onInternetEvent uses that to know
     * the current step must be shown again on reconnect.
     */
    private NetworkErrorFragment loadingFragment;
    /**
     * Registered in onResume and nulled in onPause, so a pause is never asked to unregister a
     * receiver it already removed.
     */
    private ConnectionReceiver connectivityReceiver;
    /**
     * Holds the super pod check subscriptions; cleared in onDestroy so their results stop arriving
     * after the activity is gone.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Wraps the home facade with Parceler under EXTRA_SUMMARY_NODES, the same key buildSteps
     * unwraps. SINGLE_TOP keeps a second launch from stacking a new instance when one is already
     * on top.
     */
    public static void start(Activity activity, HomeFacade homeFacade, boolean addPod) {
        Intent intent = new Intent(activity, OnBoardingActivity.class);
        intent.putExtra("EXTRA_SUMMARY_NODES", Parcels.wrap(homeFacade));
        intent.putExtra("EXTRA_ADD_POD", addPod);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_on_boarding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PlumeApplication)getApplication()).getAppComponent().inject(this);
        addPodFlow = getIntent().getBooleanExtra("EXTRA_ADD_POD", false);
        // Reads the subscription on the io scheduler and handles results on the main thread. Steps
        // are built only when the stream completes, or errors, since onError calls onComplete.
        // That way the flow never starts before the lookup has ended.
        database.subscriptionDao().getSubscription(session.getAccessToken())
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Subscription>() {
                    @Override
                    public void onNext(Subscription s) {
                        subscription = s;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Routes failures into the same step building, so a failed lookup still
                        // starts the flow with subscription left null.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        // The add-pod flow only adds pods, plus a subscription summary for
                        // grandfathered accounts; every other case builds the full list from the
                        // home summary.
                        if (addPodFlow) {
                            steps.add(new AddingNewPodsFragment());

                            if (subscription != null
                                    && subscription.status == Subscription.Status.GRANDFATHERED) {
                                steps.add(new SubscriptionCompleteFragment());
                            }
                        } else {
                            buildSteps();
                        }

                        // The first step is shown only after these checks pass, either here or
                        // from the callbacks they trigger.
                        checkPermissionsAndContinue();
                    }

                    @Override
                    public void onStart() {

                    }
                });
        // Keeps the screen on for the whole setup.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(R.string.intent_pod_claimed));
        LocalBroadcastManager.getInstance(this).registerReceiver(podClaimedListener, intentFilter);

        // Devices without Bluetooth LE get a toast, the activity finishes with RESULT_OK, and the
        // case is tracked for analytics.
        if(!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)){
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
            com.segment.analytics.Analytics.with(this).track("No bluetooth on setup device");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes to the account's topology channel, named from the access token plus
        // ".topology", only while resumed; onPause unsubscribes the same name.
        topologyRegistry.subscribe(session.getAccessToken() + ".topology");
        IntentFilter intentFilter = new IntentFilter();
        connectivityReceiver = new ConnectionReceiver();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // A fresh receiver on each resume; its ConnectionStateEvent is handled by onInternetEvent.
        registerReceiver(connectivityReceiver, intentFilter);

        // Shows a super pod dialog again if it was not dismissed with OK before the pause.
        if (superPodDialog != null) {
            superPodDialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        topologyRegistry.unsubscribe(session.getAccessToken() + ".topology");
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Once every step has completed, back falls through to the default behaviour.
        if (stepIndex >= steps.size()) {
            super.onBackPressed();
            return;
        }
        // On the membership-not-found step, a MembershipFragment may consume the press first; if
        // it does not, goBack ends the activity. Every other step type goes to goBack, which only
        // steps back from the power, modem and pack steps.
        if (steps.get(stepIndex).getStepType() == StepType.MEMBERSHIP_NOT_FOUND) {
            if (steps.get(stepIndex) instanceof MembershipFragment && !((MembershipFragment) steps.get(stepIndex)).handleBackPress()) {
              goBack();
            }
        } else {
            goBack();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void applyHomeUpEnabled() {
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.enable_bt_title);
            builder.setMessage(R.string.enable_bt_msg);
            builder.setPositiveButton(android.R.string.ok, null);
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                                1);
                    }
                }
            });
            builder.show();

        } else {
            showNextStep();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showNextStep();
                } else {
                    // A denied or cancelled request opens the permission dialog, whose retry
                    // action reruns every check through onTryAgainEvent.
                    showPermissionDialog(NeedPermissionDialogFragment.Permission.REQUEST_LOCATION_PERMISSION);
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes onCreate's registration, drops pending super pod checks and stops the setup
        // service that several steps start.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(podClaimedListener);
        disposables.clear();
        stopService(new Intent(this, OnBoardingService.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 7646 is the request code PersonalizeWifiActivity is started with in showStep. Success
        // completes that IN_PROGRESS step and moves on; any other result ends the whole flow.
        if (requestCode == 7646) {
            Log.d(TAG, "Finished personalize Wifi");
            if (resultCode == Activity.RESULT_OK) {
                showNextStep();
                OnboardingStep.logStepStates(steps);
            } else {
                Log.e(TAG, "Personalize Wifi did not exit gracefully");
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == RequestCode.ENABLE_BT.ordinal()) {
            if (resultCode == Activity.RESULT_OK) {
                checkPermissionsAndContinue();
            } else {
                showPermissionDialog(NeedPermissionDialogFragment.Permission.REQUEST_LOCATION_PERMISSION);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the full flow from the summary. Example: gateway not connected, Wi-Fi not
     * provisioned, status neither PODS_ADDED nor FIRMWARE_UPGRADE, both features off. That gives
     * restart modem, connect to modem, connect power, personalize Wi-Fi, set up, spread pods, all
     * pods connected, firmware update and welcome aboard, nine steps.
     */
    private void buildSteps() {
        HomeFacade homeFacade = Parcels.unwrap(getIntent().getParcelableExtra("EXTRA_SUMMARY_NODES"));
        if (homeFacade.nodes != null) nodes = homeFacade.nodes;

        // Completed setups go straight to the home screen and return with steps empty; any later
        // showNextStep then finishes on the size check.
        if (homeFacade.summary.onboardingStatus == SummaryResponse.OnboardingStatus.ON_BOARDING_COMPLETE) {
            HomeScreenActivity.start(this, false);
            finish();
            return;
        }

        // Modem and power steps appear only when the gateway is offline and Wi-Fi is not
        // provisioned. The BehaviorSubject hands its latest value to the power fragment even if
        // that fragment subscribes after the emission.
        if (homeFacade.summary.gatewayConnectionState != SummaryResponse.ConnectionState.CONNECTED &&
                !homeFacade.summary.wifiNetworkProvisioned) {
            steps.add(new RestartModemFragment());
            steps.add(new ConnectToModemFragment());
            ConnectToPowerFragment connectToPodPowerFragment = new ConnectToPowerFragment();
            stepSubject = io.reactivex.subjects.BehaviorSubject.create();
            connectToPodPowerFragment.setSuperPodObservable(stepSubject);
            steps.add(connectToPodPowerFragment);
        }

        if (featureFlags.isMembershipEnabled()) {
            steps.add(new MembershipFragment());
        }
        if (!homeFacade.summary.wifiNetworkProvisioned) {
            steps.add(new PersonalizeWifiFragment());
        } else {
            Log.e(TAG, "Wifi is already provisioned ?");
        }
        if (homeFacade.summary.gatewayConnectionState != SummaryResponse.ConnectionState.CONNECTED) {
            steps.add(new SetUpStepFragment());
        }

        // Pod spreading is dropped once pods are added or an upgrade is pending; the all-connected
        // screen is dropped only for a pending upgrade.
        if (homeFacade.summary.onboardingStatus != SummaryResponse.OnboardingStatus.PODS_ADDED && homeFacade.summary.onboardingStatus != SummaryResponse.OnboardingStatus.FIRMWARE_UPGRADE) {
            steps.add(new SpreadPodStep());
        }
        if (homeFacade.summary.onboardingStatus != SummaryResponse.OnboardingStatus.FIRMWARE_UPGRADE) {
            steps.add(new AllPodsConnectedFragment());
        }

        if (featureFlags.isMembershipEnabled()) {
            steps.add(new SubscriptionCompleteFragment());
        }

        if (featureFlags.isSuperPodEnabled()) {
            steps.add(new SuperPodBootUpFragment());
        }

        // These two are always appended, so the full list is never empty.
        steps.add(new FirmwareUpdateAvailableFragment());
        steps.add(new WelcomeAboardFragment());

        OnboardingStep.logStepStates(steps);
    }

    private void showNextStep() {
        // Advances with no shared-element view and an empty Bundle.
        advanceToNextStep(null, new Bundle());
    }

    /**
     * Completes the current step only if it was showing, then moves the index by at most one. A
     * NOT_STARTED step is not passed over: after goBack from index 2 to 1, step 1 is NOT_STARTED,
     * so showNextStep shows index 1 again.
     */
    private void advanceToNextStep(View view, Bundle arguments) {
        if (stepIndex >= steps.size() || steps.size() < 1) {
            finish();
            return;
        }

        OnboardingStep currentStep = steps.get(stepIndex);
        if (currentStep.getStepState() == StepState.IN_PROGRESS) {
            steps.get(stepIndex).setStepState(StepState.COMPLETE);
            Log.d(TAG, "Mark complete Current Step:" + steps.get(stepIndex).getStepState().toString());
        }

        moveToNextStepIfComplete();
        // Past the last step, the full flow opens the home screen (the flag is always true inside
        // this branch); the add-pod flow just finishes back to its caller.
        if (stepIndex == steps.size()) {
            if (!addPodFlow) {
                Log.d(TAG, "All steps are finished");
                HomeScreenActivity.start(this, !addPodFlow);
            }
            finish();
        } else {
            showStep(view, arguments);
        }
    }

    /**
     * Marks the step in progress, lets it configure the transaction, prepares its arguments by
     * type and replaces the container. A skipping case calls showNextStep, which completes this
     * IN_PROGRESS step and moves past it, and returns before the commit. SUPER_POD_BOOT_UP instead
     * passes its own arguments on, so the next step, for example UPDATE_AVAILABLE reading
     * EXTRA_FIRMWARE_INFO, still sees them.
     */
    private void showStep(View view, Bundle arguments) {
        OnboardingStep startingStep = steps.get(stepIndex);
        // Set before the switch so that a skip through showNextStep finds IN_PROGRESS and marks
        // the step complete.
        startingStep.setStepState(StepState.IN_PROGRESS);
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        startingStep.configureTransition(transaction);

        FirmwareInfo firmwareReference = null;

        switch (startingStep.getStepType()) {
            // Starts the background setup service; it is stopped again by ALL_PODS_CONNECTED,
            // UPDATE_AVAILABLE, WELCOME_ABOARD, goBack from the power step and onDestroy.
            case CONNECT_POD_POWER:
                startService(new Intent(this, OnBoardingService.class));
                break;

            case SHOW_MEMBERSHIP:
                // In the add-pod flow, the membership screen is shown only for MEMBERSHIP
                // subscriptions; in the full flow it always gets the subscription, which may be
                // null.
                if (addPodFlow) {
                    if (subscription.status == Subscription.Status.MEMBERSHIP) {
                        arguments.putParcelable("EXTRA_SUBSCRIPTION", Parcels.wrap(subscription));
                        startingStep.setArguments(arguments);
                    } else {
                        showNextStep();
                        return;
                    }
                } else {
                    arguments.putParcelable("EXTRA_SUBSCRIPTION", Parcels.wrap(subscription));
                    startingStep.setArguments(arguments);
                }
                break;

            // Wi-Fi personalisation runs as a separate activity rather than a fragment, so no
            // transaction is committed; onActivityResult continues the flow.
            case PERSONALIZE_WIFI:
                startingStep.setStepState(StepState.IN_PROGRESS);
                startService(new Intent(this, OnBoardingService.class));
                PersonalizeWifiActivity.start(this, 7646);
                return;

            // Passes the flow flag and the seen serials, plus the known nodes in the add-pod flow.
            // On API 21+ it shares the view sent with the step event under the pod transition
            // name.
            case SPREAD_PODS:
                startService(new Intent(this, OnBoardingService.class));
                arguments.putBoolean("EXTRA_IS_ADD_POD_FLOW", addPodFlow);
                if (addPodFlow) {
                    arguments.putParcelable("EXTRA_CLAIMED_POD_LIST", Parcels.wrap(nodes));
                }

                arguments.putParcelable("EXTRA_SEEN_POD_SERIALS", Parcels.wrap(seenPodSerials));

                if (view != null && Build.VERSION.SDK_INT >= 21) {
                    transaction.addSharedElement(view, getString(R.string.king_pod_transition));
                }

                applyTransitions(startingStep);
                startingStep.setArguments(arguments);
                break;

            case ALL_PODS_CONNECTED:
                applyTransitions(startingStep);
                if (view != null && Build.VERSION.SDK_INT >= 21) {
                    transaction.addSharedElement(view, getString(R.string.king_pod_transition));
                }
                startingStep.setArguments(arguments);
                // All pods are connected, so the setup service is no longer needed.
                stopService(new Intent(this, OnBoardingService.class));
                break;
            case UPDATE_AVAILABLE:
                startingStep.setArguments(arguments);
                // Skipped only when firmware info is present and no upgrade is recommended; with
                // no info the update step is shown.
                if (arguments != null && arguments.containsKey("EXTRA_FIRMWARE_INFO")) {
                    firmwareReference = Parcels.unwrap(arguments.getParcelable("EXTRA_FIRMWARE_INFO"));
                }
                if (firmwareReference != null && !firmwareReference.upgradeRecommended) {
                    showNextStep();
                    return;
                } else {
                    stopService(new Intent(this, OnBoardingService.class));
                }
                break;
            case SETUP_WIFI:
                startService(new Intent(this, OnBoardingService.class));
                break;
            case LOOKING_FOR_PODS:
                startingStep.setArguments(arguments);
                break;
            case MEMBERSHIP_NOT_FOUND:
                startService(new Intent(this, OnBoardingService.class));
                // Shown when there is no subscription or one that must be purchased; every other
                // status skips it.
                if (subscription == null || subscription.status == Subscription.Status.MUST_PURCHASE) {
                    startingStep.setArguments(arguments);
                } else {
                    showNextStep();
                    return;
                }
                break;
            case SUPER_POD_BOOT_UP:
                // Shown only when the latest claimed broadcast reported a super pod pack and the
                // feature is on.
                if (superPodPackFlag) {
                    startingStep.setArguments(arguments);
                } else {
                    advanceToNextStep(null, arguments);
                    return;
                }
                break;
            case WELCOME_ABOARD:
                Log.d(TAG, "Welcome aboard: Stopping OnBoardService Service");
                stopService(new Intent(this, OnBoardingService.class));
                break;
            default:
                break;
        }

        // commitAllowingStateLoss lets steps advance from callbacks that arrive after state has
        // been saved, at the cost that the replacement may not be restored with that state.
        transaction.replace(R.id.fragmentContainer, startingStep).commitAllowingStateLoss();
    }

    /**
     * Advances the index by one only when the current step is COMPLETE.
     */
    private void moveToNextStepIfComplete() {
        OnboardingStep currentStep = steps.get(stepIndex);
        if (currentStep.getStepState() == StepState.COMPLETE) {
            stepIndex++;
            Log.d(TAG, "Start next step :" + currentStep.getStepType());
        }
    }


    /**
     * Back only works from the power, modem and pack steps. The index moves back one and that step
     * is reset to NOT_STARTED, so showNextStep shows it again instead of skipping past it. On the
     * membership-not-found step back leaves the activity; elsewhere it is ignored and tracked for
     * analytics.
     */
    private void goBack() {

        OnboardingStep currentStep = steps.get(stepIndex);

        if (currentStep.getStepType() == StepType.CONNECT_POD_POWER ||
                currentStep.getStepType() == StepType.CONNECT_POD_MODEM ||
                currentStep.getStepType() == StepType.START_WITH_PACK) {
            if (currentStep.getStepType() == StepType.CONNECT_POD_POWER) {
                // Leaving the power step stops the service it started.
                stopService(new Intent(this, OnBoardingService.class));
            }
            // Step back and show the previous step again
            stepIndex--;
            steps.get(stepIndex).setStepState(StepState.NOT_STARTED);
            showNextStep();
        } else if (currentStep.getStepType() == StepType.MEMBERSHIP_NOT_FOUND) {
            super.onBackPressed();
        } else {
            com.segment.analytics.Analytics.with(this).track("Ignored Back");
        }
    }


    /**
     * Reuses one error fragment; its non-null reference is what onInternetEvent checks to restore
     * the step on reconnect.
     */
    private void showLoadingFragment() {
        if (loadingFragment == null) {
            loadingFragment = new NetworkErrorFragment();
        }

        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, loadingFragment).commit();
    }

    /**
     * The tag podClaimedDialog is the one onNegClick matches to show the extra information.
     */
    private void showPodClaimedDialog(String serialNumber) {
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
                getString(R.string.claimed_pod_found),
                getString(R.string.pod_already_claimed_desc, serialNumber), R.string.ok, R.string.more_info);
        dialog.show(getSupportFragmentManager(), "podClaimedDialog");
    }

    /**
     * Steps post this when done, carrying a view for the shared-element transition and arguments
     * for the next step.
     */
    @Subscribe
    public void onStepCompleted(NextStepEvent event) {
        advanceToNextStep(event.view, event.args);
    }

    /**
     * A refresh event from a step follows the same rules as the hardware back button.
     */
    @Subscribe
    public void onBackPressed(StepRefreshEvent event) {
        goBack();
    }

    /**
     * Shows an add-pods fragment outside the step list with the seen serials, connected count and
     * firmware info. stepIndex does not change, so a later NextStepEvent continues from the
     * current step.
     */
    @Subscribe
    public void onAddMorePodsButtonPressed(FirmwareUpdateEvent event) {
        AddingNewPodsFragment podsFragment = new AddingNewPodsFragment();
        int connectedNodeCount = event.nodeCount;
        FirmwareInfo firmwareInfo = event.firmwareInfo;

        Bundle args = new Bundle();
        args.putParcelable("EXTRA_SEEN_POD_SERIALS", Parcels.wrap(seenPodSerials));
        args.putInt("EXTRA_CONNECTED_POD", connectedNodeCount);
        args.putParcelable("EXTRA_FIRMWARE_INFO", Parcels.wrap(firmwareInfo));
        podsFragment.setArguments(args);

        startService(new Intent(this, OnBoardingService.class));
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        transaction.replace(R.id.fragmentContainer, podsFragment).commitAllowingStateLoss();
    }

    /**
     * Ends setup from any step and opens the home screen with true, in either flow.
     */
    @Subscribe
    public void onFinishSetupButtonClicked(StepCompleteEvent event) {
        HomeScreenActivity.start(this, true);
        finish();
    }

    /**
     * On API 21+, the fragment now in the container fades out with the pod shared return
     * transition, and the new step fades in with the matching shared enter transition.
     */
    private void applyTransitions(Fragment currentStep) {
        Fragment previousStep = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

        TransitionInflater inflater = TransitionInflater.from(getBaseContext());
        if (Build.VERSION.SDK_INT >= 21 && previousStep != null && getBaseContext() != null) {
            previousStep.setSharedElementReturnTransition(inflater.inflateTransition(R.transition.spread_pods_transition));
            previousStep.setExitTransition(inflater.inflateTransition(android.R.transition.fade));
            currentStep.setSharedElementEnterTransition(inflater.inflateTransition(R.transition.spread_pods_transition));
            currentStep.setEnterTransition(inflater.inflateTransition(android.R.transition.fade));
        }
    }

    /**
     * Offline on any step except welcome shows the error screen. Back online, if that screen was
     * created and the activity is not destroyed, the current step is shown again with empty
     * arguments.
     */
    @Subscribe
    public void onInternetEvent(ConnectionStateEvent event) {

        if (event.connected) {
            if (loadingFragment != null && !destroyed) {
                loadingFragment = null;
                showStep(null, new Bundle());
            }
        } else if (stepIndex < steps.size() && steps.get(stepIndex).getStepType() != StepType.WELCOME_ABOARD) {
            showLoadingFragment();
        }
    }

    /**
     * The service posts the serial of a pod that is already claimed; the user is told through a
     * confirm dialog.
     */
    @Subscribe
    public void onPodAlreadyClaimed(PodSerialHolder serialHolder) {
        showPodClaimedDialog(serialHolder.serial);
    }

    @Subscribe
    public void onNegClick(ConfirmDialogFragment.NegativeEvent event) {
        // The negative button of the claimed dialog opens a plain dialog with more information.
        if (event.getTag().equals("podClaimedDialog")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.more_info);
            builder.setMessage(R.string.pod_claimed_desc);
            builder.setPositiveButton(android.R.string.ok, null);
            builder.show();
        }
    }

    /**
     * Only ENABLE_BT is read here, by its ordinal.
     */
    public enum RequestCode {
        ENABLE_WIFI, CONNECT_WIFI, ENABLE_BT;
    }

    /**
     * Not cancelable, so only OK dismisses it; OK clears the shown flag and the stored dialog,
     * which allows a later dialog. isRouter picks the router message.
     */
    private void showSuperPodFoundDialog(boolean isRouter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.superpod_found_title);
        builder.setMessage(isRouter ? R.string.superpod_found_message_router : R.string.superpod_found_message);
        builder.setPositiveButton(R.string.dialog_okay, (dialog, which) -> {
            superPodDialogShown = false;
            superPodDialog = null;
        });
        superPodDialog = builder.show();
        superPodDialog.setCancelable(false);
    }

    // Location services, then Bluetooth, then the location permission must be in place before the steps start
    private void checkPermissionsAndContinue() {
        if (!BluetoothUtil.isLocationEnabled(this)) {
            showPermissionDialog(NeedPermissionDialogFragment.Permission.ENABLE_LOCATION);
        } else if (!BluetoothUtil.isBluetoothReady()) {
            // Enabling Bluetooth reports back through onActivityResult, which reruns these checks.
            BluetoothUtil.requestBluetoothEnable(this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23+ also needs the runtime permission, handled in applyHomeUpEnabled.
            applyHomeUpEnabled();
        } else {
            showNextStep();
        }
    }

    /**
     * Adds a dialog fragment without a container; the state-loss commit lets it be shown from
     * onActivityResult and permission callbacks.
     */
    private void showPermissionDialog(NeedPermissionDialogFragment.Permission permission) {
        NeedPermissionDialogFragment fragment = NeedPermissionDialogFragment.newInstance(permission);
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, null);
        transaction.commitAllowingStateLoss();
    }

    @Subscribe
    public void onCallSupportClicked(NeedPermissionDialogFragment.HelpAction event) {
        // Dials the support number from resources and closes the setup flow.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(getString(R.string.support_number)));
        startActivity(intent);
        finish();
    }

    @Subscribe
    public void onTryAgainEvent(NeedPermissionDialogFragment.RetryAction event) {
        checkPermissionsAndContinue();
    }

    @Subscribe
    public void onGoToSettingsEvent(NeedPermissionDialogFragment.SettingsAction event) {
        // Opens the location settings and closes the flow, so setup has to be launched again
        // afterwards.
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        finish();
    }

    /**
     * Handles pod-claimed local broadcasts: it records the seen serial and pods, updates the
     * subscription and super pod flag, and tells the steps.
     */
    public final class PodClaimedEventListener extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent.getAction().equals(getString(R.string.intent_pod_claimed))) {
                // The Handler is bound to the receiving thread's looper; LocalBroadcastManager
                // delivers on the main thread, so this work runs there after onReceive returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        String podSerial = intent.getStringExtra("EXTRA_SEEN_POD_SERIAL");
                        boolean podListComplete = intent.getBooleanExtra("EXTRA_ADD_TO_LIST", false);
                        // The serial is recorded even when the broadcast carries no pods.
                        seenPodSerials.add(podSerial);
                        Set<Node> pods = Parcels.unwrap(intent.getParcelableExtra("EXTRA_PODS"));

                        if (pods != null) {
                            // Pods are merged only when the broadcast marks the list complete and
                            // it is not empty.
                            if (!pods.isEmpty() && podListComplete) {
                                // Add all the seen pods
                                for (Node seenPod : pods) {
                                    if (!nodes.contains(seenPod)) {
                                        nodes.add(seenPod);
                                    }
                                }
                            }
                        }

                        if (intent.hasExtra("EXTRA_SUBSCRIPTION")) {
                            subscription = Parcels.unwrap(intent.getParcelableExtra("EXTRA_SUBSCRIPTION"));
                        }

                        // Send the seen serial and the known nodes to the steps
                        EventBus.post(new StepNodes(podSerial, nodes));

                        // A super pod pack counts only while the super pod feature is enabled.
                        superPodPackFlag = intent.getBooleanExtra("EXTRA_IS_SUPERPOD_PACK", false) && featureFlags.isSuperPodEnabled();

                        // Check whether the seen pod is a super pod
                        boolean showActualFlow = false;
                        // True when the seen serial belongs to a super pod among the reported
                        // pods; a missing pod set counts as empty.
                        for (Node pod : pods != null ? pods : new HashSet<Node>()) {
                            if (pod.isSuperPod() && podSerial.equals(pod.id)) {
                                showActualFlow = true;
                                break;
                            }
                        }

                        // While the power step shows, this emits true unless a super pod pack is
                        // set up and the seen pod is not its super pod. Example: pack flag true
                        // and a regular pod seen gives false.
                        if (steps.get(stepIndex).getStepType() == StepType.CONNECT_POD_POWER) {
                            stepSubject.onNext(showActualFlow || !superPodPackFlag);
                        }

                        // For a complete list in the add-pod flow, fetches nodes and network
                        // config together; zip pairs their first results.
                        if (addPodFlow) {
                            if (podListComplete) {
                                disposables.add(Observable.zip(customerRepository.getNodes(),
                                        customerApi.getNetworkConfig(session.getUserId(), session.getAccessToken()).toObservable(),
                                        (nodes, config) -> new Pair<>(nodes, config))
                                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(pair -> {
                                            boolean superPodFound = false;
                                            boolean gatewayFound = false;
                                            // superPodFound means the seen serial is a super pod;
                                            // gatewayFound means some super pod is the gateway.
                                            for (Node node : pair.first) {
                                                if (node.isSuperPod()) {
                                                    if (podSerial.equals(node.id)) {
                                                        superPodFound = true;
                                                    }
                                                    if (node.isGateway()) {
                                                        gatewayFound = true;
                                                    }
                                                }
                                            }
                                            // The dialog opens only when no super pod is the
                                            // gateway, the seen pod is a super pod and no dialog
                                            // is already showing; router mode picks the message.
                                            if (!gatewayFound && superPodFound && !superPodDialogShown) {
                                                superPodDialogShown = true;
                                                showSuperPodFoundDialog(pair.second.networkModeProvisioned == SummaryResponse.NetworkMode.ROUTER);
                                            }
                                        }, e -> Log.e(TAG, "show superpod found dialog failed", e)));
                            }
                        }
                        Log.i(TAG, "advanceToNextStep onReceive");
                    }
                });
            }
        }
    }
}
