/*
 * Abstract onboarding screen that finds pods by Bluetooth signal strength and hands them to the
 * naming screen. Loaded nodes are indexed by id in nodesById and the nicknamed ones fill the list;
 * beacon broadcasts reach handlePodSignal, which collects close serials of connected nodes in
 * closePodIds. A delayed animateFoundPods slides the found-pod layout in, flies it to the magnet,
 * fades the tractor beam and starts NameThisPodActivity with request code 5, while the animating
 * flag blocks new animations and list taps. onResume and onPause start and stop the BLE service
 * and receiver; subclasses supply the nearby-pod count.
 */
package com.zenlafen.onBoarding.activity.pod;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.common.SwipeContentActivity;
import com.zenlafen.onBoarding.bluetooth.BeaconData;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.FireAndForgetNetworkCallback;
import com.zenlafen.onBoarding.network.request.BleMode;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.onBoarding.services.PlumeBleService;
import com.zenlafen.onBoarding.util.UiUtils2;
import com.zenlafen.onBoarding.view.TractorBeamView;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Node;
import com.zenlafen.plume.prefs.AppPrefs;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class PodLocateActivity extends SwipeContentActivity<List<Node>> {
    private static final String TAG = "a";
    CustomerRepository customerRepository;
    /**
     * Every loaded node keyed by id, nicknamed or not, so beacon serials can be matched; entries
     * are added or overwritten but never removed here.
     */
    private final Map<String, Node> nodesById = new HashMap<>();
    /**
     * Only nodes with a nickname; updateNodes refills this same list in place because the adapter
     * was built on it, while onActivityResult swaps in a new list and passes it to setNodes.
     */
    private ArrayList<Node> nodes = new ArrayList<>();
    /**
     * Serials of connected nodes last read as close; handlePodSignal changes it under its own
     * lock, and resetScan clears it.
     */
    private final Set<String> closePodIds = new HashSet<>();
    private SuggestedNameAdapter podAdapter;
    private RecyclerView podList;
    private TextView titleText, descriptionText;
    private RelativeLayout foundPodLayout;
    private ImageView firstPodImage, podMagnet;
    private TextView transitionText;
    private View secondPodView;
    private TextView selectBelowText;
    private View badgeView;
    private ObjectAnimator moveAnimator;
    private TractorBeamView tractorBeam;

    /**
     * List position from the latest selectPod, refreshed in the adapter when the naming screen
     * returns.
     */
    private int selectedPosition;
    /**
     * Set once createContentView has bound the views; resetScan touches them, so onResume calls it
     * only after that.
     */
    private boolean viewReady;
    private boolean animating = false;
    /**
     * Set by a state restore; nothing here clears it, so later naming results are ignored for this
     * instance.
     */
    private boolean restored;

    /**
     * onPause disposes this composite and onResume makes a new one, since a disposed
     * CompositeDisposable disposes anything added to it at once.
     */
    private io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    public static void start(Context context) {
        // Opens WhichPodActivity, not this abstract class.
        Intent intent = new Intent(context, WhichPodActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((PlumeApplication) getApplication()).getAppComponent().inject(this);

        hideToolbar();

        com.segment.analytics.Analytics.with(this).screen("Personalize", "Personalize - Pod Locate");
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (viewReady)
            resetScan();

        if (subscriptions.isDisposed())
            subscriptions = new io.reactivex.disposables.CompositeDisposable();

        // Clears a flag that an interrupted animation may have left set, since its end listeners
        // do nothing once the activity is no longer resumed.
        animating = false;
        setRefreshEnabled(false);

        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.intent_bluetooth));
        LocalBroadcastManager.getInstance(this).registerReceiver(bluetoothReceiver, filter);

        // The server-side BLE mode is turned on at every resume but turned off only in onDestroy,
        // so it stays on while paused.
        setBleMode(BleMode.Mode.ON);

        // createContentView also starts the service. Here it restarts only when
        // getData() returns non-null.
        if (getData() != null)
            startService(new Intent(this, PlumeBleService.class));
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.d(TAG, "Service: Stopping BLE Service");

        // Stopping the service and receiver ends readings while paused; disposing subscriptions
        // drops a pending getNodes result so it cannot reach the views.
        stopService(new Intent(this, PlumeBleService.class));
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bluetoothReceiver);
        subscriptions.dispose();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        setBleMode(BleMode.Mode.OFF);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 5 is used by every naming launch here. A successful result must carry
        // EXTRA_POD_NAMES; its list replaces nodes, and resetScan restarts the search for the next
        // pod.
        if (requestCode == 5 && resultCode == RESULT_OK && !restored) {
            podAdapter.notifyItemChanged(selectedPosition);
            nodes = Parcels.unwrap(data.getParcelableExtra("EXTRA_POD_NAMES"));
            podAdapter.setNodes(nodes);
            transitionText.setVisibility(View.GONE);

            resetScan();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        restored = true;
    }

    @Override
    protected View createContentView(ViewGroup container) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_pod_naming, container, false);

        titleText = (TextView) view.findViewById(R.id.TextView_PodNamingTitle);
        descriptionText = (TextView) view.findViewById(R.id.TextView_PodNamingDescription);
        podList = (RecyclerView) view.findViewById(R.id.RecyclerView_namedPodList);
        podList.setHasFixedSize(true);
        podList.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is not attached to podList until refreshListVisibility finds at least one
        // nicknamed node.
        podAdapter = new SuggestedNameAdapter(this, nodes);
        foundPodLayout = (RelativeLayout) view.findViewById(R.id.RelativeLayout_foundPod);
        transitionText = (TextView) view.findViewById(R.id.TextView_transitionElement);
        podMagnet = (ImageView) view.findViewById(R.id.ImageView_podMagnet);
        secondPodView = view.findViewById(R.id.ImageView_foundSecondPod);

        selectBelowText = (TextView) view.findViewById(R.id.TextView_selectBelow);
        badgeView = view.findViewById(R.id.RelativeLayout_badge);
        tractorBeam = (TractorBeamView) view.findViewById(R.id.TractorBeamView);
        tractorBeam.playIntro();
        firstPodImage = (ImageView) view.findViewById(R.id.ImageView_foundFirstPod);

        viewReady = true;

        // onResume also starts the service when getData returns non-null; a second startService on
        // a running service only delivers another start command.
        Intent intent = new Intent(this, PlumeBleService.class);
        startService(intent);

        return view;
    }

    @Override
    protected void bindContentView(View view, List<Node> list) {
        for (Node node : list) {
            nodesById.put(node.id, node);
        }

        updateNodes(list);
    }

    @Override
    protected void loadData() {
        // On error the failure is only logged and the screen keeps whatever it showed before.
        subscriptions.add(customerRepository.getNodes()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(nodes -> {
                            onDataLoaded(nodes);
                        },
                        error -> {
                            Log.e(TAG, "GetNodes failure:", error);
                        }));
    }

    private void updateNodes(List<Node> nodes) {
        // Example: three loaded nodes with one null nickname leave two rows, while all three stay
        // in nodesById and can still be detected.
        this.nodes.clear();
        for (Node node : nodes) {
            if (node.nickname != null) {
                Log.d(TAG, node.nickname);
                this.nodes.add(node);
            }
        }

        podAdapter.notifyDataSetChanged();
        refreshListVisibility();
    }

    private void refreshListVisibility() {
        // An empty list shows the looking-for title with the subclass count; any nicknamed node
        // switches to the selectable list.
        if (nodes.isEmpty()) {
            titleText.setText(getString(R.string.looking_for_x_pods, countNearbyPods(nodesById, closePodIds)));
            descriptionText.setVisibility(View.VISIBLE);
            selectBelowText.setVisibility(View.GONE);
        } else {
            selectBelowText.setVisibility(View.VISIBLE);
            podList.setAdapter(podAdapter);
            podList.setVisibility(View.VISIBLE);
            titleText.setText(R.string.scan_pod_to_label);
            descriptionText.setVisibility(View.GONE);
        }
    }

    private void handlePodSignal(int rssi, String id) {
        Node node = nodesById.get(id);
        // Unknown serials and nodes that are not connected are ignored.
        if (node != null && node.connectionState == SummaryResponse.ConnectionState.CONNECTED) {
            Proximity proximity = classifyDistance(rssi);
            if (proximity == Proximity.CLOSE) {
                synchronized (closePodIds) {
                    closePodIds.add(id);
                }
                // Each close reading posts another call 1.5 seconds later on this thread's
                // Handler; the local broadcast arrives on the main thread, and calls made while an
                // animation runs return at once.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        animateFoundPods();
                    }
                }, 1500);

                Log.d(TAG, "Pod : " + id + " Serial Number : " + rssi);

            } else if (proximity == Proximity.TOO_FAR && !animating) {
                synchronized (closePodIds) {
                    closePodIds.remove(id);
                }
            }
        }
    }

    private void animateFoundPods() {
        // Nothing happens while animating or when the close set emptied during the 1.5-second
        // delay.
        if (animating || closePodIds.isEmpty()) {
            return;
        }

        animating = true;
        // The snapshot fixes which serials go to the naming screen even if readings change the set
        // while the animations run.
        final String[] serials = closePodIds.toArray(new String[closePodIds.size()]);

        if (serials.length == 1) {
            titleText.setText(R.string.found_it);
        } else if (serials.length > 1) {
            showMultipleFound();
        }

        firstPodImage.setVisibility(View.VISIBLE);
        foundPodLayout.setVisibility(View.VISIBLE);

        // Starts one screen height above and overshoots toward a quarter of the magnet's Y
        // position.
        ObjectAnimator slideDown = ObjectAnimator.ofFloat(foundPodLayout, "translationY", -UiUtils2.getScreenHeight(this),
                podMagnet.getY() / 4.0f);
        slideDown.setInterpolator(new OvershootInterpolator(1.5f));
        slideDown.setDuration(getResources().getInteger(R.integer.anim_twice_slow_duration));
        slideDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // If the activity is not resumed when this ends, nothing runs and animating stays
                // true until onResume clears it.
                if (isResumed()) {
                    // An empty set here means resetScan cleared it during the slide, so the layout
                    // goes back up instead of on to the magnet.
                    if (closePodIds.isEmpty()) {
                        returnPodsToStart();
                    } else {
                        flyPodsToMagnet(serials);
                    }
                }
            }
        });
        slideDown.start();
    }

    private void returnPodsToStart() {
        // Clears animating and resets the scan, then shows the layout again because resetScan
        // hides it, so the slide back up off screen is visible.
        animating = false;
        resetScan();
        foundPodLayout.setVisibility(View.VISIBLE);
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(foundPodLayout, "translationY", foundPodLayout.getY(),
                -UiUtils2.getScreenHeight(this));
        slideUp.setDuration(getResources().getInteger(R.integer.anim_slow_duration));
        slideUp.start();
    }

    private void flyPodsToMagnet(final String[] serials) {
        Log.d(TAG, "Service: Stopping BLE Service");
        // The service is stopped so no readings arrive while the naming screen is prepared;
        // onResume starts it again.
        stopService(new Intent(this, PlumeBleService.class));

        ObjectAnimator flyDown = ObjectAnimator.ofFloat(foundPodLayout, "translationY",
                foundPodLayout.getY(), podMagnet.getY());
        flyDown.setInterpolator(new AccelerateInterpolator());
        flyDown.setDuration(getResources().getInteger(R.integer.anim_slow_duration));
        flyDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isResumed()) {
                    // The naming screen opens only after the beam's fade-out ends, through the off
                    // listener set here.
                    tractorBeam.setOffListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            openNamingScreen(serials);
                        }
                    });
                    tractorBeam.fadeOut();
                }
            }
        });
        flyDown.start();
    }

    private void openNamingScreen(String[] serials) {
        // A single serial opens the naming screen right away, without the second-pod transition.
        if (serials.length == 1) {
            transitionText.setVisibility(View.GONE);

            Intent intent = NameThisPodActivity.createIntentForSerials(this, serials, nodes);
            startActivityForResult(intent, 5, setRefreshing(false));

            foundPodLayout.setVisibility(View.INVISIBLE);
        } else {
            // Several serials first slide the second pod image sideways; e.g. screen width 1080,
            // magnet x 440 and image width 200 give 1080 - 440 - 100 = 540, and the naming screen
            // opens with the second-pod transition when the slide ends.
            moveAnimator = ObjectAnimator.ofFloat(secondPodView, "translationX", secondPodView.getX(),
                    UiUtils2.getScreenWidth(this) - podMagnet.getX() - secondPodView.getWidth() / 2);
            moveAnimator.setDuration(getResources().getInteger(R.integer.anim_normal_duration));
            moveAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    badgeView.setVisibility(View.GONE);
                    transitionText.setVisibility(View.GONE);

                    Intent intent = NameThisPodActivity.createIntentForSerials(PodLocateActivity.this,
                            serials, nodes);
                    startActivityForResult(intent, 5, setRefreshing(true));
                    foundPodLayout.setVisibility(View.INVISIBLE);
                }
            });
            moveAnimator.start();
        }
    }

    private void resetScan() {
        tractorBeam.playIntro();
        transitionText.setVisibility(View.GONE);
        closePodIds.clear();
        foundPodLayout.setVisibility(View.INVISIBLE);
        secondPodView.setVisibility(View.INVISIBLE);
        badgeView.setVisibility(View.INVISIBLE);
        refreshListVisibility();

        // A pending multi-pod slide loses its listeners first so it cannot open the naming screen,
        // then reverses with zero duration to put the second pod image back.
        if (moveAnimator != null) {
            moveAnimator.removeAllListeners();
            moveAnimator.setDuration(0);
            moveAnimator.reverse();
            moveAnimator = null;
        }
    }

    private void showMultipleFound() {
        badgeView.setVisibility(View.VISIBLE);
        secondPodView.setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.TextView_badge)).setText(String.valueOf(closePodIds.size()));
        titleText.setText(getString(R.string.found_multiple));
    }

    private Proximity classifyDistance(int distance) {
        // Readings are compared by magnitude: -42 becomes 42 and is CLOSE, -63 becomes 63 and is
        // TOO_FAR; a reading of 0 also counts as CLOSE.
        if (distance < 0)
            distance *= -1;

        if (distance < 50)
            return Proximity.CLOSE;

        return Proximity.TOO_FAR;
    }

    private void setBleMode(BleMode.Mode mode) {
        // Reports the mode for the stored user and location; the fire-and-forget callback means no
        // result is handled.
        CustomerApiClient.putBleMode(AppPrefs.getUserId(), AppPrefs.getLocationId(), mode,
                new FireAndForgetNetworkCallback(), this);
    }

    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The beacon serial is used as the node id for the lookup in nodesById, and a missing
            // RSSI extra reads as 0.
            if (intent.getAction().equalsIgnoreCase(getString(R.string.intent_bluetooth))) {
                BeaconData beacon = intent.getParcelableExtra(getString(R.string.extras_bluetooth));
                int rssi = intent.getIntExtra(getString(R.string.extras_rssi), 0);
                String macAddress = beacon.getSerial();

                handlePodSignal(rssi, macAddress);
            }
        }
    };

    public void selectPod(final Node node, int position) {
        // List taps are ignored while a found-pod animation runs.
        if (animating) {
            return;
        }

        selectedPosition = position;

        foundPodLayout.animate().translationY(podMagnet.getY()).setDuration(0);

        tractorBeam.setOffListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Below Lollipop, with no scene transition, the naming screen starts as soon as
                // the beam is off; the fade-in listener below starts it again only if the activity
                // still reports resumed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent = NameThisPodActivity.createIntentForSerial(PodLocateActivity.this, node.id,
                            node.nickname, nodes);
                    startActivityForResult(intent, 5, setRefreshing(false));
                }

                firstPodImage.setVisibility(View.VISIBLE);
                firstPodImage.setAlpha(0.0f);
                firstPodImage.animate().alpha(1.0f).setDuration(getResources().getInteger(R.integer.anim_normal_duration))
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (isResumed()) {
                                    foundPodLayout.setVisibility(View.INVISIBLE);

                                    Intent intent = NameThisPodActivity.createIntentForSerial(PodLocateActivity.this, node.id,
                                            node.nickname, nodes);
                                    startActivityForResult(intent, 5, setRefreshing(false));
                                }
                            }
                        });
            }
        });

        tractorBeam.fadeOut();
    }

    // Builds the shared-element transition options for the naming screen
    private Bundle setRefreshing(boolean naming) {
        // Below Lollipop an empty Bundle means no shared-element transition. The status and
        // navigation bar backgrounds are shared too, and the navigation bar only when the window
        // has one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return new Bundle();
        } else {
            List<Pair<View, String>> items = new ArrayList<>();
            items.add(Pair.create(findViewById(android.R.id.statusBarBackground), Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME));
            View navigationBar = findViewById(android.R.id.navigationBarBackground);
            if (navigationBar != null) {
                items.add(Pair.create(navigationBar, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME));
            }
            items.add(Pair.create((View) firstPodImage, getString(R.string.naming_first_pod_transition)));
            items.add(Pair.create((View) transitionText, getString(R.string.naming_name_transition)));

            // Only the multi-pod path passes true, adding the second pod image to the shared
            // elements.
            if (naming) {
                items.add(Pair.create((View) secondPodView, getString(R.string.naming_second_pod_transition)));
            }

            // A raw Pair array is created because Java does not allow generic array creation.
            Pair<View, String>[] arrays = items.toArray(new Pair[items.size()]);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, arrays);
            return options.toBundle();
        }
    }

    /**
     * Subclasses derive the count shown in the looking-for title from all known nodes and the
     * current close serials.
     */
    protected abstract int countNearbyPods(Map<String, Node> nodesById, Set<String> closePodIds);

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pod_naming;
    }

    enum Proximity {
        CLOSE,
        TOO_FAR
    }
}
