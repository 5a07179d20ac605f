/*
 * Shows one pod and keeps it current. onCreate reads the serial passed through createIntent, wires
 * the views and builds a PodDetailsPresenter, which then calls back through the view methods here:
 * showNode, showDevices, showRelations and the rest. onResume subscribes to the location's
 * node-alert channel and starts the presenter, and onPause undoes both. Alert events and delete
 * confirmations arrive through the @Subscribe methods. The node field stays null until the first
 * showNode, and the scroll listener, the editor setup and the rename callbacks all depend on it.
 */
package com.zenlafen.onBoarding.activity.pod;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.device.BaseActivity;
import com.zenlafen.onBoarding.adapter.DeviceCardAdapter;
import com.zenlafen.onBoarding.api.NetworkHelper;
import com.zenlafen.onBoarding.fragments.DeletePodDialogFragment;
import com.zenlafen.onBoarding.fragments.HardwareDialogFragment;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.response.LeafToRoot;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.onBoarding.pubnub.holders.AlertIdsCarrier;
import com.zenlafen.onBoarding.util.DialogUtils;
import com.zenlafen.onBoarding.util.InputFocusController;
import com.zenlafen.onBoarding.util.PubNubClient;
import com.zenlafen.onBoarding.util.WifiUtils;
import com.zenlafen.onBoarding.view.LeafToRootView;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Node;
import com.zenlafen.plume.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of one pod: its name (editable, the pod's light blinks while editing), its state, the
 * path of pods to the gateway and the devices connected to it. Reloads when the pod's alerts
 * change.
 */
public class PodDetailsActivity extends BaseActivity implements PodDetailsContract.PodDetailsViewContract {

    private static final String TAG = PodDetailsActivity.class.getSimpleName();

    private static final String EXTRA_POD_SERIAL = "EXTRA_POD_SERIAL";

    /**
     * The app component's inject call at the top of onCreate fills this field and the three after
     * it. The presenter, the delete menu item and the alert channel name all use them.
     */
    AppPreferences setupState;

    PlumeFeatures featureFlags;

    CustomerRepository customerRepository;

    WifiUtils resourceHelper;

    PubNubClient alertStore;

    private PodDetailsContract.PodDetailsPresenterContract presenter;

    private String podSerial;
    /**
     * Null until the presenter's first showNode. showNode uses the null value to detect the first
     * load, and saveNickname's callbacks dereference it, so a rename must not finish before a node
     * is shown.
     */
    private Node node;
    /**
     * Built once in onCreate. The same array is passed to subscribe in onResume and to unsubscribe
     * in onPause.
     */
    private String[] channels;

    private ImageView heroImage;
    private EditText nameText;
    private TextView editButton;
    private TextView statusText;
    private View infoLayout;
    private LeafToRootView leafToRootView;
    private RecyclerView deviceList;
    private TextView noDevicesText;
    private DeviceCardAdapter deviceAdapter;
    /**
     * Null until the options menu is created. hideDeletePodItem may run before that, so
     * deleteHidden stores the request and onCreateOptionsMenu applies it later.
     */
    private MenuItem deletePodItem;
    private boolean deleteHidden;

    /**
     * Non-null only while registered. registerConnectivityListener and
     * unregisterConnectionReceiver use this to avoid registering twice or unregistering something
     * that is not registered.
     */
    private BroadcastReceiver connectionReceiver;

    public static Intent createIntent(Context context, String podSerial) {
        Intent intent = new Intent(context, PodDetailsActivity.class);
        intent.putExtra(EXTRA_POD_SERIAL, podSerial);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((PlumeApplication) getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);

        // Null when the activity is started without createIntent. The value is passed unchanged to
        // the presenter and to putPod.
        podSerial = getIntent().getStringExtra(EXTRA_POD_SERIAL);

        heroImage = (ImageView) findViewById(R.id.ImageView_podHero);
        nameText = (EditText) findViewById(R.id.EditText_podName);
        editButton = (TextView) findViewById(R.id.TextView_editPodName);
        statusText = (TextView) findViewById(R.id.TextView_podStatus);
        infoLayout = findViewById(R.id.LinearLayout_podInfo);
        leafToRootView = (LeafToRootView) findViewById(R.id.LeafToRootView_podDetails);
        noDevicesText = (TextView) findViewById(R.id.TextView_noDevices);

        deviceList = (RecyclerView) findViewById(R.id.RecyclerView_podDevices);
        // A two-column grid. Nested scrolling is off, so the grid moves with the outer
        // NestedScrollView instead of scrolling on its own.
        deviceList.setLayoutManager(new GridLayoutManager(this, 2));
        deviceList.setNestedScrollingEnabled(false);
        deviceAdapter = new DeviceCardAdapter(this);
        deviceList.setAdapter(deviceAdapter);

        // The name editor: the banner shows while editing, and the LED blinks when the ripple is
        // in the layout.
        InputFocusController inputFocusController = new InputFocusController(this);
        View editingBanner = findViewById(R.id.LinearLayout_ledFlashing);
        inputFocusController.bindViews(editingBanner);
        inputFocusController.setRootView(editingBanner);
        setInputFocusController(inputFocusController);

        // The toolbar title follows the name header out of sight while scrolling.
        NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.ScrollView_podDetails);
        // The cast selects NestedScrollView's listener interface as the lambda's type.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // Scroll events before the first node load are ignored.
                    if (node != null) {
                        // The header height is floored at 1, so a header that has not been
                        // measured yet (height 0) is passed as 1.
                        presenter.updateTransition(scrollY, nameText.getTop(), nameText.getBottom(),
                                Math.max(1, nameText.getHeight()));
                    }
                });

        // Created after injection because the constructor receives the injected preferences,
        // repository and WifiUtils, along with the band label string.
        presenter = new PodDetailsPresenter(this, setupState, customerRepository, resourceHelper,
                podSerial, getString(R.string.band_label));

        String locationId = setupState.getLocationId();
        // The channel is the stored location id plus a suffix. For example, location "L1" gives
        // "L1.nodeAlerts".
        channels = new String[] {locationId + ".nodeAlerts"};
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The alert subscription starts before the presenter loads, so alerts that arrive during
        // the load reach onNodeAlertsUpdated.
        alertStore.subscribe(channels);
        presenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        alertStore.unsubscribe(channels);
        presenter.stop();
        // Dropping the receiver here stops a reload while paused. The next
        // registerConnectivityListener call creates a new receiver.
        unregisterConnectionReceiver();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pod_details, menu);
        deletePodItem = menu.findItem(R.id.delete_pod);
        // Applies a hide request that arrived before the menu existed.
        deletePodItem.setVisible(!deleteHidden);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Hardware info goes through presenter.openPod. Delete either sends the auto IP broadcast
        // or opens the delete fragment through the presenter.
        if (item.getItemId() == R.id.view_hardware_info) {
            presenter.openPod();
            return true;
        } else if (item.getItemId() == R.id.delete_pod) {
            // While auto IP is shared, deleting is refused with the broadcast instead.
            if (setupState.isAutoIpShared()) {
                setupState.sendAutoIpBroadcast(getApplicationContext());
            } else {
                presenter.openFragment();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pod_details;
    }

    /**
     * Saves the edited nickname of this pod.
     */
    @Override
    protected void saveNickname() {
        // The name is read when the save runs. On success only the nickname is copied into the
        // loaded node, which is then handed to the presenter and the base class, and the editor is
        // rebuilt. On any error the field reverts and a toast is shown.
        final String name = nameText.getText().toString();
        CustomerApiClient.putPod(AppPrefs.getUserId(), AppPrefs.getLocationId(), podSerial, name,
                new NetworkCallback<Node>() {
                    @Override
                    public void success(Node result) {
                        // Only the nickname is taken from the response; the rest of the node stays
                        // as last loaded.
                        node.nickname = result.nickname;
                        presenter.setPod(node);
                        setNode(node);
                        setupEditor(node.getName(), nameText, editButton, setupState, PodDetailsActivity.this);
                    }

                    @Override
                    public void apiError(ApiError error) {
                        // Reverts the field to the last saved name, so the failed edit is not left
                        // on screen.
                        nameText.setText(node.getName());
                        Toast.makeText(PodDetailsActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void failure(Throwable e) {
                        nameText.setText(node.getName());
                        Toast.makeText(PodDetailsActivity.this, R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                }, this);
    }

    @Override
    public void showSmartThingsHero() {
        heroImage.setImageResource(R.drawable.icon_path_samsung_hub_king);
    }

    @Override
    public void showNode(Node node) {
        // The editor is set up on the first load only (and again after a rename), so a reload does
        // not undo an edit; its LED calls need the node.
        boolean firstLoad = this.node == null;
        this.node = node;
        setNode(node);
        if (firstLoad) {
            setupEditor(node.getName(), nameText, editButton, setupState, this);
        }

        // Connected with a poor-connection alert shows a red "poor connection". Connected without
        // one shows a grey "online". Any other state shows a red "offline".
        if (node.connectionState == SummaryResponse.ConnectionState.CONNECTED) {
            if (Node.getPoorConnectionAlert(node) != null) {
                statusText.setText(R.string.poor_connection);
                statusText.setTextColor(ContextCompat.getColor(this, R.color.colorNegativeRed));
            } else {
                statusText.setText(R.string.online);
                statusText.setTextColor(ContextCompat.getColor(this, R.color.colorGrey));
            }
        } else {
            statusText.setText(R.string.offline);
            statusText.setTextColor(ContextCompat.getColor(this, R.color.colorNegativeRed));
        }

        // Asked after every showNode, so the gateway info follows each reload.
        presenter.showGatewayInfo();
    }

    @Override
    public void showDevices(List<UserDevice> devices) {
        // Swaps the empty text for the grid, replaces the adapter's list and redraws every card.
        noDevicesText.setVisibility(View.GONE);
        deviceList.setVisibility(View.VISIBLE);
        deviceAdapter.setDevices(devices);
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoDevices() {
        deviceList.setVisibility(View.GONE);
        noDevicesText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRelations(List<LeafToRoot> relations, String connection) {
        infoLayout.setVisibility(View.VISIBLE);
        // Passes the view a new ArrayList copy of the relations.
        leafToRootView.setRoots(new ArrayList<>(relations), connection);
    }

    @Override
    public void showRelationsError() {
        // A path of several pods is revealed as its first two rows with a "more" row.
        leafToRootView.show();
    }

    @Override
    public void hideInfoLayout() {
        infoLayout.setVisibility(View.GONE);
    }

    @Override
    public void openHelp() {
        DialogUtils.showApiErrorSnackbar(this, getRootLayout());
    }

    /**
     * Loads again once any network is back.
     */
    @Override
    public void registerConnectivityListener() {
        // Only one receiver at a time. Repeated calls while offline neither stack receivers nor
        // repeat the toast.
        if (connectionReceiver != null) {
            return;
        }
        Toast.makeText(this, R.string.step_event_no_internet_connection, Toast.LENGTH_SHORT).show();
        connectionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (NetworkHelper.isAnyNetworkAvailable(context)) {
                    // Unregisters before reloading, so each lost connection leads to a single
                    // reload.
                    unregisterConnectionReceiver();
                    presenter.loadPodDetails();
                }
            }
        };
        registerReceiver(connectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Back from the BLE locate flow, the name editor opens at once.
     */
    @Override
    public void openNameEditor() {
        enableEditing(nameText, editButton);
    }

    @Override
    public void showRelationsContent() {
        infoLayout.setVisibility(View.VISIBLE);
        leafToRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setToolbarTitle2(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void setTitleColorForScroll(int colorRes, float fraction) {
        // The fraction is clamped to 0..1 and scaled to an alpha of 0..255. For example, 0.5 gives
        // (int) 127.5 = 127, 1.4 gives 255 and -0.2 gives 0.
        int alpha = (int) (255 * Math.max(0f, Math.min(1f, fraction)));
        toolbar.setTitleTextColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(this, colorRes), alpha));
    }

    @Override
    public void showHardwareDialog(Node node) {
        HardwareDialogFragment.newInstance(node).show(getSupportFragmentManager(), "HARDWARE_DIALOG");
    }

    @Override
    public void showResetWarning(DeletePodDialogFragment dialog) {
        dialog.show(getSupportFragmentManager(), "DELETE_POD_DIALOG");
    }

    @Override
    public void hideDeletePodItem() {
        // Stored even when the menu is not built yet, so onCreateOptionsMenu hides the item later.
        deleteHidden = true;
        if (deletePodItem != null) {
            deletePodItem.setVisible(!deleteHidden);
        }
    }

    @Subscribe
    public void onDeletePodConfirmed(DeletePodDialogFragment.DeletePodEvent event) {
        // The name is captured before the delete so the toast can show it after the node is gone.
        final String name = event.node.getName();
        // The delete runs on the io scheduler and reports on the main thread. Success shows the
        // confirmation text followed by the name and closes the screen. An error is logged and
        // shown as a snackbar.
        customerRepository.deleteNode(event.node.id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    Toast.makeText(PodDetailsActivity.this,
                            getString(R.string.delete_certain_pod_confirmation_text) + name, Toast.LENGTH_SHORT).show();
                    finish();
                }, error -> {
                    Log.e(TAG, "DeleteNode failure:", error);
                    DialogUtils.showApiErrorSnackbar(PodDetailsActivity.this, getRootLayout());
                });
    }

    @Subscribe
    public void onNodeAlertsUpdated(AlertIdsCarrier event) {
        // Events with no ids are ignored. Otherwise the ids go to refreshIfPresent.
        if (event.alertIds != null && event.alertIds.ids != null) {
            presenter.refreshIfPresent(event.alertIds.ids);
        }
    }

    private void unregisterConnectionReceiver() {
        // Does nothing when no receiver is registered, so onPause and onReceive can both call it.
        if (connectionReceiver != null) {
            unregisterReceiver(connectionReceiver);
            connectionReceiver = null;
        }
    }
}
