package com.zenlafen.onBoarding.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenlafen.onBoarding.activity.person.CreatePersonActivity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * People: from the home drawer, a person is created with a name (an empty one is refused) and one
 * of the home's devices assigned; the cloud holds the person.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void createsAPersonWithADeviceInTheCloud() throws Exception {
        Home home = cloud.onboardedHome("GW0000000001");
        home.addDevice("aa:bb:cc:00:00:01", "Ann's phone", home.gateway());
        home.addDevice("aa:bb:cc:00:00:02", "Laptop", home.gateway());

        ActivityController<HomeScreenActivity> homeController = Screens.start(HomeScreenActivity.class);
        HomeScreenActivity homeScreen = homeController.get();
        RecyclerView grid = (RecyclerView) homeScreen.findViewById(R.id.RecyclerView_devices);
        CloudRule.waitFor(() -> grid.getChildCount() == 2);
        Intent opened = Screens.follow(homeScreen, R.id.LinearLayout_nav_people, CreatePersonActivity.class);

        ActivityController<CreatePersonActivity> createController = Robolectric.buildActivity(CreatePersonActivity.class, opened).setup();
        CreatePersonActivity create = createController.get();
        RecyclerView devices = (RecyclerView) create.findViewById(R.id.assignDeviceList);
        CloudRule.waitFor(() -> devices.getChildCount() == 2);
        for (int i = 0; i < devices.getChildCount(); i++) {
            if ("Laptop".equals(((TextView) devices.getChildAt(i).findViewById(R.id.deviceName)).getText().toString())) {
                devices.getChildAt(i).performClick();
            }
        }

        create.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        assertEquals(create.getString(R.string.person_name_cannot_be_empty),
                ((TextView) create.findViewById(R.id.personNameHint)).getText().toString());
        assertFalse(create.isFinishing());

        ((EditText) create.findViewById(R.id.personName)).setText("Ben");
        create.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        CloudRule.waitFor(create::isFinishing);
        assertEquals(1, home.persons.size());
        JsonObject ben = home.persons.get(0);
        assertEquals("Ben", ben.get("nickname").getAsString());
        assertEquals("PROFILE_MAN", ben.get("imageId").getAsString());
        assertEquals(1, ben.getAsJsonArray("assignedDevices").size());
        assertTrue(ben.getAsJsonArray("assignedDevices").get(0).getAsString().equalsIgnoreCase("aa:bb:cc:00:00:02"));
        // Screens left open would answer the next test's bus events.
        homeController.pause();
        createController.pause();
    }
}
