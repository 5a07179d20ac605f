/*
 * A three-page ViewPager adapter (24 hours, 7 days, 30 days) that draws one DashboardResponse per
 * period: byte total in the chosen direction, most active devices, a most-recent-test line, a
 * speeds chart, a check-speed button and an auto-run switch. It has zero pages until
 * setDashboardResponse supplies data, and because getItemPosition returns POSITION_NONE every
 * notifyDataSetChanged makes the pager rebuild all pages from cached views. The chart and
 * speedCheckButton fields follow the current page, so setSpeedTestState and setLatestResult need a
 * page to have been instantiated first. Tapping check-speed calls the API and arms a 150-second
 * timeout that posts a FAILED model on the EventBus; setLatestResult cancels it.
 */
package com.zenlafen.onBoarding.activity.ispSpeedTest;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.segment.analytics.Properties;
import com.zenlafen.onBoarding.api.SpeedTestSettingResponse;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.model.AutoRun;
import com.zenlafen.onBoarding.network.model.SpeedTestResult;
import com.zenlafen.onBoarding.network.response.Chart;
import com.zenlafen.onBoarding.network.response.DashboardResponse;
import com.zenlafen.onBoarding.network.response.EmptyResponse;
import com.zenlafen.onBoarding.network.response.PeriodChart;
import com.zenlafen.onBoarding.pubnub.holders.DashboardModelHolder;
import com.zenlafen.onBoarding.pubnub.model.DashboardModel;
import com.zenlafen.onBoarding.pubnub.model.DashboardObject;
import com.zenlafen.onBoarding.util.DataSizeFormatter;
import com.zenlafen.onBoarding.view.speedschart.ChartPeriod;
import com.zenlafen.onBoarding.view.speedschart.SpeedsChartUtils;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;

import java.util.HashMap;

public class SpeedTestPagerAdapter extends PagerAdapter {

    private static final String LOG_TAG = "com.zenlafen.onBoarding.activity.ispSpeedTest.b";
    /**
     * Period passed to speedTestStatus for the stored most-recent result, whatever period the page
     * shows.
     */
    private static final DashboardPeriodState DEFAULT_PERIOD = DashboardPeriodState.ACTIVE_DAY;
    private final Activity activity;
    private final String[] titles;
    private final LayoutInflater inflater;
    /**
     * Inflated page views keyed by position; destroyItem never removes entries, so each position
     * keeps one view for the adapter's lifetime and later binds reuse it.
     */
    private final HashMap<Integer, View> pageViews;
    /**
     * Null means no pages; the binding methods dereference response.dashboard without checks and
     * rely on getCount being 0 until this is set.
     */
    private DashboardResponse response;
    /**
     * Both hold the views of the page the pager marks as primary, or of the most recently
     * instantiated page until one is marked.
     */
    private SpeedsChart chart;
    private SpeedTestState speedTestState = SpeedTestState.INACTIVE;
    /**
     * True selects download figures, false upload; setShowDownload only stores it, so it shows at
     * the next instantiateItem, e.g. after setDashboardResponse.
     */
    private boolean showDownload = true;
    private View speedCheckButton;
    /**
     * Created on each successful start request and holds the pending timeout runnable.
     */
    private Handler timeoutHandler;
    /**
     * Result of the latest test, read by bindMostRecentTest on the day page once the state is
     * neither ACTIVE nor INACTIVE.
     */
    private Chart latestResult;

    public SpeedTestPagerAdapter(Activity activity) {
        super();
        this.activity = activity;
        // Title order matches positions 0 to 2, the same indices periodForIndex maps to periods.
        this.titles = new String[]{
            activity.getString(R.string.twenty_four_hrs),
                activity.getString(R.string.seven_days),
                activity.getString(R.string.thirty_days)
        };
        inflater = LayoutInflater.from(this.activity);
        pageViews = new HashMap<>();
    }

    public void setDashboardResponse(DashboardResponse response) {
        this.response = response;
        notifyDataSetChanged();
    }

    public void setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
        Log.d(LOG_TAG, "Setting download to :" + showDownload);
    }

    public void setSpeedTestState(SpeedTestState speedTestState) {
        this.speedTestState = speedTestState;
        // Dereferences chart, so this must not run before the first page has been instantiated.
        chart.setSpeedTestState(speedTestState);
    }

    public void setLatestResult(Chart chart) {
        this.latestResult = chart;
        // Re-enables the current page's button; its alpha stays as set on click until the page is
        // bound again.
        speedCheckButton.setEnabled(true);
        if (timeoutHandler != null) {
            // A null token clears every pending runnable, so the 150-second timeout cannot post
            // FAILED after a result arrived.
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public int getCount() {
        return response == null ? 0 : 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned from instantiateItem is the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflate once per position; a later call reuses the cached view and re-adds it after
        // destroyItem detached it.
        if (!pageViews.containsKey(position)) {
            pageViews.put(
                    position,
                    inflater.inflate(R.layout.dashboard_pager_item, container, false)
            );
        }
        View view = pageViews.get(position);
        chart = (SpeedsChart) view.findViewById(R.id.SpeedsChartItem);
        Log.d(LOG_TAG, "Active speed test value " + speedTestState.toString());
        container.addView(view);

        ChartPeriod period = SpeedsChartUtils.periodForIndex(position);
        PeriodChart periodChart = SpeedsChartUtils.getPeriodChart(period, response);

            TextView totalDataValue    = (TextView) view.findViewById(R.id.TextView_totalDataValue);
            TextView totalDataConsumed = (TextView) view.findViewById(R.id.TextView_totalDataConsumed);

        // Label picks the downloaded or uploaded string and fills in the period title, matching
        // the figure set below.
        totalDataConsumed.setText(
                showDownload ?
                activity.getString(
                        R.string.total_data_downloaded_last_x,
                        SpeedsChartUtils.getPeriodTitle(period, activity)
                )
                : activity.getString(
                R.string.total_data_uploaded_last_x,
                SpeedsChartUtils.getPeriodTitle(period, activity)
        )
        );

        speedCheckButton = view.findViewById(R.id.View_checkSpeed);
        // While a test runs, every newly bound page shows the button disabled and dimmed to 40%
        // opacity.
        if (speedTestState == SpeedTestState.ACTIVE) {
            speedCheckButton.setEnabled(false);
            speedCheckButton.setAlpha(0.4f);
        }
        else {
            speedCheckButton.setEnabled(true);
            speedCheckButton.setAlpha(1f);
        }

        // Runs before bindCheckSpeedButton; that method reads the speedCheckButton field, which
        // must already point at this page's button, set just above.
        bindMostRecentTest(view, period, speedTestState);

        // Byte total for the selected direction only, so the switch between download and upload
        // changes which field is shown.
        // The byte totals are floats, so the total is kept as a float (a long did not compile).
        float totalRelevantData = showDownload ? periodChart.devices.totalConsumption.download : periodChart.devices.totalConsumption.upload;
        totalDataValue.setText(DataSizeFormatter.formatBytes(totalRelevantData));
        bindMostActiveDevices(view, periodChart, showDownload);
        bindCheckSpeedButton(view, response.dashboard.autoRun);
        setupAutoTestSwitch(view);

        // The chart receives the whole response plus this page's period, direction, state and
        // latest result.
        chart.setChartData(response, period, showDownload, speedTestState, latestResult);

        return view;
    }

    private void bindMostActiveDevices(View view, PeriodChart periodChart, boolean showDownload)
    {
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView_activeDevice);
        TextView           percentView  = (TextView)     view.findViewById(R.id.TextView_percentDenotes);
        View               emptyView    = view.findViewById(R.id.View_emptyMostActiveList);

            // A null or empty list shows the empty placeholder and hides both the list and the
            // percent label.
            boolean gone = periodChart.devices.mostActive == null || periodChart.devices.mostActive.isEmpty();

            if (gone) {
                recyclerView.setVisibility(View.GONE);
                percentView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            else {
                recyclerView.setVisibility(View.VISIBLE);
                percentView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }

            if (!gone) {
                // The tag marks that the divider was added; since page views are cached and
                // rebound, this keeps decorations from stacking on each bind.
                if (recyclerView.getTag() == null) {
                    recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(activity)
                            .drawable(R.drawable.line_divider)
                            .colorResId(R.color.grid_divider)
                            .showLastDivider()
                            .sizeResId(R.dimen.one_dp)
                            .build());
                    recyclerView.setTag(Boolean.TRUE);
                }

                // Nested scrolling off and a layout manager that cannot scroll vertically make the
                // list lay out every row inside the page's own scrolling.
                recyclerView.setNestedScrollingEnabled(false);

                // Runs on the same list object that the adapter then receives together with the
                // period's totalConsumption.
                SpeedsChartUtils.accumulateTotals(periodChart.devices.mostActive);
                final ActiveDevicesAdapter adapter = new ActiveDevicesAdapter(
                        activity,
                        periodChart.devices.mostActive,
                        periodChart.devices.totalConsumption,
                        showDownload
                );

                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Shows either live text for the running or just-finished test, or a status line for the
         * stored mostRecent result.
         */
        private void bindMostRecentTest(View view, ChartPeriod period, SpeedTestState state) {
        TextView textView = (TextView) view.findViewById(R.id.TextView_mostRecentTest);
        SpeedTestResult result = response.dashboard.mostRecent;

        // The live branch applies only to the day page; with COMPLETED on the 7-day page, e.g.,
        // the else branch shows the stored result instead.
        if (state != SpeedTestState.INACTIVE && period == ChartPeriod.DAY) {
            textView.setVisibility(View.VISIBLE);

            if (state == SpeedTestState.ACTIVE) {
                // While ACTIVE the line is made visible but its text is left as it was.
                return;
            }
            // Reads latestResult, so by the time the state is COMPLETED a result must have been
            // set; a non-success status leaves the previous text.
            if (latestResult.status == DashboardObject.Status.SUCCESS) {
                textView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.colorPurpleDark));
                final String speed = activity.getResources().getString(R.string.x_mbps,
                        showDownload ? latestResult.download : latestResult.upload);
                textView.setText(
                        SpeedsChartUtils.boldSubstring(
                                activity.getString(R.string.current_speed, speed),
                                speed,
                                activity));
            } else {
                return;
            }

        } else {
            // Reads the stored mostRecent result in the selected direction, rated against
            // DEFAULT_PERIOD.
            float speedTestValue = showDownload ? result.download : result.upload;
            Spannable status =
                    SpeedsChartUtils.speedTestStatus(DEFAULT_PERIOD, speedTestValue, activity);
            if (status == null) {
                // INVISIBLE rather than GONE, so the line keeps its space in the layout when there
                // is no status.
                textView.setVisibility(View.INVISIBLE);
            } else {
                textView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.colorGrey));
                textView.setText(status);
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupAutoTestSwitch(View view) {
        Switch autoTestSwitch = (Switch) view.findViewById(R.id.Switch_autoTest);
        // The switch is set from the stored auto-run flag; the listener compares against the same
        // flag, so a toggle that matches it sends no update.
        autoTestSwitch.setChecked(response.dashboard.autoRun.enable);
        autoTestSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        final Properties ev = new Properties()
                                .putValue(
                                        "Freeze Expiration Type",
                                        isChecked
                                );
                        // The analytics event fires on every toggle, including ones that send no
                        // update.
                        com.segment.analytics.Analytics.with(activity).track("Network - Autorun Speedtest Tap", ev);
                        // only perform the update if the state actually changed
                        if (isChecked != response.dashboard.autoRun.enable) {
                            updateAutoRunEnabled(isChecked);
                        }
                    }
                });
    }

    private void bindCheckSpeedButton(View view, AutoRun autoRun) {
        speedCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap starts the request, disables the button and hides it fully (alpha 0), then
                // posts SpeedTestEvent for the activity.
                startSpeedTest();
                v.setEnabled(false);
                v.setAlpha(0f);
                EventBus.post(new DashboardActivity.SpeedTestEvent());
                com.segment.analytics.Analytics.with(activity).track("Network - Speedtest Tap");
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in pageViews for reuse.
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        View view = (View) object;
        // Repoints chart and button at the page being shown, so setSpeedTestState and
        // setLatestResult act on the visible page.
        chart = (SpeedsChart) view.findViewById(R.id.SpeedsChartItem);
        speedCheckButton = view.findViewById(R.id.View_checkSpeed);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-instantiate every page on
        // notifyDataSetChanged, which rebinds the cached views with new data.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    private void startSpeedTest() {
        // Keeps the screen on during the test; the flag is cleared in failSpeedTestStart when the
        // start request fails.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        CustomerApiClient.ispSpeedTest(
                AppPrefs.getUserId(),
                AppPrefs.getLocationId(),
                new NetworkCallback<EmptyResponse>() {
                    @Override
                    public void success(EmptyResponse response) {
                        timeoutHandler = new Handler();
                        // 150000 ms is 150 seconds; if the state is still ACTIVE then, a FAILED
                        // model goes out through the same EventBus path as a failed start.
                        timeoutHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // If a result already moved the state off ACTIVE, the timeout does
                                // nothing.
                                if (speedTestState == SpeedTestState.ACTIVE) {
                                    DashboardModel model = new DashboardModel();
                                    model.object = new Chart();
                                    model.object.status = DashboardObject.Status.FAILED;
                                    EventBus.post(new DashboardModelHolder(model));
                                }
                            }
                        }, 150000);
                    }

                    @Override
                    public void apiError(ApiError error) {
                        Log.e(LOG_TAG, error.getMessage());
                        failSpeedTestStart();
                    }

                    @Override
                    public void failure(Throwable t) {
                        // String.valueOf turns a null message into the text "null" before logging.
                        Log.e(LOG_TAG, String.valueOf(t.getMessage()));
                        failSpeedTestStart();
                    }
                },
                activity
        );
    }

    /**
     * Clears the screen-on flag and posts a FAILED model, the same event the timeout posts, so
     * failed starts follow the same path.
     */
    private void failSpeedTestStart() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DashboardModel model = new DashboardModel();
        model.object = new Chart();
        model.object.status = DashboardObject.Status.FAILED;
        EventBus.post(new DashboardModelHolder(model));
    }

    private void updateAutoRunEnabled(final boolean isEnabled) {
        CustomerApiClient.putSpeedTestEnabled(
                AppPrefs.getUserId(),
                AppPrefs.getLocationId(),
                isEnabled,
                new NetworkCallback<SpeedTestSettingResponse>() {
                    @Override
                    public void success(SpeedTestSettingResponse response) {
                        Toast.makeText(activity, "Successfully Updated", Toast.LENGTH_SHORT).show();
                        // The value the server returns, not isEnabled, is stored, so later switch
                        // comparisons use what the server reports.
                        SpeedTestPagerAdapter.this.response.dashboard.autoRun.enable = response
                                .ispSpeedTestConfiguration.enable;
                    }

                    @Override
                    public void apiError(ApiError error) {
                        // On failure only a toast appears; the switch keeps the user's position
                        // while the stored flag keeps its old value.
                        Toast.makeText(activity, "Updated Failed", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void failure(Throwable t) {
                        Toast.makeText(activity, "Updated Failed", Toast.LENGTH_SHORT).show();
                    }
                },
                activity
        );
    }

    /**
     * ACTIVE disables check-speed buttons on bind; on the day page, any state other than INACTIVE
     * selects the live text in bindMostRecentTest.
     */
    public enum SpeedTestState {
        ACTIVE, COMPLETED, INACTIVE
    }


    /**
     * Periods understood by speedTestStatus; this adapter passes only ACTIVE_DAY.
     */
    public enum DashboardPeriodState {
        FIRST_TIME,
        ACTIVE_DAY,
        ACTIVE_WEEK,
        ACTIVE_MONTH,
        NO_DATA
    }
}
