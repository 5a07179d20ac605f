package com.zenlafen.plume.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.zenlafen.hallasan.ResponseReceiverActivity;
import com.zenlafen.onBoarding.activity.setUp.OnBoardingActivity;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.standin.Account;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Partner account sign-in: the SDK finds the account servers and opens the sign-in page in the
 * browser; the page's redirect comes back to ResponseReceiverActivity, which ignores one whose
 * state is not the one sent; with the right one the app trades the code with its cloud and
 * lands signed in, in onboarding, with the account's email stored.
 */
@RunWith(RobolectricTestRunner.class)
public class SamsungSignInActivityTest {

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void signsInThroughThePartnerPage() throws Exception {
        Account ann = cloud.state().addAccount("ann@example.com", "Secret123", "Ann Lee");
        // Registered before the activity starts, so the VIEW intent for the page has an activity
        // to resolve to.
        installBrowser();

        SamsungSignInActivity activity = Robolectric.buildActivity(SamsungSignInActivity.class).setup().get();
        Intent[] page = new Intent[1];
        // The page is opened only after the account servers are found over the network, so this
        // polls. getNextStartedActivity takes the intent off the queue, so the one-element array
        // keeps it, since a lambda cannot assign a local.
        CloudRule.waitFor(() -> (page[0] = shadowOf(activity).getNextStartedActivity()) != null);
        Uri pageUri = page[0].getData();
        assertEquals(Intent.ACTION_VIEW, page[0].getAction());
        assertTrue(pageUri.toString().startsWith(cloud.cloud().url() + "/accounts/signIn?"));

        // What the page sends back once the user signs in.
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        // Sends the page's own svcParam back with Ann's email and password as a form post, as the
        // page would on submit.
        Response response = browser.newCall(new Request.Builder()
                .url(cloud.cloud().url() + "/accounts/signIn")
                .post(new FormBody.Builder()
                        .add("svcParam", pageUri.getQueryParameter("svcParam"))
                        .add("email", "ann@example.com")
                        .add("password", "Secret123")
                        .build())
                .build()).execute();
        // With redirects off, the 302 comes back as is, and its Location header is the redirect
        // the page would hand to the app.
        assertEquals(302, response.code());
        Uri redirect = Uri.parse(response.header("Location"));
        response.close();

        // Keeps the redirect but swaps the state value for AAAA; for example, state=xyz becomes
        // state=AAAA.
        Uri forged = Uri.parse(redirect.toString().replace("state=" + redirect.getQueryParameter("state"), "state=AAAA"));
        Robolectric.buildActivity(ResponseReceiverActivity.class, new Intent(Intent.ACTION_VIEW, forged)).setup();
        // Runs anything the receiver posted to the main thread; the activity still running shows
        // that the forged state did not complete sign-in.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        Robolectric.buildActivity(ResponseReceiverActivity.class, new Intent(Intent.ACTION_VIEW, redirect)).setup();
        // The code is traded with the cloud off the main thread, so this waits for the activity to
        // finish.
        CloudRule.waitFor(activity::isFinishing);
        assertEquals(OnBoardingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ann.tokens.get(0), AppPrefs.getAuthToken());
        assertTrue(activity.credentials.isSamsungEnabled());
        // An expiration in the future shows that the partner session was given a lifetime.
        assertTrue(activity.credentials.getTokenExpiration() > System.currentTimeMillis());
        // The selected location is Ann's first home.
        assertEquals(ann.homes.get(0).id, activity.credentials.getLocationId());
        // The email is stored even though the redirect itself only carried the code and state.
        assertEquals("ann@example.com", AppPrefs.getUserEmail());
    }

    /**
     * A browser app on the device that opens web pages.
     */
    private static void installBrowser() {
        // The component exists only so that package-manager resolution finds it; no browser code
        // runs.
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.BrowserActivity");
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // DEFAULT and BROWSABLE plus the http and https schemes are what a web-page VIEW intent is
        // matched against.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, filter);
    }
}
