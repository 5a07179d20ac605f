/*
 * Runs pod naming against the cloud rule's home and the OnBoardingPhone rule, which opens, awaits
 * and closes screens. The pod list's toolbar item starts the which-pod screen. Advertisements fed
 * through PodAdvertiser make that screen start the naming screen for result. The naming screen's
 * choice updates the home's node, and its result is handed back to the which-pod screen by hand.
 * Lifecycle calls on the which-pod controller mirror it being covered and then uncovered. Its
 * destruction is checked to end BLE and to leave no beacon receiver.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Insets;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.WindowInsets;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.pod.NameThisPodActivity;
import com.zenlafen.onBoarding.activity.pod.WhichPodActivity;
import com.zenlafen.onBoarding.activity.setUp.OnBoardingPhone;
import com.zenlafen.onBoarding.bluetooth.PodAdvertiser;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.standin.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "Which pod is this" from the pod list: the screen counts the pods still to find, the BLE
 * scanner hears one pod close by (a far one does not count), the found pod goes to the naming
 * screen, which blinks its LED and names it on the cloud, and the named pod is listed back.
 */
@RunWith(RobolectricTestRunner.class)
public class PodNamingJobTest {

    @Rule public CloudRule cloud = new CloudRule();
    @Rule public OnBoardingPhone phone = new OnBoardingPhone();

    @Test
    public void podHeardCloseByIsNamedOnTheCloud() throws Exception {
        // There are three nodes in the home, and the title checked below counts all three.
        Home home = cloud.onboardedHome("GW0000000001", "PD0000000002", "PD0000000003");

        PodSettingsActivity podList = phone.open(PodSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PodSettingsActivity.class));
        Menu menu = ((Toolbar) podList.findViewById(R.id.toolbar)).getMenu();
        // The test waits until the naming item is in the toolbar menu before invoking it.
        phone.await(() -> menu.findItem(R.id.pod_naming_item) != null);
        menu.performIdentifierAction(R.id.pod_naming_item, 0);
        // Every start is also queued as one for a result, where the naming screen's is looked for below.
        Intent opened = shadowOf(podList).getNextStartedActivityForResult().intent;
        assertEquals(WhichPodActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<WhichPodActivity> screen = Robolectric.buildActivity(WhichPodActivity.class, opened).setup();
        WhichPodActivity which = screen.get();
        // Insets are applied before the wait so that the window holds the status bar background,
        // which the screen passes on as a shared element.
        statusBar(which);
        phone.await(() -> which.findViewById(R.id.TextView_PodNamingTitle) != null
                && "Looking for 3 pods".equals(((TextView) which.findViewById(R.id.TextView_PodNamingTitle)).getText().toString()));
        // Opening the which-pod screen has turned the home's BLE mode on.
        assertEquals("on", home.bleMode);

        // The far pod is heard first at -70, then the near one at -45. Only the near serial
        // reaches the naming intent, as asserted below.
        PodAdvertiser.advertise(which, -70, "PD0000000003");
        PodAdvertiser.advertise(which, -45, "PD0000000002");
        // peek leaves the queued start in place, so the get on the next line still returns it.
        phone.await(() -> shadowOf(which).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult naming = shadowOf(which).getNextStartedActivityForResult();
        assertEquals(5, naming.requestCode);
        assertEquals(NameThisPodActivity.class.getName(), naming.intent.getComponent().getClassName());
        assertEquals(Arrays.asList("PD0000000002"), Arrays.asList(naming.intent.getStringArrayExtra("EXTRA_POD_SERIALS")));

        // The which-pod screen is paused and stopped as if the naming screen covered it.
        screen.pause().stop();
        NameThisPodActivity name = phone.open(NameThisPodActivity.class, naming.intent);
        // While the naming screen is open, the pod's LED is in locate mode on the home.
        phone.await(() -> "locate".equals(home.node("PD0000000002").ledMode));
        RecyclerView suggestions = (RecyclerView) name.findViewById(R.id.RecyclerView_suggestedList);
        phone.await(() -> suggestions.getChildCount() > 1);
        // The row at index 1 is clicked, and the nickname checked below shows that it is Kitchen.
        suggestions.getChildAt(1).findViewById(R.id.TextView_suggestedPodName).performClick();
        phone.await(name::isFinishing);
        phone.close(name);
        phone.await(() -> "Kitchen".equals(home.node("PD0000000002").nickname)
                && "normal".equals(home.node("PD0000000002").ledMode));
        // The far pod got no nickname.
        assertNull(home.node("PD0000000003").nickname);

        // Result delivery sits between restart and resume, the order Android uses:
        // onActivityResult runs before onResume. receiveResult matches the naming intent to the
        // request code it was started with.
        screen.restart();
        shadowOf(which).receiveResult(naming.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        screen.resume();
        RecyclerView named = (RecyclerView) which.findViewById(R.id.RecyclerView_namedPodList);
        phone.await(() -> named.getChildCount() == 1);
        assertEquals(which.getString(R.string.scan_pod_to_label),
                ((TextView) which.findViewById(R.id.TextView_PodNamingTitle)).getText().toString());
        screen.pause().stop().destroy();
        // Destroying the screen turns the home's BLE mode off.
        phone.await(() -> "off".equals(home.bleMode));
        // Left, the screen hears no more beacons.
        Intent beacon = new Intent(which.getString(R.string.intent_bluetooth));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(beacon).isEmpty());
        // LocalBroadcastManager.sendBroadcast returns false when no registered receiver matched.
        assertFalse(LocalBroadcastManager.getInstance(which).sendBroadcast(beacon));
    }

    /**
     * The phone's window insets: a status bar, whose background view the window then holds (the
     * screen hands it to the naming screen as a shared element).
     */
    private static void statusBar(Activity activity) {
        // Only the top edge gets an inset. The inset is set both with and without regard to
        // visibility, and the status bars are marked visible.
        Insets top = Insets.of(0, 63, 0, 0);
        activity.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), top)
                .setInsetsIgnoringVisibility(WindowInsets.Type.statusBars(), top)
                .setVisible(WindowInsets.Type.statusBars(), true).build());
    }
}
