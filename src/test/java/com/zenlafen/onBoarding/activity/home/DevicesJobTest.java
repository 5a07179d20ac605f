/*
 * Adds one device to an onboarded home, starts the home screen, and waits until its grid shows
 * exactly that card. The card's click intent is read from the home screen's shadow and used to
 * build DeviceDetailsActivity by hand. There the name field is edited and submitted with the Done
 * action. The test then waits for the new nickname in both the home's device record and the
 * details toolbar title.
 */
package com.zenlafen.onBoarding.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.device.DeviceDetailsActivity;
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Devices: the home screen's device grid shows the home zone's devices from the cloud; a card opens
 * the device's details, where a new nickname is saved in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesJobTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void gridCardOpensDetailsWhereTheNicknameIsSaved() throws Exception {
        Home home = cloud.onboardedHome("GW0000000001");
        home.addDevice("aa:bb:cc:00:00:01", "Living room TV", home.gateway());

        ActivityController<HomeScreenActivity> homeController = Screens.start(HomeScreenActivity.class);
        HomeScreenActivity homeScreen = homeController.get();
        RecyclerView grid = (RecyclerView) homeScreen.findViewById(R.id.RecyclerView_devices);
        // Exactly one card is expected, the added TV; any other count keeps the wait from ending.
        CloudRule.waitFor(() -> grid.getChildCount() == 1);
        assertEquals("Living room TV", ((TextView) grid.getChildAt(0).findViewById(R.id.EditText_deviceName)).getText().toString());

        // The click goes to the item layout, since the name on the card is an EditText.
        grid.getChildAt(0).findViewById(R.id.LinearLayout_deviceItem).performClick();
        Intent opened = shadowOf(homeScreen).getNextStartedActivity();
        assertEquals(DeviceDetailsActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<DeviceDetailsActivity> detailsController = Robolectric.buildActivity(DeviceDetailsActivity.class, opened).setup();
        DeviceDetailsActivity details = detailsController.get();
        EditText name = (EditText) details.findViewById(R.id.EditText_deviceName);
        assertEquals("Living room TV", name.getText().toString());

        // Editing starts from the edit control before the text is replaced.
        details.findViewById(R.id.TextView_editDeviceName).performClick();
        name.setText("Kitchen TV");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The cloud's record is looked up by the MAC the device was added with.
        CloudRule.waitFor(() -> "Kitchen TV".equals(home.device("aa:bb:cc:00:00:01").nickname));
        // The title follows the saved name and may update later, so it gets its own wait.
        CloudRule.waitFor(() -> "Kitchen TV".equals(details.getSupportActionBar().getTitle().toString()));
        // Screens left open would answer the next test's bus events.
        homeController.pause();
        detailsController.pause();
    }
}
