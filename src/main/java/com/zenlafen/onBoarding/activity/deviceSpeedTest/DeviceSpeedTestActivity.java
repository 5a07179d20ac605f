/*
 * Runs the device speed test screen. onCreate builds two arc gauges, device download and upload
 * panels and provider download and upload panels, shows the last stored result, and creates a
 * presenter that starts a test at once. The presenter drives the screen through the SpeedTestView
 * callbacks: onTestStarted, onDownloadStarted, onDownloadProgress, onDownloadFinished,
 * onUploadStarted, onUploadProgress and finally onTestComplete. createJsBridge loads the test page
 * in a WebView and injects a script from assets. On success the layout animates from collapsed to
 * expanded constraints, and the presenter collapses it again later through hideResults; onResume
 * and onPause forward to the presenter's onConfirm and onCancel.
 */
package com.zenlafen.onBoarding.activity.deviceSpeedTest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.design.widget.FloatingActionButton;
import android.support.transition.TransitionManager;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.segment.analytics.Properties;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.activity.common.ToolbarActivity;
import com.zenlafen.onBoarding.activity.ispSpeedTest.DashboardActivity;
import com.zenlafen.onBoarding.activity.deviceSpeedTest.animation.PulseAnimator;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.util.AssetReader;
import com.zenlafen.onBoarding.util.TimeUtils;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import javax.inject.Inject;

/**
 * View half of SpeedTestContract. The presenter delivers every callback on the Android main thread
 * through observeOn, so these methods touch views directly.
 */
public class DeviceSpeedTestActivity extends ToolbarActivity implements SpeedTestContract.SpeedTestView {
    /**
     * Intent extra keys written by start; onCreate reads back the speed source and the pod serial.
     */
    private static final String EXTRA_DEVICE_NAME = "EXTRA_DEVICE_NAME";
    private static final String EXTRA_DEVICE_ICON = "EXTRA_DEVICE_ICON";
    private static final String EXTRA_DEVICE_IP = "EXTRA_DEVICE_IP";
    private static final String EXTRA_SPEED_SOURCE = "EXTRA_SPEED_SOURCE";
    private static final String EXTRA_POD_SN = "EXTRA_POD_SN";

    private WebView webView;
    private FloatingActionButton speedTestButton;
    private SpeedArcController downloadArc;
    private SpeedArcController uploadArc;
    private SpeedResultsView downloadResults;
    private SpeedResultsView uploadResults;
    private LinearLayout ispResultsLayout;
    private TextView cometaryResults;
    private TextView cometaryLevel;
    private TextView testResults;
    private TextView prepareText;
    private TextView ispResultTitle;
    /**
     * Pulses prepareText while a run is being prepared. onTestStarted starts it, and
     * onDownloadStarted or showError stops it.
     */
    private PulseAnimator resultsTransition = new PulseAnimator();
    /**
     * Shared by both progress throttles. It is reset to 0 at the start of each phase so the first
     * event of that phase always passes the 500 ms check.
     */
    private long lastUpdateTime;
    private SpeedTestContract.SpeedTestPresenter presenter;
    /**
     * Set by animateToResults and cleared by hideResults, so that returning to the screen in
     * onResume collapses an expanded result.
     */
    private boolean resultsShown;
    private ConstraintLayout rootLayout2;
    /**
     * Applying one of these two sets to rootLayout2 moves the views between the collapsed and
     * expanded positions.
     */
    private ConstraintSet expandedConstraints = new ConstraintSet();
    private ConstraintSet collapsedConstraints = new ConstraintSet();
    private SpeedResultsView ispDownloadResults;
    private SpeedResultsView ispUploadResults;
    /**
     * Sent only with the analytics results event.
     */
    private String connectedPodSn;

    @Inject
    CustomerRepository customerRepository;

    @Inject
    AppPreferences animationHelper;


    /**
     * The context is cast to Activity, so it must be one. The shared-element transition ties
     * imageView to the transition name taken from a string resource, and SSID is stored as the
     * speed source.
     */
    public static void start(Context context, String deviceName, String deviceIcon, String deviceIp, String SSID, String podSN, ImageView imageView) {
        Intent starter = new Intent(context, DeviceSpeedTestActivity.class);
        starter.putExtra(EXTRA_DEVICE_NAME, deviceName);
        starter.putExtra(EXTRA_DEVICE_ICON, deviceIcon);
        starter.putExtra(EXTRA_DEVICE_IP, deviceIp);
        starter.putExtra(EXTRA_SPEED_SOURCE, SSID);
        starter.putExtra(EXTRA_POD_SN, podSN);
        Activity activity = (Activity) context;
        activity.startActivity(starter,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, context.getString(R.string.device_shared_transition)).toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PlumeApplication) getApplication()).getAppComponent().inject(this);
        removeToolbarElevation();

        rootLayout2 = findViewById(R.id.ConstraintLayout_root);
        // Captures the inflated layout's constraints before anything changes them, so hideResults
        // can restore this exact state.
        collapsedConstraints.clone(rootLayout2);

        expandedConstraints.clone(this, R.layout.activity_speed_test_expand);

        webView = findViewById(R.id.speed_test_webview);
        ispResultsLayout = findViewById(R.id.LinearLayout_ispResults_new);
        ArcView downloadArcView = findViewById(R.id.ArcView_outer);
        // Both gauges start at 0. Only the download arc is started here; onIspResults starts both
        // once it has set the scale.
        downloadArcView.setValue(0);
        downloadArcView.setEndValue(0);
        downloadArcView.start();
        downloadArcView.setDownloadArc(true);
        downloadArcView.setTextColor(ContextCompat.getColor(this, R.color.colorGrey));

        ArcView uploadArcView = findViewById(R.id.ArcView_inner);
        uploadArcView.setValue(0);
        uploadArcView.setEndValue(0);
        uploadArcView.setDownloadArc(false);
        uploadArcView.setTextColor(ContextCompat.getColor(this, R.color.colorGrey));

        prepareText = findViewById(R.id.speed_test_prepare_text);

        TextView connectedPodText = findViewById(R.id.TextView_connectedPod);
        connectedPodSn = getIntent().getStringExtra(EXTRA_POD_SN);
        String currentSpeedSource = getIntent().getStringExtra(EXTRA_SPEED_SOURCE);
        // If the source is null or empty the text would be meaningless, so it is hidden below.
        connectedPodText.setText(getString(R.string.connected_to, currentSpeedSource));

        if (currentSpeedSource == null || currentSpeedSource.isEmpty()) {
            connectedPodText.setVisibility(View.GONE);
        }

        ispResultTitle = findViewById(R.id.isp_result_title);
        // Shows a fixed provider name until onIspResults replaces it with the name from the
        // dashboard response.
        ispResultTitle.setText(String.format(getString(R.string.isp_result_title), "Xfinity"));

        setupDownloadResults();
        setupIspResults();

        testResults = findViewById(R.id.TextView_testResults);
        cometaryLevel = findViewById(R.id.TextView_cometaryLevel);
        cometaryResults = findViewById(R.id.TextView_cometaryResults);

        downloadArc = new SpeedArcController(downloadArcView);
        uploadArc = new SpeedArcController(uploadArcView);

        speedTestButton = findViewById(R.id.FloatingActionButton_speedTest);
        // Manual restart. The button stays hidden while a test runs and reappears after an error
        // or after hideResults.
        speedTestButton.setOnClickListener(v -> {
            prepareText.setText(getString(R.string.preparing_to_check_wifi_speed));
            presenter.start();
        });

        // Fills the summary from stored values before any new test result exists.
        showLastResults(testResults);

        // The presenter is built only after all views are bound, because start immediately calls
        // onTestStarted and createJsBridge, which use webView, the arcs and the panels.
        presenter = new SpeedTestPresenterImpl(this, customerRepository, animationHelper, currentSpeedSource);
        speedTestButton.setVisibility(View.GONE);
        presenter.start();

        com.segment.analytics.Analytics.with(this).screen("Network", "Network - Devicespeedtest");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onConfirm resets the panels if a pause interrupted a test, and collapses the results if
        // a stop was scheduled.
        presenter.onConfirm();

        if (resultsShown) {
            hideResults();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // If a test is running, onCancel reports it as failed, which shows the "interrupted"
        // message with a tap-to-restart link.
        presenter.onCancel();
    }

    /**
     * Inflates the shared speed_results layout once into each container (not attached, then
     * added). The upload copy gets its icon swapped because the layout carries the download icon
     * by default.
     */
    private void setupDownloadResults() {
        LinearLayout download = findViewById(R.id.download);
        View downloadView = getLayoutInflater().inflate(R.layout.speed_results, download, false);
        download.addView(downloadView);

        LinearLayout upload = findViewById(R.id.upload);
        View uploadView = getLayoutInflater().inflate(R.layout.speed_results, upload, false);
        upload.addView(uploadView);
        ((ImageView) upload.findViewById(R.id.speed_test_download_icon)).setImageResource(R.drawable.icon_upload_primary_blue);

        downloadResults = new SpeedResultsView(downloadView);
        uploadResults = new SpeedResultsView(uploadView);
    }

    /**
     * Same construction as setupDownloadResults, for the provider panels that onIspResults fills.
     */
    private void setupIspResults() {
        LinearLayout download = findViewById(R.id.isp_download);
        View downloadView = getLayoutInflater().inflate(R.layout.speed_results, download, false);
        download.addView(downloadView);

        LinearLayout upload = findViewById(R.id.isp_upload);
        View uploadView = getLayoutInflater().inflate(R.layout.speed_results, upload, false);
        upload.addView(uploadView);
        ((ImageView) upload.findViewById(R.id.speed_test_download_icon)).setImageResource(R.drawable.icon_upload_primary_blue);

        ispDownloadResults = new SpeedResultsView((downloadView));
        ispUploadResults = new SpeedResultsView((uploadView));
    }

    /**
     * Picks the description from the download gauge's end value. For example, 75.1 gives blazing,
     * 75 or 30 gives speedy, 29.9 or 10 gives decent, and 9.9 gives basic.
     */
    private int getDeviceDescriptionRes() {
        float speed = downloadArc.getEndValue();
        if (speed > 75) {
            return R.string.blazing_fast_device_desc;
        } else if (speed >= 30 && speed <= 75) {
            return R.string.speedy_device_desc;
        } else if (speed >= 10 && speed < 30) {
            return R.string.decent_device_desc;
        } else {
            return R.string.basic_device_desc;
        }
    }

    /**
     * Uses the same thresholds as getDeviceDescriptionRes, so the title and the description always
     * fall in the same band.
     */
    private int getSpeedTitleRes() {
        float speed = downloadArc.getEndValue();
        if (speed > 75) {
            return R.string.blazing_fast_speed;
        } else if (speed >= 30 && speed <= 75) {
            return R.string.thats_speedy;
        } else if (speed >= 10 && speed < 30) {
            return R.string.hd_streaming_is_no_problem;
        } else {
            return R.string.basic_speed_for_browsing;
        }
    }

    /**
     * Shows the stored result only when all four stored values are set. A zero speed, a zero
     * timestamp or an empty source shows the awaiting text instead, and the timestamp is rendered
     * as relative time.
     */
    private void showLastResults(TextView resultsText){
        float uploadSpeed = animationHelper.getDeviceUploadSpeed();
        float downloadSpeed = animationHelper.getDeviceDownloadSpeed();
        long speedTestTimestamp = animationHelper.getDeviceSpeedTimestamp();
        String speedSource = animationHelper.getDeviceSpeedSource();

        if(uploadSpeed != 0f && downloadSpeed != 0f && speedTestTimestamp != 0 && speedSource != null && !speedSource.isEmpty()){
            resultsText.setText(getString(R.string.download_upload_ago_connected_to_x, downloadSpeed,
                    uploadSpeed,
                    TimeUtils.formatRelativeTime(speedTestTimestamp, true),
                    speedSource));
        } else {

            resultsText.setText(getString(R.string.awaiting_device_speed_test_data));
        }
    }

    /**
     * criticalFailure is true when the test never started and false when it was interrupted.
     * Either way, prepareText becomes a one-shot restart link, download and upload panels are
     * hidden, and the restart button is shown.
     */
    private void showError(boolean criticalFailure) {
        resultsTransition.stopPulse(prepareText, 1);
        prepareText.setVisibility(View.VISIBLE);

        String errorMessage;
        if (criticalFailure) {
            errorMessage = String.format("<font color='#ed1e79'>%s</font>",
                    getString(R.string.speed_test_failed_to_init));
            prepareText.setText(Html.fromHtml(errorMessage), TextView.BufferType.SPANNABLE);
        } else {
            errorMessage = String.format("%s <font color='#6269ff'>%s</font>",
                    getString(R.string.speed_test_interrupted),
                    getString(R.string.speed_test_restart_now));
            prepareText.setText(Html.fromHtml(errorMessage), TextView.BufferType.SPANNABLE);
        }

        prepareText.setOnClickListener(v -> {
            prepareText.setText(getString(R.string.preparing_to_check_wifi_speed));
            // The listener removes itself so a second tap cannot start a second run.
            prepareText.setOnClickListener(null);
            presenter.start();
        });

        downloadResults.hideResultsView();
        uploadResults.hideResultsView();

        speedTestButton.setVisibility(View.VISIBLE);

        // allow the screen to turn off again
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void showStartError() {
        showError(true);
    }

    @Override
    public void resetResults() {
        // Called from onConfirm after an interrupted run. It zeroes both gauges and returns both
        // panels to their waiting state with the icon visible.
        downloadArc.reset();
        uploadArc.reset();

        downloadResults.resetLabels();
        downloadResults.showResultsAnimated();
        downloadResults.showIcon();
        downloadResults.stopArcPulse();

        uploadResults.resetLabels();
        uploadResults.showResultsAnimated();
        uploadResults.showIcon();
        uploadResults.stopArcPulse();
    }

    @Override
    public void onTestStarted() {
        // Clears both tap targets so that taps during a run cannot start another test or open the
        // dashboard.
        ispResultsLayout.setOnClickListener(null);
        prepareText.setOnClickListener(null);

        speedTestButton.setVisibility(View.GONE);

        // reset values to 0
        downloadArc.reset();
        uploadArc.reset();

        downloadResults.resetLabels();
        uploadResults.resetLabels();
        downloadResults.hideResultsView();
        uploadResults.hideResultsView();

        // aniamte text transition
        resultsTransition.startPulse(prepareText);

        // ensure the screen stays on while test is running.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDownloadProgress(double value, boolean lastUpdate){
        // throttle progress update events to once per 500 ms unless we need to update the value one more time.
        if (System.currentTimeMillis() - lastUpdateTime > 500 || lastUpdate) {
            lastUpdateTime = System.currentTimeMillis();
            downloadResults.setSpeed(value);
            // Not animated, so only the end value changes. isAboveMax compares against the scale
            // maximum set in onIspResults, and the speed text pulses while the value exceeds it.
            downloadArc.setValue((float) value, false);
            if (downloadArc.isAboveMax()) {
                downloadResults.pulseArc();
            } else {
                downloadResults.stopArcPulse();
            }
        }
    }

    @Override
    public void onDownloadStarted(){
        // Lets the first download progress event through the throttle.
        lastUpdateTime = 0;
        downloadResults.showSpeedResult(true);
        downloadResults.hideIcon();
        // Opens the upload panel without its fraction while download runs; onUploadStarted shows
        // the fraction.
        uploadResults.expandResults();
        uploadResults.hideFraction();
        resultsTransition.stopPulse(prepareText, 0);
    }

    @Override
    public void onTestComplete(boolean testPassed){
        // show results
        uploadResults.showResultsAnimated();
        uploadResults.showIcon();
        uploadResults.stopArcPulse();

        // Both texts come from the download gauge's last end value and are set even when the test
        // failed.
        cometaryResults.setText(getDeviceDescriptionRes());
        cometaryLevel.setText(getSpeedTitleRes());

        if (testPassed) {
            // The presenter saves results before calling this, so showLastResults and the
            // analytics properties read the new run's values.
            showLastResults(testResults);
            animateToResults();
            Properties analyticsEvent = new Properties();
            analyticsEvent.putValue("connectedTo", connectedPodSn);
            analyticsEvent.putValue("download", animationHelper.getDeviceDownloadSpeed());
            analyticsEvent.putValue("upload", animationHelper.getDeviceUploadSpeed());
            com.segment.analytics.Analytics.with(this).track("Network - Devicespeedtest Results", analyticsEvent);
        } else {
            showError(false);
        }

        // The screen may sleep again; onTestStarted set this flag.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Only after a run ends does tapping the provider results open the dashboard;
        // onTestStarted clears this listener.
        ispResultsLayout.setOnClickListener(v -> {
            DashboardActivity.start(this, false);
        });
    }

    @Override
    public void onDownloadFinished() {
        downloadResults.showIcon();
        downloadResults.stopArcPulse();

        // The upload panel pulses while waiting for the upload phase to begin.
        uploadResults.hideResultsAnimated();
    }

    @Override
    public void onUploadProgress(double value, boolean finalUpdate){
        // throttle progress update events to once per 500 ms unless we need to update the value one more time.
        if (System.currentTimeMillis() - lastUpdateTime > 500 || finalUpdate) {
            lastUpdateTime = System.currentTimeMillis();
            uploadResults.setSpeed(value);
            uploadArc.setValue((float) value, false);
            if (uploadArc.isAboveMax()) {
                uploadResults.pulseArc();
            } else {
                uploadResults.stopArcPulse();
            }
        }
    }

    @Override
    public void onUploadStarted() {
        // Lets the first upload progress event through the throttle.
        lastUpdateTime = 0;

        uploadResults.showSpeedResult(true);
        uploadResults.showResultsAnimated();
        uploadResults.hideIcon();
        uploadResults.showFraction();
    }

    @Override
    public void onIspResults(String ispName, double download, double upload) {
        ispResultTitle.setText(String.format(getString(R.string.isp_result_title), ispName));

        ispDownloadResults.showSpeedResult(false);
        ispUploadResults.showSpeedResult(false);

        ispDownloadResults.setSpeed(download);
        ispUploadResults.setSpeed(upload);

        // Scale max rounds the speed up to the next multiple of 10, with 100 when the speed is
        // unknown. Example: 47.3 gives (47/10+1)*10 = 50, and exactly 50 gives 60.
        float downloadMax;
        if (download == 0) {
            downloadMax = 100;
        } else {
            downloadMax = ((int)download / 10 + 1) * 10f;
        }

        // Zero gives 20, under 100 gives the next whole number, and 100 or more gives the next
        // multiple of 10. Examples: 5.7 gives 6, and 150.2 gives 160.
        float uploadMax;
        if (upload == 0) {
            uploadMax = 20;
        } else if (upload < 100) {
            uploadMax = 1 + (float) Math.floor((float) upload);
        } else {
            uploadMax = ((int)upload / 10 + 1) * 10f;
        }

        // Ticks sit at a quarter and three quarters of max. Example: max 50 gives 0, 13, 38, 50,
        // and max 6 gives 0, 2, 5, 6.
        downloadArc.setTicks(0, Math.round(downloadMax * 0.25f), Math.round(downloadMax * 0.75f), downloadMax);
        uploadArc.setTicks(0, Math.round(uploadMax * 0.25f), Math.round(uploadMax * 0.75f), uploadMax);

        downloadArc.startAnimation();
        uploadArc.startAnimation();
    }

    @Override
    public SpeedTestJsBridge createJsBridge() {
        // Setup the JavaScript Bridge and run the JavaScript in the WebView.
        SpeedTestJsBridge bridge = new SpeedTestJsBridge(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(bridge, "appInterface");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.evaluateJavascript(loadSpeedTestScript(), null);
            }
        });

        String speedTestUrl = com.zenlafen.onBoarding.network.ServerUrl.resolve(getString(R.string.plume_speed_test_url));
        webView.loadUrl(speedTestUrl);

        return bridge;
    }

    /**
     * Reads the script from assets again on every page load.
     */
    private String loadSpeedTestScript() {
        AssetReader assetReader = new AssetReader();
        return assetReader.readAsset(getAssets(), "javascript/plume_speed_test.js");
    }

    /**
     * ChangeBounds animates the views from their collapsed to expanded positions. The presenter
     * then sets an 8-second timer that calls hideResults.
     */
    private void animateToResults() {
        // animate the collapsed layout to be visible with results below
        android.support.transition.ChangeBounds transition = new android.support.transition.ChangeBounds();
        transition.setInterpolator(new AccelerateDecelerateInterpolator());
        TransitionManager.beginDelayedTransition(rootLayout2, transition);

        // apply the expanded constraints to the layout
        expandedConstraints.applyTo(rootLayout2);
        presenter.scheduleStop();
        resultsShown = true;
    }

    @Override
    public void hideResults(){
        // Reverses animateToResults and brings the restart button back.
        resultsShown = false;
        android.support.transition.ChangeBounds transition = new android.support.transition.ChangeBounds();

        // animate the results layout to be hidden below the graph
        transition.setInterpolator(new AccelerateDecelerateInterpolator());
        TransitionManager.beginDelayedTransition(rootLayout2, transition);

        // apply the collapsed constraints to the layout
        collapsedConstraints.applyTo(rootLayout2);

        speedTestButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentLayoutId() {
        // Collapsed layout; activity_speed_test_expand holds the expanded constraints for the same
        // view ids.
        return R.layout.activity_speed_test;
    }
}
