/*
 * Checks the intents the support screen starts. Each of the three page rows must start
 * WebActivity, whose WebView loads the cloud's base URL plus a fixed path, and that URL is then
 * fetched over HTTP to show the cloud serves it. Call support is tried with the SIM absent, then
 * with it ready. A second screen, built after partner mode is switched on in the settings store,
 * must dial the same digits it displays.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.common.WebActivity;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.kappa.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The support screen: FAQ, terms and privacy open the cloud's pages in the in-app browser; call
 * support opens the dialer on the support number, and only once a SIM is ready; in partner mode on
 * the partner's number, the one shown.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerSupportJobTest {

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void supportPagesOpenFromTheCloudAndCallOpensTheDialer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        CustomerSupportActivity support = Robolectric.buildActivity(CustomerSupportActivity.class,
                new Intent(app, CustomerSupportActivity.class)).setup().get();

        // Parallel arrays: the row at index i must open the path at index i. For example, the FAQ
        // row opens the base URL plus /hc/en-us.
        int[] rows = {R.id.TextView_faq, R.id.TextView_terms, R.id.TextView_privacy};
        String[] paths = {"/hc/en-us", "/terms", "/privacy"};
        for (int i = 0; i < rows.length; i++) {
            support.findViewById(rows[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each loop pass sees only
            // its own click.
            Intent page = shadowOf(support).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
            String url = shadowOf((WebView) web.findViewById(R.id.WebView_content)).getLastLoadedUrl();
            assertEquals(cloud.cloud().url() + paths[i], url);
            // A real request to the rule's cloud; a 200 shows the page exists there, not just that
            // the URL was built right.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, connection.getResponseCode());
            connection.disconnect();
        }

        // No SIM: nothing to dial with.
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        support.findViewById(R.id.LinearLayout_callPlume).performClick();
        // Null here means the click started no activity at all.
        assertNull(shadowOf(support).getNextStartedActivity());
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        support.findViewById(R.id.LinearLayout_callPlume).performClick();
        Intent dial = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        // Only the number's form is checked: an optional leading plus, then digits only.
        assertTrue(dial.getData().getSchemeSpecificPart().matches("\\+?[0-9]+"));

        // Partner mode: the number shown is the number dialed.
        support.settingsStore.setSamsungEnabled(true);
        CustomerSupportActivity partner = Robolectric.buildActivity(CustomerSupportActivity.class,
                new Intent(app, CustomerSupportActivity.class)).setup().get();
        // The SIM is still ready from above, so this click can start the dialer.
        partner.findViewById(R.id.LinearLayout_callPlume).performClick();
        String shown = ((TextView) partner.findViewById(R.id.TextView_phone_number)).getText().toString();
        // Non-digits are stripped from both sides, so spaces, dashes or a plus in the shown number
        // don't matter.
        assertEquals(shown.replaceAll("[^0-9]", ""),
                shadowOf(partner).getNextStartedActivity().getData().getSchemeSpecificPart().replaceAll("[^0-9]", ""));
    }
}
