/*
 * Opens the reset screen from advanced settings for a home with two pods and uses the confirm
 * dialog twice. Cancel must close it with both pods still there; delete must remove every pod in
 * the cloud and show the all-removed toast. The dialog is looked up by its fragment tag each time,
 * since the second tap shows a new one.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.Screens;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.standin.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * Factory reset: from advanced settings, the reset screen's confirm dialog deletes every pod of the
 * location in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class FactoryResetJobTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void confirmedResetDeletesAllPods() throws Exception {
        // Two pods, so a delete that removed only one would leave nodes non-empty.
        Home home = cloud.signedInHome("GW0000000001", "PD0000000002");

        AdvancedSettingsActivity settings = Screens.start(AdvancedSettingsActivity.class).get();
        // The reset row is awaited before it is followed, so the click does not land on a view
        // that is not there yet.
        CloudRule.waitFor(() -> settings.findViewById(R.id.LinearLayout_resetToFactory) != null);
        Intent opened = Screens.follow(settings, R.id.LinearLayout_resetToFactory, ResetAllPodsActivity.class);

        ResetAllPodsActivity reset = Robolectric.buildActivity(ResetAllPodsActivity.class, opened).setup().get();
        reset.findViewById(R.id.Button_resetFactory).performClick();
        // The dialog is added asynchronously, so its tag is awaited before its view is touched.
        CloudRule.waitFor(() -> reset.getSupportFragmentManager().findFragmentByTag("RESET_WARNING_DIALOG") != null);
        DialogFragment warning = (DialogFragment) reset.getSupportFragmentManager().findFragmentByTag("RESET_WARNING_DIALOG");
        warning.getView().findViewById(R.id.TextView_cancelPodWarning).performClick();
        // The dialog is closed once its tag is gone; the pod count right after shows cancel
        // removed nothing.
        CloudRule.waitFor(() -> reset.getSupportFragmentManager().findFragmentByTag("RESET_WARNING_DIALOG") == null);
        assertEquals(2, home.nodes.size());

        reset.findViewById(R.id.Button_resetFactory).performClick();
        CloudRule.waitFor(() -> reset.getSupportFragmentManager().findFragmentByTag("RESET_WARNING_DIALOG") != null);
        ((DialogFragment) reset.getSupportFragmentManager().findFragmentByTag("RESET_WARNING_DIALOG"))
                .getView().findViewById(R.id.TextView_deletePod).performClick();
        // One wait for both conditions, because the cloud delete and the dialog closing can finish
        // in either order.
        CloudRule.waitFor(() -> home.nodes.isEmpty()
                && reset.getSupportFragmentManager().findFragmentByTag("RESET_WARNING_DIALOG") == null);
        assertEquals(reset.getString(R.string.all_pods_have_been_removed), ShadowToast.getTextOfLatestToast());
    }
}
