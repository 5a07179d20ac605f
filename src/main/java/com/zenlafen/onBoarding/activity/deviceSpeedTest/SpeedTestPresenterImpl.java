/*
 * Runs one device speed test at a time and feeds its progress to the view. The constructor fetches
 * the dashboard once to get the provider's name and speeds. start resets the phase flags, asks the
 * view for a fresh JS bridge, arms a 10-second start watchdog and subscribes to the bridge's
 * speed, phase and result streams, calling the view's start, progress, finished and complete
 * callbacks in order. A completed run is saved to AppPreferences before the view is told;
 * scheduleStop collapses the results 8 seconds later, and onConfirm and onCancel handle resume and
 * pause.
 */
package com.zenlafen.onBoarding.activity.deviceSpeedTest;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.response.DashboardResponse;
import com.zenlafen.onBoarding.util.TimeUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SpeedTestPresenterImpl implements SpeedTestContract.SpeedTestPresenter {
    private SpeedTestJsBridge jsBridge;

    private SpeedTestContract.SpeedTestView view;
    private io.reactivex.disposables.CompositeDisposable subscriptions;
    /**
     * Holds either the start watchdog or the delayed hide from scheduleStop; onCancel disposes
     * whichever one it holds.
     */
    private Disposable timer;

    private AppPreferences resultStore;
    private CustomerRepository customerRepository;
    private boolean stopScheduled;
    private String connectedSource;
    /**
     * awaitingDownload and awaitingUpload are cleared by the first speed event of each phase so
     * that the started callbacks fire once. downloadActive and uploadActive are cleared by the
     * phase-finished events, so later speed events for that phase are ignored.
     */
    private boolean awaitingDownload;
    private boolean awaitingUpload;
    /**
     * testInProgress lets onCancel report an interruption. needsRestart, set by onCancel, makes
     * the next onConfirm reset the panels.
     */
    private boolean testInProgress;
    private boolean downloadActive;
    private boolean uploadActive;
    private boolean needsRestart;
    private double downloadSpeed;
    private double uploadSpeed;

    public SpeedTestPresenterImpl(SpeedTestContract.SpeedTestView view, CustomerRepository customerRepository, AppPreferences resultStore, String currentSpeedSource) {
        this.view = view;
        connectedSource = currentSpeedSource;
        this.resultStore = resultStore;
        this.customerRepository = customerRepository;

        subscriptions = new io.reactivex.disposables.CompositeDisposable();

        subscriptions.add(customerRepository.getDashboard()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<DashboardResponse>) dashResponse -> {
                    // The float speeds go through Float.toString so the doubles keep the short
                    // decimal form: 47.3f becomes 47.3 instead of 47.29999923706055.
                    view.onIspResults(dashResponse.dashboard.isp,
                            Double.parseDouble(Float.toString(dashResponse.dashboard.mostRecent.download)),
                            Double.parseDouble(Float.toString(dashResponse.dashboard.mostRecent.upload)));
                }, (io.reactivex.functions.Consumer<Throwable>) dashThrowable -> {
                    // errors are ignored
                }));
    }

    @Override
    public void onConfirm() {
        // A disposed CompositeDisposable immediately disposes anything added later, so after
        // onCancel a new one is needed before any new subscription.
        subscriptions = new io.reactivex.disposables.CompositeDisposable();
        if (needsRestart) {
            view.resetResults();
            needsRestart = false;
        }
        if (stopScheduled) {
            view.hideResults();
        }
    }

    @Override
    public void onCancel() {
        subscriptions.dispose();

        if (testInProgress) {
            testInProgress = false;
            needsRestart = true;
            view.onTestComplete(false);
        }

        if (timer != null) {
            timer.dispose();
        }
    }

    @Override
    public void start() {
        // Every flag is reset so a restart after an error or interruption begins from the same
        // state as the first run.
        awaitingDownload = true;
        awaitingUpload = true;
        testInProgress = true;
        downloadActive = true;
        uploadActive = true;

        view.onTestStarted();

        // Each run gets a new bridge; the three subscriptions below attach to it.
        jsBridge = view.createJsBridge();

        if (timer != null) {
            timer.dispose();
        }
        // Watchdog: if no download speed event has arrived within 10 seconds, the view shows the
        // start error and the subscriptions are replaced, so late events from this run are
        // dropped.
        timer = Observable.timer(10L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (awaitingDownload) {
                        view.showStartError();

                        if (subscriptions != null) {
                            subscriptions.dispose();
                            subscriptions = new io.reactivex.disposables.CompositeDisposable();
                        }
                    }
                });

        subscriptions.add(jsBridge.speedUpdates()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(speedResult -> {
                    // Expects JSON with a "test" of "download" or "upload" and a numeric "value".
                    // Other test names are ignored.
                    JSONObject jsonObject = new JSONObject(speedResult);
                    if(((String)jsonObject.get("test")).compareTo("download") == 0 && downloadActive){
                        if (awaitingDownload) {
                            view.onDownloadStarted();
                            awaitingDownload = false;
                        }

                        downloadSpeed = ((Number)jsonObject.get("value")).doubleValue();
                        view.onDownloadProgress(downloadSpeed, false);
                    } else if (((String)jsonObject.get("test")).compareTo("upload") == 0 && uploadActive) {
                        if (awaitingUpload) {
                            view.onUploadStarted();
                            awaitingUpload = false;
                        }

                        uploadSpeed = ((Number)jsonObject.get("value")).doubleValue();
                        view.onUploadProgress(uploadSpeed, false);
                    }
                }));

        subscriptions.add(jsBridge.startEvents()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(statusResult -> {
                    if(statusResult.compareTo("downloadFinished") == 0){
                        downloadActive = false;
                        // Repeats the last download speed with lastUpdate true so it bypasses the
                        // view's throttle before the phase ends. Upload has no finished callback;
                        // the view completes the upload panel in onTestComplete.
                        view.onDownloadProgress(downloadSpeed, true);
                        view.onDownloadFinished();
                    } else if(statusResult.compareTo("uploadFinished") == 0){
                        uploadActive = false;
                        view.onUploadProgress(uploadSpeed, true);
                    }
                }));

        subscriptions.add(jsBridge.resultEvents()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resultResult -> {
                    if (resultResult.compareTo("failed") == 0) {
                        // A failure before any download speed event counts as a start failure, and
                        // a later failure counts as an interruption.
                        if(awaitingDownload){
                            view.showStartError();
                            if (subscriptions != null) {
                                subscriptions.dispose();
                                subscriptions = new io.reactivex.disposables.CompositeDisposable();
                            }
                        } else {
                            view.onTestComplete(false);
                        }
                    } else if(resultResult.compareTo("completed") == 0){
                        // Results are saved before onTestComplete because the view reads them back
                        // from the store.
                        saveResults();
                        view.onTestComplete(true);
                    }
                    // Any result string, including an unrecognised one, ends the run as far as
                    // onCancel is concerned.
                    testInProgress = false;
                }));
    }

    private void saveResults() {
        // The speeds are narrowed to float for storage; the timestamp is the time of saving.
        resultStore.setDeviceDownloadSpeed((float)downloadSpeed);
        resultStore.setDeviceUploadSpeed((float)uploadSpeed);
        resultStore.setDeviceSpeedSource(connectedSource);
        resultStore.setDeviceSpeedTimestamp(TimeUtils.now());
    }

    @Override
    public void scheduleStop() {
        // stopScheduled makes onConfirm collapse the results too, covering the case where a pause
        // disposed the timer before it fired.
        stopScheduled = true;
        timer = Observable.timer(8L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(time  -> {
                    view.hideResults();
                });
    }
}
