package com.zenlafen.onBoarding.activity.deviceSpeedTest;

import a.b.j.c_2;
import a.b.m;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * The object exposed to the speed test page. Each handler pushes the page's string into a stream
 * that the presenter observes.
 */
public class SpeedTestJsBridge {

    final private c_2<String> speedSubject;
    final private c_2<String> startSubject;
    final private c_2<String> resultSubject;
    private Context context;

    public SpeedTestJsBridge(Context context){
        this.context = context;
        speedSubject = c_2.a();
        startSubject = c_2.a();
        resultSubject = c_2.a();
    }

    @SuppressLint("unused")
    @JavascriptInterface
    public void statusHandler(String status) {

    }

    /**
     * JavascriptInterface methods are called on a WebView background thread, not the UI thread.
     * Observers must switch threads before touching views.
     */
    @SuppressLint("unused")
    @JavascriptInterface
    public void startHandler(String egg) {
        startSubject.a_(egg);
    }

    @SuppressLint("unused")
    @JavascriptInterface
    public void resultHandler(String speedObj) {
        // The presenter acts on "failed" and "completed" and ignores any other string.
        resultSubject.a_(speedObj);
    }

    @SuppressLint("unused")
    @JavascriptInterface
    public void speedHandler(String speedObj) {
        speedSubject.a_(speedObj);
    }

    public m<String> speedUpdates() {
        return speedSubject;
    }

    public m<String> startEvents() {
        return startSubject;
    }

    public m<String> resultEvents() {
        return resultSubject;
    }
}
