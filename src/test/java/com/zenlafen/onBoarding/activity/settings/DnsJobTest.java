/*
 * Covers the DNS screen in one pass. While custom DNS is off, the primary row opens nothing; once
 * it is on, the row opens EditDnsActivity. Saving two addresses there must set both servers and
 * the enabled flag on the cloud's home. With the editor's result handed back, the screen shows the
 * primary address under the custom title. A second tap on the custom row clears the flag and the
 * primary server and brings back the ISP title.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.zenlafen.onBoarding.view.IpAddressEditText;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.Screens;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.standin.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * DNS: from advanced settings, custom DNS servers are saved in the cloud, then switching custom
 * DNS off goes back to the ISP's.
 */
@RunWith(RobolectricTestRunner.class)
public class DnsJobTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void customDnsIsSavedAndSwitchingOffGoesBackToTheIsp() throws Exception {
        Home home = cloud.signedInHome("GW0000000001");

        AdvancedSettingsActivity settings = Screens.advancedSettings().get();
        // The intent used to build DnsActivity comes from following the DNS row on advanced
        // settings.
        Intent opened = Screens.follow(settings, R.id.LinearLayout_dns, DnsActivity.class);

        DnsActivity dns = Robolectric.buildActivity(DnsActivity.class, opened).setup().get();
        Switch custom = (Switch) dns.findViewById(R.id.Switch_CustomDns);
        assertFalse(custom.isChecked());
        dns.findViewById(R.id.LinearLayout_primary_dns).performClick();
        // With custom DNS off, tapping the primary row starts nothing.
        assertNull(shadowOf(dns).getNextStartedActivity());
        // The whole row acts as the toggle. Turning it on is not awaited: the very next tap
        // already opens the editor.
        dns.findViewById(R.id.RelativeLayout_customDns).performClick();
        dns.findViewById(R.id.LinearLayout_primary_dns).performClick();
        Intent edit = shadowOf(dns).getNextStartedActivity();
        assertEquals(EditDnsActivity.class.getName(), edit.getComponent().getClassName());

        EditDnsActivity editor = Robolectric.buildActivity(EditDnsActivity.class, edit).setup().get();
        ((IpAddressEditText) editor.findViewById(R.id.ValidateEditText_primaryDNS)).setText("1.1.1.1");
        ((IpAddressEditText) editor.findViewById(R.id.ValidateEditText_secondaryDNS)).setText("8.8.4.4");
        editor.findViewById(R.id.Button_done).performClick();
        CloudRule.waitFor(editor::isFinishing);
        assertEquals("1.1.1.1", home.primaryDns);
        assertEquals("8.8.4.4", home.secondaryDns);
        assertTrue(home.dnsEnabled);
        // The result is handed back by hand; only after this does the screen show the saved
        // primary address.
        shadowOf(dns).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("1.1.1.1", ((TextView) dns.findViewById(R.id.TextView_primaryDNS)).getText().toString());
        assertEquals(dns.getString(R.string.custom_dns), ((TextView) dns.findViewById(R.id.TextView_dnsTitle)).getText().toString());

        dns.findViewById(R.id.RelativeLayout_customDns).performClick();
        // Turning custom DNS off goes through the cloud, so the flag is awaited before the cleared
        // server is checked. The title changes on its own and is awaited separately.
        CloudRule.waitFor(() -> !home.dnsEnabled);
        assertNull(home.primaryDns);
        CloudRule.waitFor(() -> dns.getString(R.string.isp_dns_default)
                .equals(((TextView) dns.findViewById(R.id.TextView_dnsTitle)).getText().toString()));
    }
}
