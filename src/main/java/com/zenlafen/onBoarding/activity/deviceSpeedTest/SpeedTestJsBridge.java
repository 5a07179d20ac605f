/*
 * Receives calls from the test page's JavaScript and republishes each string on one of three
 * PublishSubjects that the presenter observes. speedHandler feeds speed JSON, startHandler feeds
 * phase-finished events and resultHandler feeds the final result.
 */
package com.zenlafen.onBoarding.activity.deviceSpeedTest;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;

public class SpeedTestJsBridge {

    /**
     * PublishSubject does not replay, so anything sent before a subscriber attaches is lost. The
     * presenter subscribes right after creating the bridge, before the page has loaded.
     */
    final private PublishSubject<String> speedSubject;
    final private PublishSubject<String> startSubject;
    final private PublishSubject<String> resultSubject;
    private Context context;

    public SpeedTestJsBridge(Context context){
        this.context = context;
        speedSubject = PublishSubject.create();
        startSubject = PublishSubject.create();
        resultSubject = PublishSubject.create();
    }

    /**
     * The JavascriptInterface annotation makes a method callable from page script. Such calls
     * arrive on a WebView background thread, which is why the presenter moves every stream to the
     * main thread.
     */
    @SuppressLint("unused")
    @JavascriptInterface
    public void statusHandler(String status) {

    }

    @SuppressLint("unused")
    @JavascriptInterface
    public void startHandler(String egg) {
        startSubject.onNext(egg);
    }

    @SuppressLint("unused")
    @JavascriptInterface
    public void resultHandler(String speedObj) {
        resultSubject.onNext(speedObj);
    }

    @SuppressLint("unused")
    @JavascriptInterface
    public void speedHandler(String speedObj) {
        speedSubject.onNext(speedObj);
    }

    public Observable<String> speedUpdates() {
        return speedSubject;
    }

    public Observable<String> startEvents() {
        return startSubject;
    }

    public Observable<String> resultEvents() {
        return resultSubject;
    }
}
