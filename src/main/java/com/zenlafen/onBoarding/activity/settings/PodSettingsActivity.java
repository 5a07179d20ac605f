/*
 * Shows the nodes for the current location in a list, with actions to add, buy, rename, delete and
 * inspect them. onResume subscribes topologyStore to the location's topology channel, recreates
 * the disposable container if needed and calls refresh. onPause unsubscribes and disposes any
 * pending requests. loadData fetches nodes on the io scheduler and passes them to onDataLoaded on
 * the main thread, and bindContentView pushes them into the NodeAdapter. When
 * settings.isSamsungEnabled() is true, the title, menu and button actions switch to their hub
 * variants.
 */
package com.zenlafen.onBoarding.activity.settings;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.common.SwipeContentActivity;
import com.zenlafen.onBoarding.activity.common.WebActivity;
import com.zenlafen.onBoarding.activity.pod.WhichPodActivity;
import com.zenlafen.onBoarding.adapter.NodeAdapter;
import com.zenlafen.onBoarding.fragments.DeletePodDialogFragment;
import com.zenlafen.onBoarding.fragments.HardwareDialogFragment;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.util.DialogUtils;
import com.zenlafen.onBoarding.util.PubNubClient;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Node;
import com.zenlafen.plume.prefs.AppPrefs;

import java.util.List;

import javax.inject.Inject;

/**
 * Activity which displays settings information for all the pods in a given locationId
 * <p>
 * If Samsung flow, then it is for hubs
 */
public class PodSettingsActivity extends SwipeContentActivity<List<Node>> {
    private static final String TAG = PodSettingsActivity.class.getCanonicalName();
    @Inject
    PlumeFeatures podFlow;
    @Inject
    AppPreferences settings;
    @Inject
    CustomerRepository customerRepository;
    private RecyclerView podList;
    private TextView setupPodButton;
    @Inject
    PubNubClient topologyStore;
    /**
     * Holds the node fetch and delete requests so onPause can dispose them together.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * The screen analytics call is made right after the activity is started.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PodSettingsActivity.class);
        context.startActivity(intent);
        com.segment.analytics.Analytics.with(context).screen("Network", "Network - Pod List");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        removeToolbarElevation();
        ((PlumeApplication) getApplication()).getAppComponent().inject(this);
        // Injection has to come before this check because settings is an injected field.
        if (settings.isSamsungEnabled()) {
            setToolbarTitle(R.string.hubs);
        } else {
            setToolbarTitle(R.string.pods);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The channel name is the stored location id plus ".topology", and onPause builds the same
        // name to unsubscribe.
        String locationId = AppPrefs.getLocationId();
        topologyStore.subscribe(locationId + ".topology");

        // A disposed CompositeDisposable disposes anything added to it at once, so after onPause a
        // new one is needed before refresh adds requests.
        if (subscriptions.isDisposed()) {
            subscriptions = new CompositeDisposable();
        }

        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();

        String locationId = AppPrefs.getLocationId();
        topologyStore.unsubscribe(locationId + ".topology");

        subscriptions.dispose();
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_pod_settings, parent, false);

        podList = (RecyclerView) contentView.findViewById(R.id.RecyclerView_devices);
        podList.setLayoutManager(new LinearLayoutManager(this));
        podList.setNestedScrollingEnabled(true);
        podList.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
            .colorResId(R.color.line_divider)
            .build());
        podList.setAdapter(new NodeAdapter(this, settings, podFlow));

        setupPodButton = (TextView) contentView.findViewById(R.id.TextView_setupPod);
        // Branches on the same flag. Analytics is tracked on every tap, before and regardless of
        // the dialog's answer.
        setupPodButton.setOnClickListener((v) -> {
            if (settings.isSamsungEnabled()) {
                DialogUtils.showConfirmDialog(PodSettingsActivity.this,
                    R.layout.dialog_add_smartthings_hub,
                    new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean value) {
                            // Only a positive answer acts. The package named by
                            // smartthings_deeplink is launched if installed; otherwise its store
                            // page opens, trying the market URI first and the web store page if no
                            // app handles that.
                            if (value) {
                                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getString(R.string.smartthings_deeplink));
                                if (launchIntent != null) {
                                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    startActivity(launchIntent);//null pointer check in case package name was not found
                                } else {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getString(R.string.smartthings_deeplink))));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getString(R.string.smartthings_deeplink))));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            } else {
                // With the flag off, onboarding opens directly, without a dialog.
                podFlow.openOnBoarding(this, null, true);
            }

            com.segment.analytics.Analytics.with(PodSettingsActivity.this).track("User tapped \"Add a Plume Pod...\" from pod settings screen");
        });


        return contentView;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu, and with it the naming and delete-all items, exists only when the flag is off.
        if (!settings.isSamsungEnabled()) {
            getMenuInflater().inflate(R.menu.pod_settings, menu);
        }
        return true;
    }

    /**
     * Replaces the adapter's nodes and redraws the whole list.
     */
    @Override
    protected void bindContentView(View contentView, List<Node> nodes) {
        ((NodeAdapter) podList.getAdapter()).setNodes(nodes);
        podList.getAdapter().notifyDataSetChanged();

        // Whether any super pod is present selects the buy link: with one, TextView_buyAPod is
        // shown; with none, TextView_buyASuperPod. For nodes [regular, super], the first is shown.
        boolean hasSuperPod = false;
        for (Node node : nodes) {
            if (node.isSuperPod()) {
                hasSuperPod = true;
            }
        }
        // Buy links appear only when isPlumeBrandB is true. This method never hides either link
        // again.
        if (podFlow.isPlumeBrandB()) {
            TextView buyPodTextView = (TextView) contentView.findViewById(hasSuperPod ? R.id.TextView_buyAPod : R.id.TextView_buyASuperPod);
            buyPodTextView.setVisibility(View.VISIBLE);
            buyPodTextView.setOnClickListener((v) -> {
                // With the flag set, the buy URL from resources is resolved through ServerUrl and
                // opened in WebActivity. Otherwise podFlow handles the purchase.
                if (settings.isSamsungEnabled()) {
                    WebActivity.start(this, getResources().getString(com.zendesk.sdk.R.string.app_name), com.zenlafen.onBoarding.network.ServerUrl.resolve(getResources().getString(R.string.buy_hub_url)));
                } else {
                    podFlow.openBuyPod(this);
                }

                com.segment.analytics.Analytics.with(PodSettingsActivity.this).track("Support - Buy a Pod");
            });
            if (settings.isSamsungEnabled()) {
                setupPodButton.setText(R.string.set_up_new_smartthings_hubs);
                buyPodTextView.setText(R.string.buy_a_hub);
            }
        }
    }

    @Override
    protected void loadData() {
        // Network work runs on the io scheduler and results arrive on the main thread. Errors are
        // only logged, and onDataLoaded is not called for them.
        subscriptions.add(customerRepository.getNodes()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(nodes -> onDataLoaded(nodes),
                error -> Log.e(TAG, "GetNodes failure:", error)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When isAutoIpShared is true, the naming item only sends a broadcast and consumes the
        // event. Otherwise WhichPodActivity starts and the item also goes to super.
        if (item.getItemId() == R.id.pod_naming_item) {
            if (settings.isAutoIpShared()) {
                settings.sendAutoIpBroadcast(getApplicationContext());
                return true;
            }
            WhichPodActivity.start(PodSettingsActivity.this);
        } else if (item.getItemId() == R.id.delete_all_pods) {
            ResetAllPodsActivity.start(PodSettingsActivity.this);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Otto handler for a confirmed delete. The name is read before the async call so the toast can
     * show it after the node is gone, and a successful delete refreshes the list. The analytics
     * event is sent at once, before the result is known.
     */
    @com.squareup.otto.Subscribe
    public void onDeleteNodeClickEvent(DeletePodDialogFragment.DeletePodEvent event) {
        final String name = event.node.getName();

        subscriptions.add(customerRepository.deleteNode(event.node.id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(() -> {
                Toast.makeText(PodSettingsActivity.this, getResources().getString(R.string.delete_certain_pod_confirmation_text) + name, Toast.LENGTH_SHORT).show();
                refresh();
            }, error -> Log.e(TAG, "DeleteNodes failure:", error)));

        com.segment.analytics.Analytics.with(PodSettingsActivity.this).track("User deletes all Pods");
    }

    /**
     * Otto handler that opens the hardware dialog for the node the adapter reported.
     */
    @com.squareup.otto.Subscribe
    public void openPodHardwareInfo(NodeAdapter.NodeEvent event) {
        HardwareDialogFragment dialog = HardwareDialogFragment.newInstance(event.node);
        dialog.show(getSupportFragmentManager(), "HARDWARE_DIALOG");
    }
}
