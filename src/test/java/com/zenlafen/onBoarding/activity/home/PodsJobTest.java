/*
 * Robolectric test on a home with a gateway and two pods. From the home drawer's pod list it opens
 * the third row's hardware-info dialog and deletes that pod, then waits for the cloud and the list
 * to drop to two. From the second row's details it renames the pod to "Kitchen", checking that the
 * LED locates while editing and goes back to normal. It then checks that an empty name restores
 * "Kitchen", and that deleting from the details menu finishes the screen with a toast and leaves
 * only the gateway in the cloud.
 */
package com.zenlafen.onBoarding.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.zenlafen.onBoarding.activity.pod.PodDetailsActivity;
import com.zenlafen.onBoarding.activity.settings.PodSettingsActivity;
import com.zenlafen.onBoarding.fragments.DeletePodDialogFragment;
import com.zenlafen.onBoarding.fragments.HardwareDialogFragment;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.Screens;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.standin.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pods: from the home drawer to the pod list (hardware info, delete one pod), then a pod's details
 * (rename with the LED locating while editing, a cleared name going back to the new one, delete
 * with its toast); the cloud's pods follow.
 */
@RunWith(RobolectricTestRunner.class)
public class PodsJobTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void podListAndDetailsChangeTheCloudsPods() throws Exception {
        // One gateway and two pods give the pod list its three rows.
        Home home = cloud.onboardedHome("GW0000000001", "PD0000000002", "PD0000000003");

        ActivityController<HomeScreenActivity> homeController = Screens.start(HomeScreenActivity.class);
        HomeScreenActivity homeScreen = homeController.get();
        Intent opened = Screens.follow(homeScreen, R.id.LinearLayout_nav_pod, PodSettingsActivity.class);
        ActivityController<PodSettingsActivity> podListController = Robolectric.buildActivity(PodSettingsActivity.class, opened).setup();
        PodSettingsActivity podList = podListController.get();
        CloudRule.waitFor(() -> podList.findViewById(R.id.RecyclerView_devices) != null);
        RecyclerView rows = (RecyclerView) podList.findViewById(R.id.RecyclerView_devices);
        CloudRule.waitFor(() -> rows.getChildCount() == 3);

        // The overflow button opens a popup; its item listener is called directly with the menu
        // item, as a tap on the item would.
        rows.getChildAt(2).findViewById(R.id.overflow_ImageButton).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.view_hardware_info));
        // The hardware dialog must be found by its tag and be a `HardwareDialogFragment`.
        CloudRule.waitFor(() -> podList.getSupportFragmentManager().findFragmentByTag("HARDWARE_DIALOG") instanceof HardwareDialogFragment);
        rows.getChildAt(2).findViewById(R.id.overflow_ImageButton).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete_pod));
        // The delete warning is a `DeletePodDialogFragment` under its tag; clicking its delete
        // view confirms.
        CloudRule.waitFor(() -> podList.getSupportFragmentManager().findFragmentByTag("DELETE_POD_WARNING_DIALOG") != null);
        ((DeletePodDialogFragment) podList.getSupportFragmentManager().findFragmentByTag("DELETE_POD_WARNING_DIALOG"))
                .getView().findViewById(R.id.TextView_deletePod).performClick();
        // Waits for both the cloud's node list and the list adapter to drop to two, so row 1 below
        // is a remaining pod.
        CloudRule.waitFor(() -> home.nodes.size() == 2 && rows.getAdapter().getItemCount() == 2);

        // Row 1 now holds pod PD0000000002, whose cloud name the details field waits for.
        rows.getChildAt(1).findViewById(R.id.RelativeLayout_pod).performClick();
        opened = shadowOf(podList).getNextStartedActivity();
        podListController.pause().stop();
        ActivityController<PodDetailsActivity> details = Robolectric.buildActivity(PodDetailsActivity.class, opened).setup();
        EditText name = (EditText) details.get().findViewById(R.id.EditText_podName);
        CloudRule.waitFor(() -> "SuperPod 0002".equals(name.getText().toString()));
        // Clicking the name field must switch that pod's LED to locate in the cloud.
        name.performClick();
        CloudRule.waitFor(() -> "locate".equals(home.node("PD0000000002").ledMode));
        name.setText("Kitchen");
        // The done action saves the nickname and switches the LED back to normal.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        CloudRule.waitFor(() -> "Kitchen".equals(home.node("PD0000000002").nickname)
                && "normal".equals(home.node("PD0000000002").ledMode));
        // An emptied name with done must bring back the last saved name rather than save an empty
        // one.
        name.setText("");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        CloudRule.waitFor(() -> "Kitchen".equals(name.getText().toString()));

        // Deletion from the details menu uses a dialog with a different tag than the list's
        // warning.
        details.get().onOptionsItemSelected(new RoboMenuItem(R.id.delete_pod));
        CloudRule.waitFor(() -> details.get().getSupportFragmentManager().findFragmentByTag("DELETE_POD_DIALOG") != null);
        ((DeletePodDialogFragment) details.get().getSupportFragmentManager().findFragmentByTag("DELETE_POD_DIALOG"))
                .getView().findViewById(R.id.TextView_deletePod).performClick();
        CloudRule.waitFor(details.get()::isFinishing);
        // The toast names the pod by its new nickname, and only the gateway's serial remains in
        // the cloud.
        assertEquals("Pod deleted: Kitchen", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("GW0000000001"), Arrays.asList(home.nodes.get(0).serial));
        assertEquals(1, home.nodes.size());
        // Screens left open would answer the next test's bus events.
        homeController.pause();
        details.pause();
    }
}
