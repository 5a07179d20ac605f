package com.zenlafen.onBoarding.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zenlafen.onBoarding.util.UiUtils2;

/**
 * The listener is to be used with the View.ViewTreeObserver.OnGlobalLayoutListener to determine
 * whether the keyboard is in use on the device.
 */
class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private KeyboardStateListener listener;
    private View anchorView;

    public KeyboardVisibilityListener(View anchorView, KeyboardStateListener listener) {
        this.anchorView = anchorView;
        this.listener = listener;
    }

    // Checks whether the keyboard is open based on the visible frame and if the keyboard is open
    // or closed. Alerts the listener so that it can act on it.
    @Override
    public void onGlobalLayout() {

        // heightDiff is the part of the root height covered by neither the bars nor the visible
        // frame. Example: root 1920, status 72, navigation 144 and visible 1704 give 0, so closed.
        // A keyboard that shrinks the frame to 904 gives 800, so open.
        final int navigationBarHeight = UiUtils2.getNavigationBarHeight();
        final int statusBarHeight = UiUtils2.getStatusBarHeight();

        Rect areaBelowNavBar = new Rect();
        anchorView.getRootView().getWindowVisibleDisplayFrame(areaBelowNavBar);
        int anchorViewHeight = anchorView.getRootView().getHeight();
        int areaBelowNavBarHeight = areaBelowNavBar.height();

        int heightDiff = anchorViewHeight - (statusBarHeight + navigationBarHeight + areaBelowNavBarHeight);

        // Runs on every layout pass, so the listener gets repeated calls for an unchanged state.
        if (heightDiff <= 0) {
            listener.onKeyboardClosed();

        } else {
            listener.onKeyboardOpened();
        }
    }

    interface KeyboardStateListener {
        void onKeyboardOpened();

        void onKeyboardClosed();
    }

}
