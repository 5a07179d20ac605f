/*
 * Runs the ISP speed dashboard screen: a greeting, a pager of speed charts, a speed-level summary
 * and a speed test sheet. createContentView builds the views once and loadData fetches a
 * DashboardResponse. bindContentView receives the response, wires the download and upload toggle,
 * writes the speed-level text, hands the response to SpeedTestPagerAdapter and subscribes to the
 * location's dashboard channel. Otto events drive the speed test. onSpeedTest switches the pager
 * and sheet into a running state. onDashboardEvent merges a finished result into the held data and
 * shows it, then hides the sheet after five seconds. onPause unsubscribes from the channel and
 * disposes both Rx subscriptions.
 */
package com.zenlafen.onBoarding.activity.ispSpeedTest;

import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.segment.analytics.Properties;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.activity.common.SwipeContentActivity;
import com.zenlafen.onBoarding.network.ApiException;
import com.zenlafen.onBoarding.network.ConnectionException;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.model.SpeedLevel;
import com.zenlafen.onBoarding.network.response.DashboardResponse;
import com.zenlafen.onBoarding.pubnub.holders.DashboardModelHolder;
import com.zenlafen.onBoarding.pubnub.model.DashboardObject;
import com.zenlafen.onBoarding.util.DialogUtils;
import com.zenlafen.onBoarding.util.PubNubClient;
import com.zenlafen.onBoarding.util.TimeUtils;
import com.zenlafen.onBoarding.view.SimplePageChangeListener;
import com.zenlafen.onBoarding.view.SpeedTestBottomSheet;
import com.zenlafen.onBoarding.view.speedschart.SpeedsChartUtils;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.prefs.StringTruncator;
import com.zenlafen.plume.kappa.R;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class DashboardActivity extends SwipeContentActivity<DashboardResponse> {
    private static final String TAG = DashboardActivity.class.getSimpleName();

    private Button downloadButton;
    private Button uploadButton;
    private TextView speedLevelView;
    private ViewPager viewPager;
    private SpeedTestPagerAdapter speedTestAdapter;
    private SpeedTestBottomSheet speedTestSheet;
    /**
     * Holds the dashboard fetch started in loadData; it is disposed in onPause.
     */
    private Disposable dataSubscription;
    /**
     * Holds the five-second timer that hides the speed test sheet. It is disposed in onPause and
     * when a new test starts, so an earlier timer cannot hide a later run's sheet.
     */
    private Disposable hideSubscription;

    @Inject
    CustomerRepository customerRepository;

    @Inject
    PubNubClient preferences;

    @Inject
    AppPreferences settings;

    public static void start(Activity activity, boolean isFromOnboarding) {
        Intent intent = new Intent(activity, DashboardActivity.class);
        intent.putExtra("EXTRA_FROM_ONBOARDING", isFromOnboarding);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PlumeApplication)getApplication()).getAppComponent().inject(this);

        hideToolbar();
        setRefreshEnabled(false); //disabling swipe refresh

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Subscribes again only once data is present, because the first subscription is made in
        // bindContentView after a load.
        if(getData() != null){
            preferences.subscribe(AppPrefs.getLocationId() + ".dashboard");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Builds the channel name the same way as the subscribe calls, so the two names match.
        preferences.unsubscribe(AppPrefs.getLocationId() + ".dashboard");
        if (dataSubscription != null) {
            dataSubscription.dispose();
        }
        if (hideSubscription != null) {
            hideSubscription.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected View createContentView(ViewGroup rootView) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_isp_speed_test, rootView, false);

        //view pager
        viewPager = view.findViewById(R.id.ViewPager_graph);
        TabLayout tabLayout = view.findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);

        setSupportActionBar(view.findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }

        TextView greetingText = view.findViewById(R.id.TextView_greeting);
        String userName = StringTruncator.truncateFirstWord(AppPrefs.getUserName());
        int greetingString = TimeUtils.getGreetingResId();
        greetingText.setText(getString(R.string.name_greeting, getString(greetingString), userName));
        speedLevelView = view.findViewById(R.id.TextView_speedLevel);
        speedTestSheet = view.findViewById(R.id.View_checkSpeed);

        speedTestAdapter = new SpeedTestPagerAdapter(this);
        viewPager.setAdapter(speedTestAdapter);
        // Keeps two pages on each side of the current one alive, so switching pages does not
        // rebuild their charts.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new SimplePageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                Properties event = new Properties();
                event.putValue("Time View", speedTestAdapter.getPageTitle(position));
                com.segment.analytics.Analytics.with(DashboardActivity.this).screen("Network", "Network - Dashboard ", event);
            }
        });

        return view;
    }

    @Override
    protected void bindContentView(View rootView, DashboardResponse response) {
        Properties event = new Properties();
        // The page listener reports only page changes, so the initial first page is reported here
        // on each bind.
        event.putValue("Time View", speedTestAdapter.getPageTitle(0));
        com.segment.analytics.Analytics.with(this).screen("Network", "Network - Dashboard ", event);

        bindButtons(rootView);

        showSpeedLevel(response);

        speedTestAdapter.setDashboardResponse(response);

        preferences.subscribe(AppPrefs.getLocationId() + ".dashboard");
    }

    @Override
    protected void loadData() {
        // Recomputes chart indices and refreshes the speed-level text from fresh data. API errors
        // show the error state and connection errors go to onLoadError. Any other error is
        // printed and shows the error state.
        dataSubscription = customerRepository.getDashboard()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((DashboardResponse response) -> {
                    // Computes the chart indices before the response is handed on, so the charts
                    // read indices that are already set; onDashboardEvent repeats this after it
                    // changes the chart.
                    SpeedsChartUtils.computeAllIndices(response);
                    // The loaded data was never handed on, so the screen stayed on its loading
                    // view; onDataLoaded binds it (bindContentView shows the speed level).
                    onDataLoaded(response);
                }, (Throwable throwable) -> {
                    // An API error logs the server message, and any error other than a connection
                    // error shows the error state.
                    if (throwable instanceof ApiException) {
                        ApiException error = (ApiException) throwable;
                        Log.e(TAG, error.getApiError().getMessage());
                        showErrorState();
                    } else if (throwable instanceof ConnectionException) {
                        Log.d(TAG, "DashboardActivity downloadData failed", throwable);
                        onLoadError(throwable);
                    } else {
                        throwable.printStackTrace();
                        showErrorState();
                    }
                });
    }

    private void bindButtons(View view) {
        downloadButton = view.findViewById(R.id.Button_download);
        uploadButton = view.findViewById(R.id.Button_upload);
        // The two buttons act as one toggle: the tapped button is disabled and the other enabled,
        // so the disabled button marks the current mode. notifyDataSetChanged redraws the pages in
        // the new mode.
        downloadButton.setOnClickListener((View v) -> {
            v.setEnabled(false);
            uploadButton.setEnabled(true);
            speedTestAdapter.setShowDownload(true);
            speedTestAdapter.notifyDataSetChanged();
            com.segment.analytics.Analytics.with(this).track("Network - Dowload Tap");
        });
        uploadButton.setOnClickListener((View v) -> {
            v.setEnabled(false);
            downloadButton.setEnabled(true);
            speedTestAdapter.setShowDownload(false);
            speedTestAdapter.notifyDataSetChanged();
            com.segment.analytics.Analytics.with(this).track("Network - Upload Tap");
        });
    }

    private void showSpeedLevel(DashboardResponse response) {
        // A missing speed level hides the text and skips the click listener.
        SpeedLevel speedLevel = response.dashboard.mostRecent.speedLevel;

        if (speedLevel == null) {
            // hide speedLevel textView and return
            speedLevelView.setVisibility(View.GONE);
            return;
        }

        // A dashboard that has not been optimized shows the preparing message instead of speed
        // figures.
        if (!response.dashboard.hasBeenOptimized) {
            speedLevelView.setText(getString(R.string.your_wifi_is_preparing_for));
        } else {
            showSpeedLevelInfo(response.dashboard.mostRecent.download, response, speedLevel);
        }

        speedLevelView.setVisibility(View.VISIBLE);
        // Each call sets a new listener in place of the old one. The bottom sheet layout depends
        // on the settings flag.
        speedLevelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // launch bottom sheet
                DialogUtils.showBottomSheet(DashboardActivity.this,
                        settings.isSamsungEnabled() ? R.layout.speed_level_desc_smartthings : R.layout.speed_level_desc);
                speedTestSheet.animate();
            }
        });
    }

    private void showSpeedLevelInfo(float recentSpeedMbps, DashboardResponse response, SpeedLevel speedLevel) {
        String speedLevelTitle = getString(speedLevel.titleStringRes);
        String speedLevelDesc = getString(speedLevel.descStringRes);
        String ispName = response.dashboard.isp;

        // An empty ISP name is replaced by the generic "your ISP" string.
        if (ispName.isEmpty()) {
            ispName = getString(R.string.your_isp);
        }

        // Day data picks the current-speed message. Otherwise the stale message is used, which
        // adds the relative time of the last test. Either way the level title is highlighted in
        // the text.
        if (response.day.hasData) {
            speedLevelView.setText(
                    SpeedsChartUtils.highlightSubstring(getString(
                            R.string.speed_level_info, recentSpeedMbps, ispName, speedLevelTitle, speedLevelDesc
                    ), speedLevelTitle, this));
        } else {
            String lastSpeedPretty = TimeUtils.formatRelativeTime(response.dashboard.mostRecent.timestamp, true);
            speedLevelView.setText(
                    SpeedsChartUtils.highlightSubstring(getString(
                            R.string.speed_level_info_stale, lastSpeedPretty, recentSpeedMbps, ispName, speedLevelTitle, speedLevelDesc
                    ), speedLevelTitle, this));
        }

    }

    // Events
    public static class SpeedTestEvent {
    }

    @com.squareup.otto.Subscribe
    public void onSpeedTest(SpeedTestEvent event) {
        Log.d(TAG, "Speed Test Event");

        // Puts the screen into running mode: download is selected, the pager animates to page 0
        // and the adapter's state is ACTIVE.
        downloadButton.setEnabled(false);
        viewPager.invalidate();
        viewPager.setCurrentItem(0, true);
        uploadButton.setEnabled(true);
        viewPager.clearFocus();
        speedTestAdapter.setShowDownload(true);
        speedTestAdapter.setSpeedTestState(SpeedTestPagerAdapter.SpeedTestState.ACTIVE);
        speedTestAdapter.notifyDataSetChanged();
        speedTestSheet.showRunning();
        if (hideSubscription != null) {
            hideSubscription.dispose();
        }
    }

    @com.squareup.otto.Subscribe
    public void onDashboardEvent(DashboardModelHolder event) {
        // Clears the window's keep-screen-on flag.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A zero upload or download marks the result as FAILED, so it never enters the chart or
        // the most-recent values.
        if (event.model.object.upload == 0 || event.model.object.download == 0) {
            event.model.object.status = DashboardObject.Status.FAILED;
        }
        boolean success = event.model.object.status == DashboardObject.Status.SUCCESS;
        if (success) {
            // Replaces the last day-chart entry instead of appending, so the chart keeps its
            // length: 24 points stay 24.
            this.getData().day.chart.remove(this.getData().day.chart.size() - 1);
            this.getData().day.chart.add(event.model.object);
            // Recomputes the indices because the chart has just changed.
            SpeedsChartUtils.computeAllIndices(this.getData());
            this.getData().dashboard.mostRecent.download = event.model.object.download;
            this.getData().dashboard.mostRecent.upload = event.model.object.upload;
        }
        Properties analyticsEvent = new Properties();
        analyticsEvent.putValue("Speed Test Success", success);
        com.segment.analytics.Analytics.with(this).track("Network - Speedtest Complete", analyticsEvent);
        // The data merge above runs even when paused, but the sheet, the adapter state and the
        // timer are updated only while resumed.
        if (isResumed()) {
            speedTestSheet.showResult(success);
            speedTestAdapter.setLatestResult(event.model.object);
            speedTestAdapter.setSpeedTestState(SpeedTestPagerAdapter.SpeedTestState.COMPLETED);
            speedTestAdapter.notifyDataSetChanged();
            showSpeedLevel(getData());

            // After five seconds hideSpeedTestSheet runs on the main thread; onPause disposes the
            // timer if it has not fired.
            hideSubscription = io.reactivex.Observable.timer(5L, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe((tick) -> {
                        hideSpeedTestSheet();
                    });
        }
    }

    private void hideSpeedTestSheet() {
        if (speedTestSheet.getVisibility() == View.VISIBLE) {
            speedTestSheet.setVisibility(View.GONE);
        }
        // Returns the adapter to INACTIVE whether or not the sheet was visible.
        speedTestAdapter.setSpeedTestState(SpeedTestPagerAdapter.SpeedTestState.INACTIVE);
        speedTestAdapter.notifyDataSetChanged();
    }

}
