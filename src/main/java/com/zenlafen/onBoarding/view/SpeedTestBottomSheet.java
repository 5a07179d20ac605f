/*
 * Shows a speed test's state in a strip: a progress bar with a running message during the test,
 * then a complete or failed message without the bar. Every constructor inflates the layout, caches
 * the two child views and hides the strip. showRunning and showResult each make it visible, and
 * nothing in this class hides it again.
 */
package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlafen.plume.kappa.R;

/**
 * A strip at the bottom of the speed test screen that shows a running test and then its outcome.
 * It stays hidden until showRunning; the screen hides it again.
 */
public class SpeedTestBottomSheet extends LinearLayout {

    private ProgressBar progressBar;
    private TextView statusText;

    public SpeedTestBottomSheet(Context context) {
        super(context);
        initViews();
    }

    public SpeedTestBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SpeedTestBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_speed_test_bottom_sheet, this, true);
        progressBar = (ProgressBar) findViewById(R.id.ProgressBar_speedTest);
        statusText = (TextView) findViewById(R.id.TextView_speedTestStatus);
        // Hidden at creation, so the strip takes no space until a test starts.
        setVisibility(GONE);
    }

    public void showRunning() {
        progressBar.setVisibility(VISIBLE);
        statusText.setText(R.string.speed_test_running);
        setVisibility(VISIBLE);
    }

    /**
     * success picks between the complete and failed strings. The progress bar is removed in both
     * cases.
     */
    public void showResult(boolean success) {
        progressBar.setVisibility(GONE);
        statusText.setText(success ? R.string.speed_test_complete : R.string.speed_test_failed);
        setVisibility(VISIBLE);
    }
}
