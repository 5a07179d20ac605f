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
 * lands signed in, in onboarding.
 */
@RunWith(RobolectricTestRunner.class)
public class SamsungSignInActivityTest {

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void signsInThroughThePartnerPage() throws Exception {
        Account ann = cloud.state().addAccount("ann@example.com", "Secret123", "Ann Lee");
        System.err.println("T1 " + System.currentTimeMillis());
        installBrowser();
        System.err.println("T2 " + System.currentTimeMillis());

        SamsungSignInActivity activity = Robolectric.buildActivity(SamsungSignInActivity.class).setup().get();
        System.err.println("T3 " + System.currentTimeMillis());
        Intent[] page = new Intent[1];
        System.err.println("T4 " + System.currentTimeMillis());
        CloudRule.waitFor(() -> (page[0] = shadowOf(activity).getNextStartedActivity()) != null);
        System.err.println("T5 " + System.currentTimeMillis());
        Uri pageUri = page[0].getData();
        System.err.println("T6 " + System.currentTimeMillis());
        assertEquals(Intent.ACTION_VIEW, page[0].getAction());
        System.err.println("T7 " + System.currentTimeMillis());
        assertTrue(pageUri.toString().startsWith(cloud.cloud().url() + "/accounts/signIn?"));
        System.err.println("T8 " + System.currentTimeMillis());

        // What the page sends back once the user signs in.
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        System.err.println("T9 " + System.currentTimeMillis());
        Response response = browser.newCall(new Request.Builder()
                .url(cloud.cloud().url() + "/accounts/signIn")
                .post(new FormBody.Builder()
                        .add("svcParam", pageUri.getQueryParameter("svcParam"))
                        .add("email", "ann@example.com")
                        .add("password", "Secret123")
                        .build())
                .build()).execute();
        assertEquals(302, response.code());
        System.err.println("T10 " + System.currentTimeMillis());
        Uri redirect = Uri.parse(response.header("Location"));
        System.err.println("T11 " + System.currentTimeMillis());
        response.close();
        System.err.println("T12 " + System.currentTimeMillis());

        Uri forged = Uri.parse(redirect.toString().replace("state=" + redirect.getQueryParameter("state"), "state=AAAA"));
        System.err.println("T13 " + System.currentTimeMillis());
        Robolectric.buildActivity(ResponseReceiverActivity.class, new Intent(Intent.ACTION_VIEW, forged)).setup();
        System.err.println("T14 " + System.currentTimeMillis());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.err.println("T15 " + System.currentTimeMillis());
        assertFalse(activity.isFinishing());
        System.err.println("T16 " + System.currentTimeMillis());

        Robolectric.buildActivity(ResponseReceiverActivity.class, new Intent(Intent.ACTION_VIEW, redirect)).setup();
        System.err.println("T17 " + System.currentTimeMillis());
        CloudRule.waitFor(activity::isFinishing);
        System.err.println("T18 " + System.currentTimeMillis());
        assertEquals(OnBoardingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ann.tokens.get(0), AppPrefs.getAuthToken());
        System.err.println("T19 " + System.currentTimeMillis());
        assertTrue(activity.credentials.isSamsungEnabled());
        System.err.println("T20 " + System.currentTimeMillis());
        assertTrue(activity.credentials.getTokenExpiration() > System.currentTimeMillis());
        System.err.println("T21 " + System.currentTimeMillis());
        assertEquals(ann.homes.get(0).id, activity.credentials.getLocationId());
        System.err.println("T22 " + System.currentTimeMillis());
    }

    /**
     * A browser app on the device that opens web pages.
     */
    private static void installBrowser() {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.BrowserActivity");
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, filter);
    }
}
