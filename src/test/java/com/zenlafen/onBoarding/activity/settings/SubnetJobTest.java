/*
 * Follows the LAN subnet row from advanced settings into the subnet screen, edits the third octet
 * and confirms, then reads the subnet the home now holds. The home starts at 192.168.40. Its first
 * two octets are shown as plain text and the third as an editable field.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.Screens;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.view.ValidateEditText;
import com.zenlafen.standin.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * LAN subnet: from advanced settings the subnet screen shows the cloud's subnet; a new third octet
 * is saved after the confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class SubnetJobTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void newThirdOctetIsSavedAfterTheConfirm() throws Exception {
        Home home = cloud.signedInHome("GW0000000001");

        AdvancedSettingsActivity settings = Screens.advancedSettings().get();
        Intent opened = Screens.follow(settings, R.id.LinearLayout_lan_ip, SubnetIPSettingsActivity.class);

        SubnetIPSettingsActivity subnet = Robolectric.buildActivity(SubnetIPSettingsActivity.class, opened).setup().get();
        assertEquals("192", ((TextView) subnet.findViewById(R.id.TextView_byte1)).getText().toString());
        assertEquals("168", ((TextView) subnet.findViewById(R.id.TextView_byte2)).getText().toString());
        ValidateEditText byte3 = (ValidateEditText) subnet.findViewById(R.id.EditText_byte3);
        assertEquals("40", byte3.getText().toString());
        // Changing 40 to 41 turns the next button into an enabled save button, and the test waits
        // for both.
        byte3.setText("41");
        CloudRule.waitFor(() -> subnet.getString(R.string.save).equals(((TextView) subnet.findViewById(R.id.next_Button)).getText().toString())
                && subnet.findViewById(R.id.next_Button).isEnabled());
        subnet.findViewById(R.id.next_Button).performClick();
        // The confirm dialog is a fragment tagged Update Subnet IP. It is polled for because the
        // fragment is not added at once.
        CloudRule.waitFor(() -> subnet.getSupportFragmentManager().findFragmentByTag("Update Subnet IP") != null);
        DialogFragment confirm = (DialogFragment) subnet.getSupportFragmentManager().findFragmentByTag("Update Subnet IP");
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The home's subnet is compared only after the screen finishes.
        CloudRule.waitFor(subnet::isFinishing);
        assertEquals("192.168.41", home.subnet);
    }
}
