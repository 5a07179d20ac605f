/*
 * Bridge object for a WebView page: each JavaScript-callable method forwards to the matching
 * method of the listener given at construction.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;

public class OnboardingWebInterface {

    private Context context;
    private OnboardingNavigationListener listener;

    public interface OnboardingNavigationListener {
        void onContinue2();

        void onBack2();

        void onOrderComplete2();
    }

    public OnboardingWebInterface(Context context, OnboardingNavigationListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * WebView calls these methods on its own background thread, so listener code that touches
     * views has to move to the UI thread.
     */
    @JavascriptInterface
    @SuppressLint("unused")
    public void onContinue() {
        listener.onContinue2();
    }

    @JavascriptInterface
    @SuppressLint("unused")
    public void onBack() {
        listener.onBack2();
    }

    @JavascriptInterface
    @SuppressLint("unused")
    public void onOrderComplete() {
        listener.onOrderComplete2();
    }
}
