package com.zenlafen.plume;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.device.DeviceDetailsActivity;
import com.zenlafen.onBoarding.activity.settings.AdvancedSettingsActivity;
import com.zenlafen.plume.kappa.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens the job tests start from, opened as the app opens them, and what they show.
 */
public class Screens {

    /**
     * The screen, started by an intent for it and set up.
     */
    public static <T extends Activity> ActivityController<T> start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup();
    }

    /**
     * Clicks the view (a drawer or settings row) and gives the intent of the screen it opens,
     * checked to be the expected one.
     */
    public static Intent follow(Activity from, int viewId, Class<? extends Activity> expected) {
        from.findViewById(viewId).performClick();
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), opened.getComponent().getClassName());
        return opened;
    }

    /**
     * Advanced settings, once the cloud's settings arrived (the rows take clicks).
     */
    public static ActivityController<AdvancedSettingsActivity> advancedSettings() throws Exception {
        ActivityController<AdvancedSettingsActivity> settings = start(AdvancedSettingsActivity.class);
        CloudRule.waitFor(() -> settings.get().findViewById(R.id.LinearLayout_networkMode) != null
                && settings.get().findViewById(R.id.LinearLayout_networkMode).hasOnClickListeners());
        return settings;
    }

    /**
     * A device's details, opened for its MAC address as the app opens them, once they show the
     * device not frozen.
     */
    public static ActivityController<DeviceDetailsActivity> deviceDetails(String mac) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceDetailsActivity.startForMac(host, mac);
        ActivityController<DeviceDetailsActivity> details = Robolectric.buildActivity(DeviceDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        TextView status = (TextView) details.get().findViewById(R.id.TextView_freezeStatus);
        CloudRule.waitFor(() -> details.get().getString(R.string.internet_not_frozen).equals(status.getText().toString()));
        return details;
    }

    /**
     * Whether a shown text view in the view's tree has the text.
     */
    public static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
