/*
 * Lets the user switch the home network between router-only and auto mode, then waits for the
 * gateway to come back. The current mode from the intent decides which row is clickable. A tap
 * stores the target in selectedMode and shows a confirmation dialog, and the dialog's positive
 * event on the event bus calls switchMode. Once the server accepts the change, waitForRestart
 * polls the home state until the gateway's connection-change time passes the first one seen. It
 * then returns the new mode as the result. onPause disposes the poll, and onResume restarts it
 * while waitingForRestart is set.
 */
package com.zenlafen.onBoarding.activity.settings;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.segment.analytics.Analytics;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.activity.common.ToolbarActivity;
import com.zenlafen.onBoarding.activity.setUp.onboarding.OnboardingStep;
import com.zenlafen.onBoarding.fragments.ConfirmDialogFragment;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.network.response.EmptyResponse;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Node;
import com.zenlafen.plume.prefs.AppPrefs;
import com.squareup.otto.Subscribe;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class NetworkModeActivity extends ToolbarActivity {

    private static final String TAG = NetworkModeActivity.class.getSimpleName();

    @Inject
    AppPreferences wifiManager;

    @Inject
    CustomerApi customerApi;

    /**
     * Written by a row tap and read when the positive dialog event arrives; stays null if no row
     * was tapped.
     */
    private SummaryResponse.NetworkMode selectedMode;
    /**
     * Baseline for the gateway's connection-change time; cleared after a successful switch so the
     * next connected sample sets it.
     */
    private Date lastConnectionChange;
    private ProgressDialog restartDialog;
    /**
     * Never cleared once set, so every later resume restarts polling until the activity finishes.
     */
    private boolean waitingForRestart;
    /**
     * Holds the poll most recently started; each waitForRestart call replaces it, so onPause
     * disposes only the latest.
     */
    private io.reactivex.disposables.Disposable subscription;

    public static void start(Activity context, SummaryResponse.NetworkMode mode) {
        Intent intent = new Intent(context, NetworkModeActivity.class);
        intent.putExtra("MODE_EXTRA", Parcels.wrap(mode));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PlumeApplication) getApplication()).getAppComponent().inject(this);

        Analytics.with(this).screen("Advanced Settings", "Advanced Settings - Network Mode");
        setUpModeRows();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Null until waitForRestart first runs; disposing stops the repeat and retry timers while
        // the screen is paused.
        if (this.subscription != null) {
            this.subscription.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (waitingForRestart) {
            waitForRestart();
        }
    }

    private void setUpModeRows() {
        // If the extra holds no mode, currentMode is null, which is not ROUTER, so the router row
        // becomes clickable.
        SummaryResponse.NetworkMode currentMode = Parcels.unwrap(getIntent().getParcelableExtra("MODE_EXTRA"));
        View autoModeContainer = findViewById(R.id.LinearLayout_autoMode);
        // Only the row for the other mode gets a listener; the row for the current mode ignores
        // taps.
        if (currentMode == SummaryResponse.NetworkMode.ROUTER) {
            autoModeContainer.setOnClickListener(view -> {
                selectedMode = SummaryResponse.NetworkMode.AUTO;
                Analytics.with(NetworkModeActivity.this).track("Tapped to select auto mode");
                showSwitchDialog();
            });
        } else {
            View routerModeContainer = findViewById(R.id.LinearLayout_routerMode);
            routerModeContainer.setOnClickListener(view -> {
                selectedMode = SummaryResponse.NetworkMode.ROUTER;
                showSwitchDialog();
                Analytics.with(NetworkModeActivity.this).track("Tapped to select router mode");
            });
        }

        if (wifiManager.isSamsungEnabled()) {
            TextView autoMode = (TextView) findViewById(R.id.auto_mode_description);
            autoMode.setText(R.string.samsung_in_auto_mode_desc);

            TextView routerOnlyMode = (TextView) findViewById(R.id.router_mode_description);
            routerOnlyMode.setText(R.string.samsung_router_only_desc);
        }

        setToolbarTitle(getString(R.string.select_networking_mode));
        removeToolbarElevation();
    }

    private void switchMode(SummaryResponse.NetworkMode selectedMode) {
        CustomerApiClient.putNetworkMode(AppPrefs.getUserId(), AppPrefs.getLocationId(), selectedMode, new NetworkCallback<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) {
                // The dialog is shown only while resumed and polling starts either way;
                // restartDialog may then be null, which the dismiss check allows for.
                if (isResumed()) {
                    restartDialog = ProgressDialog.show(NetworkModeActivity.this, getString(R.string.restarting_plume), getString(R.string.this_can_take_up_to_90_seconds), true);
                }
                // Reset so the first connected gateway sample after this switch becomes the new
                // baseline.
                lastConnectionChange = null;
                waitForRestart();
            }

            @Override
            public void apiError(ApiError error) {
                // Errors only show a toast; waitingForRestart stays unset, so no polling begins.
                Toast.makeText(NetworkModeActivity.this, getString(R.string.plume_network_down), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure(Throwable e) {
                Toast.makeText(NetworkModeActivity.this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }, this);
    }

    // Polls the home state every 5 seconds until the gateway reports a newer connection change.
    private void waitForRestart() {

        // Set before subscribing so a pause and resume in the middle of polling starts it again.
        waitingForRestart = true;

        List<String> fields = new ArrayList<>();
        fields.add("summary");
        fields.add("nodes");

        // TextUtils.join yields "summary,nodes" as the field list. repeatWhen resubscribes 5
        // seconds after each completed response, and retryWhen turns every error into a 5-second
        // timer, so neither completion nor errors end the stream; only dispose stops it.
        this.subscription = customerApi.getHomeFacade(wifiManager.getUserId(), wifiManager.getAccessToken(), TextUtils.join(",", fields))
                .toObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .repeatWhen(completed -> completed.delay(5, TimeUnit.SECONDS))
                .retryWhen(errors -> errors.flatMap((io.reactivex.functions.Function<Throwable, ObservableSource<Long>>) error -> Observable.timer(5, TimeUnit.SECONDS)))
                .subscribe(model -> {
                    // Samples where the gateway is not reported as connected are skipped, and
                    // polling continues.
                    if (model.summary.gatewayConnectionState == null || model.summary.gatewayConnectionState != SummaryResponse.ConnectionState.CONNECTED) {
                        return;
                    }

                    Node gateway = null;

                    for (Node n : model.nodes) {
                        if (n.isGateway()) {
                            gateway = n;
                            break;
                        }
                    }

                    // No gateway node in this sample means no timestamp to compare, so it waits
                    // for the next poll.
                    if (gateway == null) {
                        return;
                    }

                    // The first connected sample seeds the baseline. If it is T, later samples
                    // still at T do nothing, and a sample at T+90s compares greater, which
                    // finishes the screen.
                    if (lastConnectionChange == null) {
                        lastConnectionChange = gateway.connectionStateChangeAt;
                    }

                    if (gateway.connectionStateChangeAt.compareTo(lastConnectionChange) > 0) {
                        // Disposed before finishing so no further poll or timer fires for the
                        // closing activity.
                        subscription.dispose();
                        if (restartDialog != null) {
                            restartDialog.dismiss();
                        }
                        Intent returnIntent = new Intent();
                        // The result carries the mode chosen by the row tap.
                        returnIntent.putExtra("NETWORK_MODE", Parcels.wrap(selectedMode));
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                });
    }

    private void showSwitchDialog() {
        ConfirmDialogFragment dialogfragment = ConfirmDialogFragment.newInstance(getString(R.string.switch_networking_mode),
                getString(R.string.a_network_reboot_reqd), R.string.restart, R.string.alert_dialog_cancel_label);
        dialogfragment.show(getSupportFragmentManager(), "switchModeDialog");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and up the activity finishes through its exit transition, with explicit
            // slide animations; older versions keep the default back behaviour.
            finishAfterTransition();
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void onPosClick(ConfirmDialogFragment.PositiveEvent event) {
        // Uses whatever selectedMode the last row tap stored.
        this.switchMode(this.selectedMode);
    }

    /**
     * Cancel does nothing; selectedMode stays set until the next tap overwrites it.
     */
    @Subscribe
    public void onNegClick(ConfirmDialogFragment.NegativeEvent event) {
    }

    @Subscribe
    public void onStepCompleted(OnboardingStep.NextStepEvent event) {
        // Finishes with RESULT_OK but no data, unlike the restart path, which adds NETWORK_MODE.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.select_networking_mode;
    }
}
