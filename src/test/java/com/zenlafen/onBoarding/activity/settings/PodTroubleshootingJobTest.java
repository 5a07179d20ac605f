/*
 * Checks that only the pod marked poorHealth gets a troubleshoot item in its row's overflow menu,
 * and that this item opens a three-page troubleshooting screen. Links on the first and third pages
 * start activities whose EXTRA_URL the test compares with the cloud rule's base URL. The last link
 * also carries the customer, location, partner and token in its query.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.pod.PodTroubleshootingActivity;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.Screens;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.standin.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A pod with a poor connection offers troubleshooting in the pod list: too close, too far and
 * buy a pod pages about that pod, whose links open the cloud's help and store pages (the store's
 * for the signed-in customer and location).
 */
@RunWith(RobolectricTestRunner.class)
public class PodTroubleshootingJobTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void poorPodOpensItsTroubleshootingPages() throws Exception {
        Home home = cloud.onboardedHome("GW0000000001", "PD0000000002");
        home.node("PD0000000002").poorHealth = true;

        PodSettingsActivity podList = Screens.start(PodSettingsActivity.class).get();
        // Two nodes give two rows, and the test relies on the poor pod's row being the second.
        CloudRule.waitFor(() -> podList.findViewById(R.id.RecyclerView_devices) != null
                && ((RecyclerView) podList.findViewById(R.id.RecyclerView_devices)).getChildCount() == 2);
        RecyclerView rows = (RecyclerView) podList.findViewById(R.id.RecyclerView_devices);
        rows.getChildAt(0).findViewById(R.id.overflow_ImageButton).performClick();
        // The latest popup is read right after each click, so each assertion sees that row's menu.
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.troubleshoot).isVisible());
        rows.getChildAt(1).findViewById(R.id.overflow_ImageButton).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(menu.getMenu().findItem(R.id.troubleshoot).isVisible());
        // The menu's click listener is called directly with the item, rather than clicking a shown
        // popup.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.troubleshoot));

        Intent opened = shadowOf(podList).getNextStartedActivity();
        assertEquals(PodTroubleshootingActivity.class.getName(), opened.getComponent().getClassName());
        PodTroubleshootingActivity troubleshooting = Robolectric.buildActivity(PodTroubleshootingActivity.class, opened).setup().get();
        ViewPager pages = (ViewPager) troubleshooting.findViewById(R.id.ViewPager_troubleshooting);
        assertEquals(3, pages.getAdapter().getCount());
        // The first learn-more link found among the pager's created pages is clicked.
        pages.findViewById(R.id.TextView_learnMore).performClick();
        assertTrue(shadowOf(troubleshooting).getNextStartedActivity().getStringExtra("EXTRA_URL").startsWith(cloud.cloud().url() + "/"));

        pages.setCurrentItem(2);
        // Pages are created as the pager moves, so the buy page's button is waited for after
        // switching to index 2, which is the third page.
        CloudRule.waitFor(() -> pages.findViewById(R.id.Button_buyPod) != null);
        // The button's parent is the page, and the troubled pod's name is looked up inside it.
        View buyPage = (View) pages.findViewById(R.id.Button_buyPod).getParent();
        assertEquals("SuperPod 0002", ((TextView) buyPage.findViewById(R.id.TextView_troubledPod)).getText().toString());
        buyPage.findViewById(R.id.Button_buyPod).performClick();
        // The store URL is the cloud URL plus /pods, with the home's owner id as customerId and
        // the home's id as locationId.
        assertEquals(cloud.cloud().url() + "/pods?customerId=" + home.owner.id + "&locationId=" + home.id + "&partner=Gamma&token=token-ann",
                shadowOf(troubleshooting).getNextStartedActivity().getStringExtra("EXTRA_URL"));
    }
}
