/*
 * Walks one device through a full freeze cycle against the cloud rule, all from one details screen
 * and one status view. Each tap on a sheet sends a template to the cloud. Each step then waits
 * until two things agree: the device's freezeTemplates map and the status text. The same freeze
 * button opens the template sheet first and the suspend sheet once the device is frozen, so the
 * three steps depend on running in this order.
 */
package com.zenlafen.onBoarding.activity.device;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.Screens;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.standin.ClientDevice;
import com.zenlafen.standin.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Freeze: from a device's details, the template sheet freezes the device indefinitely in the cloud;
 * the suspend sheet then unfreezes it until the end of the day and finally clears the freeze.
 */
@RunWith(RobolectricTestRunner.class)
public class FreezeJobTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own rule and
     * its own home.
     */
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void templateFreezesThenSuspendAndClearUnfreeze() throws Exception {
        Home home = cloud.signedInHome("GW0000000001");
        // The tablet hangs off the home's gateway, and its MAC is the key the details screen is
        // opened with below.
        ClientDevice tablet = home.addDevice("aa:bb:cc:00:00:02", "Tablet", home.gateway());

        ActivityController<DeviceDetailsActivity> detailsController = Screens.deviceDetails(tablet.mac);
        DeviceDetailsActivity details = detailsController.get();
        TextView status = (TextView) details.findViewById(R.id.TextView_freezeStatus);

        details.findViewById(R.id.TextView_freeze).performClick();
        Dialog sheet = ((DialogFragment) sheet(details, "FREEZE_SHEET")).getDialog();
        RecyclerView templates = (RecyclerView) sheet.findViewById(R.id.RecyclerView_templates);
        // Row 1 is the row picked, so the wait needs at least two rows laid out; the list may
        // still be empty when the sheet first appears.
        CloudRule.waitFor(() -> templates.getChildCount() > 1);
        TextView forever = (TextView) templates.getChildAt(1).findViewById(R.id.TextView_templateName);
        // The row is picked by position, so this label check is what ties position 1 to the
        // indefinite template.
        assertEquals(details.getString(R.string.indefinitely), forever.getText().toString());
        forever.performClick();
        sheet.findViewById(R.id.TextView_setFreeze).performClick();
        // Both halves are needed. The map shows what the cloud stored under forever, and the
        // status text shows the screen has caught up with it.
        CloudRule.waitFor(() -> tablet.freezeTemplates.containsKey("forever")
                && details.getString(R.string.indefinitely).equals(status.getText().toString()));
        assertTrue(tablet.freezeTemplates.get("forever").get("enable").getAsBoolean());

        // The tablet is now frozen, so the same button is expected to bring up the suspend sheet.
        details.findViewById(R.id.TextView_freeze).performClick();
        ((DialogFragment) sheet(details, "SUSPEND_FREEZE_SHEET")).getView().findViewById(R.id.TextView_unfreeze).performClick();
        // Unfreezing is stored as its own suspend template next to forever, and the status reads
        // unfrozen until end of day.
        CloudRule.waitFor(() -> tablet.freezeTemplates.containsKey("suspend")
                && details.getString(R.string.unfrozen_until_end_of_day).equals(status.getText().toString()));

        details.findViewById(R.id.TextView_freeze).performClick();
        ((DialogFragment) sheet(details, "SUSPEND_FREEZE_SHEET")).getView().findViewById(R.id.TextView_clearInternetFreeze).performClick();
        // Clearing leaves the map with no templates at all, neither forever nor suspend.
        CloudRule.waitFor(() -> tablet.freezeTemplates.isEmpty()
                && details.getString(R.string.internet_not_frozen).equals(status.getText().toString()));
        // A screen left open would answer the next test's bus events.
        detailsController.pause();
    }

    /**
     * The sheet is shown through a fragment transaction that may not have run when the click
     * returns, so this polls the fragment manager for the tag. It returns Object, and callers cast
     * it to DialogFragment.
     */
    private static Object sheet(DeviceDetailsActivity details, String tag) throws Exception {
        CloudRule.waitFor(() -> details.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return details.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
