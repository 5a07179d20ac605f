/*
 * Checks the freeze sheet's rules on one device. Template rows are picked by adapter position
 * through pick. Times reach the sheet as a TimeSetEvent posted on the event bus, not through any
 * picker view. The set button then either shows a toast or sends the template to the cloud. The
 * device's freezeTemplates map is what every cloud-side check reads.
 */
package com.zenlafen.onBoarding.activity.device;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.Screens;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.event.TimeSetEvent;
import com.zenlafen.standin.ClientDevice;
import com.zenlafen.standin.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The freeze sheet's rules: school nights must run from the evening into the morning (a noon start
 * is refused and nothing is sent), a custom freeze with no days is sent switched off, and a valid
 * school-nights time is what the cloud keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class FreezeRulesTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void nightHoursAreCheckedAndAnEmptyCustomFreezeIsOff() throws Exception {
        Home home = cloud.signedInHome("GW0000000001");
        ClientDevice console = home.addDevice("aa:bb:cc:00:00:03", "Console", home.gateway());

        ActivityController<DeviceDetailsActivity> detailsController = Screens.deviceDetails(console.mac);
        DeviceDetailsActivity details = detailsController.get();
        TextView status = (TextView) details.findViewById(R.id.TextView_freezeStatus);

        Dialog sheet = openSheet(details);
        // The error text checked below names school nights, which ties position 2 to that
        // template.
        pick(sheet, 2);
        // A start of 12:00 is not in the evening, so the rule refuses this pair.
        EventBus.post(new TimeSetEvent(1, 1, "12:00", "07:00"));
        sheet.findViewById(R.id.TextView_setFreeze).performClick();
        // A refusal shows only as a toast naming the template; the sheet stays open, so the next
        // pick reuses it.
        assertEquals(details.getString(R.string.freeze_error_selection, details.getString(R.string.school_nights)),
                ShadowToast.getTextOfLatestToast());
        // Position 4 is picked without choosing any days, which is the empty custom case.
        pick(sheet, 4);
        sheet.findViewById(R.id.TextView_setFreeze).performClick();
        // The wait also needs the sheet to have closed, which shows the set went through.
        CloudRule.waitFor(() -> console.freezeTemplates.containsKey("custom") && !sheet.isShowing());
        assertFalse(console.freezeTemplates.get("custom").get("enable").getAsBoolean());
        // The refused school-nights attempt left nothing in the cloud.
        assertFalse(console.freezeTemplates.containsKey("schoolNights"));
        // A custom template sent switched off leaves the status at not frozen.
        CloudRule.waitFor(() -> details.getString(R.string.internet_not_frozen).equals(status.getText().toString()));

        Dialog again = openSheet(details);
        pick(again, 2);
        // 22:00 to 06:30 runs from the evening past midnight into the morning, so it passes.
        EventBus.post(new TimeSetEvent(1, 1, "22:00", "06:30"));
        again.findViewById(R.id.TextView_setFreeze).performClick();
        CloudRule.waitFor(() -> console.freezeTemplates.containsKey("schoolNights"));
        // The cloud keeps the pair under schedules[0].times[0], with start and end as entered.
        JsonObject time = console.freezeTemplates.get("schoolNights").getAsJsonArray("schedules").get(0)
                .getAsJsonObject().getAsJsonArray("times").get(0).getAsJsonObject();
        assertEquals("22:00", time.get("start").getAsString());
        assertEquals("06:30", time.get("end").getAsString());
        // Only the start of the status is checked, since the text goes on past the school-nights
        // label.
        CloudRule.waitFor(() -> status.getText().toString().startsWith(details.getString(R.string.school_nights)));
        assertTrue(console.freezeTemplates.get("schoolNights").get("enable").getAsBoolean());
        // A screen left open would answer the next test's bus events.
        detailsController.pause();
    }

    private static Dialog openSheet(DeviceDetailsActivity details) throws Exception {
        // Flushes pending transactions first, so the earlier sheet's removal under the same
        // FREEZE_SHEET tag is done before the lookup; otherwise the wait could find the old
        // fragment.
        details.getSupportFragmentManager().executePendingTransactions();
        details.findViewById(R.id.TextView_freeze).performClick();
        CloudRule.waitFor(() -> details.getSupportFragmentManager().findFragmentByTag("FREEZE_SHEET") != null);
        return ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag("FREEZE_SHEET")).getDialog();
    }

    /**
     * RecyclerView binds only rows near the viewport, so it scrolls first.
     * findViewHolderForAdapterPosition stays null until the row is laid out, hence the wait before
     * the click.
     */
    private static void pick(Dialog sheet, int position) throws Exception {
        RecyclerView templates = (RecyclerView) sheet.findViewById(R.id.RecyclerView_templates);
        templates.scrollToPosition(position);
        CloudRule.waitFor(() -> templates.findViewHolderForAdapterPosition(position) != null);
        templates.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.TextView_templateName).performClick();
    }
}
