package com.zenlafen.onBoarding.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenlafen.onBoarding.activity.person.CreatePersonActivity;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.standin.Account;
import com.zenlafen.standin.Home;
import com.zenlafen.standin.Pod;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * People: from the home drawer, a person is created with a name (an empty one is refused) and one
 * of the home's devices assigned; the cloud holds the person.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void createsAPersonWithADeviceInTheCloud() throws Exception {
        Account ann = cloud.state().addAccount("ann@example.com", "Secret123", "Ann Lee");
        Home home = ann.homes.get(0);
        home.onboardingStatus = "OnboardingComplete";
        Pod gateway = cloud.state().addPod("GW0000000001", "PP203X");
        gateway.home = home;
        gateway.claimedAt = new Date();
        home.nodes.add(gateway);
        home.addDevice("aa:bb:cc:00:00:01", "Ann's phone", gateway);
        home.addDevice("aa:bb:cc:00:00:02", "Laptop", gateway);
        ann.tokens.add("token-ann");
        AppPrefs.saveAuthSession("token-ann", ann.id);
        AppPrefs.setLocationId(home.id);

        ActivityController<HomeScreenActivity> homeController = Robolectric.buildActivity(HomeScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeScreenActivity.class)).setup();
        HomeScreenActivity homeScreen = homeController.get();
        RecyclerView grid = (RecyclerView) homeScreen.findViewById(R.id.RecyclerView_devices);
        CloudRule.waitFor(() -> grid.getChildCount() == 2);
        homeScreen.findViewById(R.id.LinearLayout_nav_people).performClick();
        Intent opened = shadowOf(homeScreen).getNextStartedActivity();
        assertEquals(CreatePersonActivity.class.getName(), opened.getComponent().getClassName());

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
