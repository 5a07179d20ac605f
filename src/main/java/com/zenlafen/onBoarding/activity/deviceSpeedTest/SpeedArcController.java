/*
 * Wraps an ArcView so the activity can set gauge values with a fixed animation duration and ask
 * whether the latest value exceeds the scale maximum.
 */
package com.zenlafen.onBoarding.activity.deviceSpeedTest;

public class SpeedArcController {
    private ArcView arcView;
    /**
     * Last value passed in. isAboveMax reads this, not the arc's own end value.
     */
    private float value = 0;

    public SpeedArcController(ArcView arcView) {
        this.arcView = arcView;
    }

    /**
     * Uses a 350 ms animation for each progress update.
     */
    public void setValue(float value, boolean animate) {
        setValueWithDuration(value, 350, animate);
    }

    /**
     * With animate true, the arc is stopped when the value is over the max and started otherwise.
     * The activity passes false, so only the end value and duration change.
     */
    public void setValueWithDuration(float value, int duration, boolean animate) {
        this.value = value;
        if (animate) {
            if (value > arcView.getMaxValue()) {
                arcView.stop();
            } else {
                arcView.start();
            }
        }
        arcView.setEndValue(value);
        arcView.setAnimDuration(duration);
    }

    public void reset() {
        // Returns to 0 over 1000 ms without starting or stopping the arc.
        setValueWithDuration(0, 1000, false);
    }

    public void setTicks(float min, float lowTick, float highTick, float max) {
        arcView.setScaleValues(min, lowTick, highTick, max);
    }

    public boolean isAboveMax() {
        return value > arcView.getMaxValue();
    }

    public void startAnimation() {
        arcView.start();
    }

    public float getEndValue() {
        return arcView.getEndValue();
    }
}
