/*
 * Binds one inflated speed_results panel: a whole-number speed label, a two-digit fraction label,
 * a dashes placeholder, an icon and the panel container. resetLabels puts the panel in its waiting
 * state, showSpeedResult switches it to numbers, and setSpeed splits a value between the two
 * labels. Icon and panel pulses go through a PulseAnimator, and pulseArc runs a FontWeightAnimator
 * on the speed text.
 */
package com.zenlafen.onBoarding.activity.deviceSpeedTest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.zenlafen.onBoarding.activity.deviceSpeedTest.animation.PulseAnimator;
import com.zenlafen.onBoarding.activity.deviceSpeedTest.animation.FontWeightAnimator;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.DensityUtil;

public class SpeedResultsView {
    private TextView speedText;
    private TextView speedFractionText;
    private View resultsView;
    private View iconView;
    private View dashesView;
    /**
     * arcController pulses the icon and panel views, and pulseController drives the speed text.
     */
    private PulseAnimator arcController;
    private FontWeightAnimator pulseController;

    public SpeedResultsView(View view) {
        speedText = view.findViewById(R.id.speed_test_download_speed);
        speedFractionText = view.findViewById(R.id.speed_test_download_speed_fraction);
        resultsView = view.findViewById(R.id.speed_test_download_results);
        iconView = view.findViewById(R.id.speed_test_download_icon);
        dashesView = view.findViewById(R.id.speed_test_download_dashes);

        arcController = new PulseAnimator();
        pulseController = new FontWeightAnimator(speedText);

        // set initial state
        resetLabels();
    }

    public void resetLabels() {
        speedText.setText("");
        speedFractionText.setText("");

        dashesView.setVisibility(View.VISIBLE);
        speedFractionText.setVisibility(View.INVISIBLE);
        // Half alpha marks the panel as waiting; an animated showSpeedResult restores full alpha.
        resultsView.setAlpha(0.5f);
    }

    public void hideResultsView() {
        resultsView.setVisibility(View.INVISIBLE);
    }

    public void expandResults() {
        resultsView.setVisibility(View.VISIBLE);
        speedFractionText.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams params = resultsView.getLayoutParams();
        // Sets the panel height to 56 dp, converted to pixels for this screen's density.
        params.height = DensityUtil.dpToPx(56);
        resultsView.setLayoutParams(params);
    }

    public void hideFraction() {
        speedFractionText.setVisibility(View.INVISIBLE);
    }

    public void showFraction() {
        speedFractionText.setVisibility(View.VISIBLE);
    }

    public void hideIcon() {
        // The icon is not made invisible; it is put into a pulse, which showIcon stops.
        arcController.startPulse(iconView);
    }

    public void showIcon() {
        arcController.stopPulse(iconView, 1);
    }

    /**
     * Animated mode, used for the device panels, enlarges the number to 32 sp, lifts it with a
     * negative 12 dp top margin and fixes the panel at 56 dp. Non-animated mode, used for the
     * provider panels, only switches visibility.
     */
    public void showSpeedResult(boolean animate) {
        resultsView.setVisibility(View.VISIBLE);

        dashesView.setVisibility(View.INVISIBLE);
        speedText.setVisibility(View.VISIBLE);
        speedFractionText.setVisibility(View.VISIBLE);

        if(animate) {
            resultsView.setAlpha(1f);
            speedText.setTextSize(32);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int marginPixels = DensityUtil.dpToPx(12) * -1;
            params.setMargins(0, marginPixels, 0, 0);
            speedText.setLayoutParams(params);
            speedText.invalidate();

            ViewGroup.LayoutParams layoutParams = resultsView.getLayoutParams();
            layoutParams.height = DensityUtil.dpToPx(56);
            resultsView.setLayoutParams(layoutParams);
        }
    }

    public void setSpeed(double value) {
        int wholeSpeed = (int) value;
        speedText.setText(String.valueOf(wholeSpeed));

        // Truncates the value toward zero to two decimals, so there is always a point and two
        // digits after it. Example: 12.3456 gives "12" and ".34", and 12.0 becomes "12.00", giving
        // ".00".
        String plain = BigDecimal.valueOf(value).setScale(2, RoundingMode.DOWN).toPlainString();
        String fraction = plain.substring(plain.indexOf('.') + 1);

        if (fraction.length() < 2) {
            fraction = fraction + "0";
        } else {
            fraction = (String) fraction.subSequence(0, 2);
        }
        speedFractionText.setText("." + fraction);
    }

    public void hideResultsAnimated() {
        arcController.startPulse(resultsView);
    }

    public void showResultsAnimated() {
        arcController.stopPulse(resultsView, 1);
    }

    public void pulseArc() {
        // Starts a font-weight pulse on the speed text with a 400 ms argument.
        pulseController.startPulse(400);
    }

    public void stopArcPulse() {
        pulseController.stopPulseAndApply(true);
    }
}
