/*
 * Runs the account screen against the rule's cloud in one long scenario. Every step shares the
 * same Home, Account and paused HomeScreenActivity controller, so the steps must run in this
 * order. The scenario lists the current location and one other, and opens the membership sheet
 * before and after the account's paid flag changes. It then renames through LocationActivity,
 * creates a third location, and finally switches to a fourth from home. At the end it waits for
 * home's device grid to pick up that location's later updates. Screens are built by hand from the
 * intents they start, and results are handed back with receiveResult.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.home.HomeScreenActivity;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.Screens;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.view.ValidateEditText;
import com.zenlafen.standin.Account;
import com.zenlafen.standin.Home;
import com.zenlafen.standin.Pod;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My locations: the current location with its status and the others to switch to; the
 * membership sheet shows nothing for an unpaid account and the term once paid; a rename lands in
 * the cloud; a new location is created and becomes the current one; switched to from home, a
 * location's live updates reach home.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLocationsJobTest {

    /**
     * A new rule per test. Its cloud state holds every Home, Account and Pod edited here, and the
     * test reads that state back to check what the app sent.
     */
    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void locationsAreListedRenamedCreatedAndSwitched() throws Exception {
        // The owner's homes list is indexed below, so the order in which homes are added fixes
        // those indexes.
        Home home = cloud.onboardedHome();
        Account ann = home.owner;
        home.ssid = "AnnNet";
        // The gateway is linked both ways, pod to home and home to pod, before any screen loads,
        // and the current location's status is checked with it in place.
        Pod gateway = cloud.state().addPod("GW1000000001", "PP203X");
        gateway.home = home;
        home.nodes.add(gateway);
        // Second location with no pods, asserted below as setup incomplete; it takes index 1 of
        // the owner's homes.
        ann.addHome("Cabin");
        // The email checked at the top of the account screen is the one stored here in prefs.
        AppPrefs.setUserEmail("ann@example.com");
        // Signed in, live updates start with the location's keys (as the start does); home is left
        // for the account screen.
        PlumeApplication.getInstance().getAppComponent().getComponent().startTracking();
        // Home is paused rather than finished, so the same controller can be resumed after the
        // switch at the end.
        ActivityController<HomeScreenActivity> homeController = Screens.start(HomeScreenActivity.class);
        homeController.pause();

        AccountActivity account = Screens.start(AccountActivity.class).get();
        View current = account.findViewById(R.id.View_selectedItem);
        RecyclerView others = (RecyclerView) account.findViewById(R.id.RecyclerView_locations);
        // Only the other locations go into this recycler and the current one is the separate
        // selected view, so one child means the second location has loaded.
        CloudRule.waitFor(() -> others.getChildCount() == 1);
        assertEquals("ann@example.com", text(account, R.id.TextView_user_email));
        assertEquals(home.name, text(current, R.id.TextView_name));
        assertEquals(account.getString(R.string.all_is_well), text(current, R.id.TextView_status));
        assertTrue(text(others.getChildAt(0), R.id.TextView_name).contains("Cabin"));
        assertEquals(account.getString(R.string.setup_incomplete), text(others.getChildAt(0), R.id.TextView_status));

        // Unpaid: the sheet shows no membership; reopened once paid, it shows the term.
        LocationMembershipSheet unpaid = openSheet(account, current);
        // The shimmer placeholder going away marks the membership call as answered; checking the
        // hidden fields before that could pass too early.
        CloudRule.waitFor(() -> unpaid.getView().findViewById(R.id.shimmer_layout).getVisibility() == View.GONE);
        assertEquals(View.GONE, unpaid.getView().findViewById(R.id.TextView_membership_account_status).getVisibility());
        assertEquals(View.GONE, unpaid.getView().findViewById(R.id.deleteLocation).getVisibility());
        unpaid.dismiss();
        // The paid flag changes only in the cloud, so the sheet must be reopened to fetch it, and
        // the status text filling in shows that it did.
        ann.paid = true;
        LocationMembershipSheet sheet = openSheet(account, current);
        TextView status = (TextView) sheet.getView().findViewById(R.id.TextView_membership_account_status);
        CloudRule.waitFor(() -> status.getText().length() > 0);
        assertEquals(View.VISIBLE, status.getVisibility());

        sheet.getView().findViewById(R.id.renameLocation).performClick();
        // The click only records an intent; Robolectric starts nothing, so the rename screen is
        // built from that intent.
        Intent renameIntent = shadowOf(account).getNextStartedActivity();
        LocationActivity rename = Robolectric.buildActivity(LocationActivity.class, renameIntent).setup().get();
        ((ValidateEditText) rename.findViewById(R.id.EditText_locationName)).setText("Main house");
        rename.findViewById(R.id.checkImage).performClick();
        // Finishing is awaited before the name is read back, so the cloud has taken the rename by
        // then.
        CloudRule.waitFor(rename::isFinishing);
        assertEquals("Main house", home.name);
        // Handing the result back is what updates the sheet that is still open.
        shadowOf(account).receiveResult(renameIntent, Activity.RESULT_OK, shadowOf(rename).getResultIntent());
        assertEquals("Main house", text(sheet.getView(), R.id.locationName));

        // A new location becomes the current one.
        account.findViewById(R.id.FloatingActionButton_addLocation).performClick();
        // The same LocationActivity opens for creating; which mode it runs in comes from the
        // intent the add button started.
        Intent createIntent = shadowOf(account).getNextStartedActivity();
        LocationActivity create = Robolectric.buildActivity(LocationActivity.class, createIntent).setup().get();
        ((ValidateEditText) create.findViewById(R.id.EditText_locationName)).setText("Beach house");
        create.findViewById(R.id.checkImage).performClick();
        CloudRule.waitFor(create::isFinishing);
        // Index 2: the onboarded home is at 0, the second location at 1, and the new one is third.
        Home beach = ann.homes.get(2);
        assertEquals("Beach house", beach.name);
        // Delivering the create result stores the new location's id as the current one and
        // finishes the account screen.
        shadowOf(account).receiveResult(createIntent, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        assertEquals(beach.id, AppPrefs.getLocationId());
        assertTrue(account.isFinishing());

        // From home, "Switch to" a location: home follows its live updates.
        Home lake = ann.addHome("Lake house");
        lake.onboardingStatus = "OnboardingComplete";
        Pod lakeGateway = cloud.state().addPod("GW2000000001", "PP203X");
        lakeGateway.home = lake;
        lake.nodes.add(lakeGateway);
        lake.addDevice("aa:bb:cc:00:00:21", "Lake phone", lakeGateway);
        // Built from the intent home produces for its account nav item, not started directly like
        // the first account screen.
        AccountActivity switching = Robolectric.buildActivity(AccountActivity.class,
                Screens.follow(homeController.get(), R.id.LinearLayout_nav_account, AccountActivity.class)).setup().get();
        RecyclerView locations = (RecyclerView) switching.findViewById(R.id.RecyclerView_locations);
        // Three rows: the original home, the second location and the lake; the created location is
        // now the current one and is not in this list.
        CloudRule.waitFor(() -> locations.getChildCount() == 3);
        for (int i = 0; i < locations.getChildCount(); i++) {
            if (text(locations.getChildAt(i), R.id.TextView_name).contains("Lake house")) {
                // Tapping the lake row switches the location, which finishes this screen as
                // asserted next.
                locations.getChildAt(i).performClick();
            }
        }
        assertTrue(switching.isFinishing());
        // Resuming lets home reload for the newly stored location.
        homeController.resume();
        RecyclerView grid = (RecyclerView) homeController.get().findViewById(R.id.RecyclerView_devices);
        CloudRule.waitFor(() -> grid.getChildCount() == 1);
        // Added after home has loaded, so it can reach the grid only through live updates.
        lake.addDevice("aa:bb:cc:00:00:22", "Lake TV", lakeGateway);
        // A subscription starts at the cloud's current time: the cloud tells again until home listens.
        long[] next = {System.currentTimeMillis() + 1000};
        // The one-element array lets the lambda move its own deadline. The change is re-sent about
        // once a second until the grid shows two tiles.
        CloudRule.waitFor(() -> {
            if (System.currentTimeMillis() > next[0]) {
                lake.topologyChanged();
                next[0] = System.currentTimeMillis() + 1000;
            }
            return grid.getChildCount() == 2;
        });
        homeController.pause();
    }

    /**
     * Taps the options icon on the current location's view and waits until the fragment manager
     * holds the sheet under its tag, then returns that fragment.
     */
    private static LocationMembershipSheet openSheet(AccountActivity account, View current) throws Exception {
        current.findViewById(R.id.ImageView_options).performClick();
        CloudRule.waitFor(() -> account.getSupportFragmentManager().findFragmentByTag("MemberShipStatusBottomSheet") != null);
        return (LocationMembershipSheet) account.getSupportFragmentManager().findFragmentByTag("MemberShipStatusBottomSheet");
    }

    /**
     * The parent may be an Activity or a View; anything else fails the cast. A missing id or a
     * view that is not a TextView fails when its text is read.
     */
    private static String text(Object parent, int id) {
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
