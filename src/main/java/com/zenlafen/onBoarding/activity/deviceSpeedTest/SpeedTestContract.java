/*
 * Pairs the presenter and view interfaces for the device speed test. The presenter also gets
 * onConfirm and onCancel from ActionCallback, which the activity calls on resume and pause.
 */
package com.zenlafen.onBoarding.activity.deviceSpeedTest;

import com.zenlafen.onBoarding.activity.common.ActionCallback;

public class SpeedTestContract {
    public interface SpeedTestPresenter extends ActionCallback {
        void start();
        void scheduleStop();
    }

    public interface SpeedTestView {
        void onTestComplete(boolean testPassed);
        void showStartError();
        void resetResults();
        void onTestStarted();
        void onDownloadProgress(double value, boolean lastUpdate);
        void onDownloadStarted();
        void onDownloadFinished();
        void onUploadProgress(double value, boolean finished);
        void onUploadStarted();
        void onIspResults(String isp, double download, double upload);
        /**
         * The view owns the WebView and hands back a bridge, whose event streams the presenter
         * then subscribes to.
         */
        SpeedTestJsBridge createJsBridge();

        void hideResults();
    }
}
