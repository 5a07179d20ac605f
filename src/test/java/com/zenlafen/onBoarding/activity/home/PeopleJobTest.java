package com.zenlafen.onBoarding.activity.home;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenlafen.onBoarding.activity.device.DeviceDetailsActivity;
import com.zenlafen.onBoarding.activity.person.CreatePersonActivity;
import com.zenlafen.onBoarding.network.AppDatabase;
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

import io.reactivex.schedulers.Schedulers;

import static com.zenlafen.plume.InstalledPlumeApplication.provided;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * People: from the home drawer, a person is created with a name (an empty one is refused) and one
 * of the home's devices assigned, which the cloud takes from its former owner; back home, a device
 * assigned to that former owner from its details leaves the taken device where it is.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void createsAPersonWithADeviceInTheCloud() throws Exception {
        Home home = cloud.onboardedHome("GW0000000001");
        home.addDevice("aa:bb:cc:00:00:01", "Ann's phone", home.gateway());
        home.addDevice("aa:bb:cc:00:00:02", "Laptop", home.gateway());
        // Ann has the laptop, until Ben takes it.
        JsonObject ann = new JsonObject();
        ann.addProperty("id", "person-ann");
        ann.addProperty("nickname", "Ann");
        ann.addProperty("imageId", "PROFILE_WOMAN");
        ann.add("assignedDevices", new JsonArray());
        ann.getAsJsonArray("assignedDevices").add("aa:bb:cc:00:00:02");
        home.persons.add(ann);

        ActivityController<HomeScreenActivity> homeController = Screens.start(HomeScreenActivity.class);
        HomeScreenActivity homeScreen = homeController.get();
        RecyclerView grid = (RecyclerView) homeScreen.findViewById(R.id.RecyclerView_devices);
        // The home grid must show both devices before the drawer is followed, so the cloud data
        // has loaded.
        CloudRule.waitFor(() -> grid.getChildCount() == 2);
        Intent opened = Screens.follow(homeScreen, R.id.LinearLayout_nav_people, CreatePersonActivity.class);

        ActivityController<CreatePersonActivity> createController = Robolectric.buildActivity(CreatePersonActivity.class, opened).setup();
        CreatePersonActivity create = createController.get();
        RecyclerView devices = (RecyclerView) create.findViewById(R.id.assignDeviceList);
        // Waits for both device rows, then clicks the row named Laptop to assign it to the new
        // person.
        CloudRule.waitFor(() -> devices.getChildCount() == 2);
        for (int i = 0; i < devices.getChildCount(); i++) {
            if ("Laptop".equals(((TextView) devices.getChildAt(i).findViewById(R.id.deviceName)).getText().toString())) {
                devices.getChildAt(i).performClick();
            }
        }

        // Done with no name typed must put the empty-name message in the hint and leave the screen
        // open.
        create.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        assertEquals(create.getString(R.string.person_name_cannot_be_empty),
                ((TextView) create.findViewById(R.id.personNameHint)).getText().toString());
        assertFalse(create.isFinishing());

        ((EditText) create.findViewById(R.id.personName)).setText("Ben");
        create.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        // With a name, done must finish the screen once the cloud call completes.
        CloudRule.waitFor(create::isFinishing);
        // Ben is appended after Ann at index 1 and gets PROFILE_MAN, since no image was picked.
        // The laptop's MAC is compared ignoring case, and Ann's list must be empty because the
        // cloud moved the device.
        assertEquals(2, home.persons.size());
        JsonObject ben = home.persons.get(1);
        assertEquals("Ben", ben.get("nickname").getAsString());
        assertEquals("PROFILE_MAN", ben.get("imageId").getAsString());
        assertEquals(1, ben.getAsJsonArray("assignedDevices").size());
        assertTrue(ben.getAsJsonArray("assignedDevices").get(0).getAsString().equalsIgnoreCase("aa:bb:cc:00:00:02"));
        assertEquals(0, ann.getAsJsonArray("assignedDevices").size());
        createController.pause();

        // Back home, Ann's phone is assigned to her from its details: the laptop stays Ben's.
        homeController.pause().resume();
        // Waits until the local database's copy of Ann also has no devices, so the assign sheet
        // reads current data rather than the seeded assignment.
        AppDatabase database = provided("appDatabaseProvider");
        CloudRule.waitFor(() -> database.personDao().findById("person-ann").subscribeOn(Schedulers.io())
                .blockingGet().assignedDevices.isEmpty());
        ActivityController<DeviceDetailsActivity> details = Screens.deviceDetails("aa:bb:cc:00:00:01");
        // The device-options menu item opens the options sheet, whose assign entry opens the
        // assign-device sheet.
        details.get().onOptionsItemSelected(new RoboMenuItem(R.id.device_options));
        sheet(details, "DEVICE_OPTIONS_SHEET").findViewById(R.id.assignDevice).performClick();
        View sheet = sheet(details, "ASSIGN_DEVICE_SHEET");
        // The person list must exist and hold three rows before any row is searched.
        CloudRule.waitFor(() -> sheet.findViewById(R.id.personList) != null
                && ((RecyclerView) sheet.findViewById(R.id.personList)).getChildCount() == 3);
        RecyclerView people = (RecyclerView) sheet.findViewById(R.id.personList);
        // Only the first two rows are searched for Ann's nickname.
        for (int i = 0; i < 2; i++) {
            if ("Ann".equals(((TextView) people.getChildAt(i).findViewById(R.id.nickname)).getText().toString())) {
                people.getChildAt(i).performClick();
            }
        }
        // Ann ends with her phone only, and Ben still has one device, so the assignment did not
        // touch the laptop.
        CloudRule.waitFor(() -> ann.getAsJsonArray("assignedDevices").size() == 1);
        assertEquals("aa:bb:cc:00:00:01", ann.getAsJsonArray("assignedDevices").get(0).getAsString().toLowerCase());
        assertEquals(1, ben.getAsJsonArray("assignedDevices").size());
        // Screens left open would answer the next test's bus events.
        homeController.pause();
        details.pause();
    }

    /**
     * Waits until the fragment with the tag exists and has a view, then returns that view; a
     * fragment without a view yet would fail at `findViewById`.
     */
    private static View sheet(ActivityController<DeviceDetailsActivity> details, String tag) throws Exception {
        FragmentManager fragments = details.get().getSupportFragmentManager();
        CloudRule.waitFor(() -> fragments.findFragmentByTag(tag) != null && fragments.findFragmentByTag(tag).getView() != null);
        return fragments.findFragmentByTag(tag).getView();
    }
}
