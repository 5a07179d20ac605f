package com.zenlafen.onBoarding.activity.settings;

import android.content.Intent;
import android.support.v4.app.DialogFragment;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Factory reset: from advanced settings, the reset screen's confirm dialog deletes every pod of the
 * location in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class FactoryResetJobTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void confirmedResetDeletesAllPods() throws Exception {
        Account ann = cloud.state().addAccount("ann@example.com", "Secret123", "Ann Lee");
        Home home = ann.homes.get(0);
        for (String serial : new String[] {"GW0000000001", "PD0000000002"}) {
            Pod pod = cloud.state().addPod(serial, "PP203X");
            pod.home = home;
            pod.claimedAt = new Date();
            home.nodes.add(pod);
        }
        ann.tokens.add("token-ann");
        AppPrefs.saveAuthSession("token-ann", ann.id);
        AppPrefs.setLocationId(home.id);

        AdvancedSettingsActivity settings = Robolectric.buildActivity(AdvancedSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdvancedSettingsActivity.class)).setup().get();
        CloudRule.waitFor(() -> settings.findViewById(R.id.LinearLayout_resetToFactory) != null);
        settings.findViewById(R.id.LinearLayout_resetToFactory).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(ResetAllPodsActivity.class.getName(), opened.getComponent().getClassName());

        ResetAllPodsActivity reset = Robolectric.buildActivity(ResetAllPodsActivity.class, opened).setup().get();
        reset.findViewById(R.id.Button_resetFactory).performClick();
        CloudRule.waitFor(() -> reset.getSupportFragmentManager().findFragmentByTag("RESET_WARNING_DIALOG") != null);
        DialogFragment warning = (DialogFragment) reset.getSupportFragmentManager().findFragmentByTag("RESET_WARNING_DIALOG");
        warning.getView().findViewById(R.id.TextView_cancelPodWarning).performClick();
        CloudRule.waitFor(() -> reset.getSupportFragmentManager().findFragmentByTag("RESET_WARNING_DIALOG") == null);
        assertEquals(2, home.nodes.size());

        reset.findViewById(R.id.Button_resetFactory).performClick();
        CloudRule.waitFor(() -> reset.getSupportFragmentManager().findFragmentByTag("RESET_WARNING_DIALOG") != null);
        ((DialogFragment) reset.getSupportFragmentManager().findFragmentByTag("RESET_WARNING_DIALOG"))
                .getView().findViewById(R.id.TextView_deletePod).performClick();
        CloudRule.waitFor(() -> home.nodes.isEmpty()
                && reset.getSupportFragmentManager().findFragmentByTag("RESET_WARNING_DIALOG") == null);
        assertEquals(reset.getString(R.string.all_pods_have_been_removed), ShadowToast.getTextOfLatestToast());
    }
}
