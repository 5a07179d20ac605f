/*
 * Robolectric test that picks French through the support screen's language dialog, opened from the
 * home drawer, and checks that home's advanced-settings entry turns French. It then imitates a
 * fresh process in the device's English and expects French again, and finally picks English and
 * expects the English text. `pick` drives the support screen and hands its result back to home by
 * hand, because the test builds each activity separately. `advanced` reads the entry's text for
 * each check.
 */
package com.zenlafen.onBoarding.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.settings.CustomerSupportActivity;
import com.zenlafen.onBoarding.fragments.LanguageDialogFragment;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.Screens;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.ui.activity.SplashScreenActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The language: picked on the support screen (from the home drawer), home shows itself again in
 * it; a fresh start keeps it; picking English brings the English texts back.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageJobTest {

    /**
     * Expected text of home's advanced-settings drawer entry in each language, compared against
     * what `advanced` reads.
     */
    private static final String ADVANCED_EN = "Advanced settings";
    private static final String ADVANCED_FR = "Paramètres avancés";

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void pickedLanguageIsShownAndKept() throws Exception {
        cloud.onboardedHome("GW0000000001");

        ActivityController<HomeScreenActivity> home = Screens.start(HomeScreenActivity.class);
        // Baseline in English before any pick, so the French text after the pick shows the change.
        assertEquals(ADVANCED_EN, advanced(home));
        pick(home, "Français");
        assertEquals(ADVANCED_FR, advanced(home));

        // A fresh start: the process begins in the device's language, the app applies the stored one.
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Resetting the configuration locale, the JVM default locale and the resources together
        // means any French seen after the restart can only come from what the app stored.
        Configuration english = new Configuration(resources.getConfiguration());
        english.setLocale(Locale.ENGLISH);
        Locale.setDefault(Locale.ENGLISH);
        resources.updateConfiguration(english, resources.getDisplayMetrics());
        // Running the application's onCreate again stands in for a new process starting.
        PlumeApplication.getInstance().onCreate();
        Context context = RuntimeEnvironment.getApplication();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        // Splash is expected to finish at once and hand over to home, whose intent is the next
        // started activity.
        assertTrue(splash.isFinishing());
        ActivityController<HomeScreenActivity> restarted = Robolectric.buildActivity(HomeScreenActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        assertEquals(ADVANCED_FR, advanced(restarted));

        pick(restarted, "English");
        assertEquals(ADVANCED_EN, advanced(restarted));
        home.pause();
        restarted.pause();
    }

    /**
     * Opens Support from the drawer, picks the language and hands the support screen's result back
     * to home.
     */
    private static void pick(ActivityController<HomeScreenActivity> home, String language) {
        // Support is started for a result; the captured IntentForResult keeps the intent that is
        // later passed back with the result.
        home.get().findViewById(R.id.LinearLayout_nav_support).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(home.get()).getNextStartedActivityForResult();
        assertEquals(CustomerSupportActivity.class.getName(), opened.intent.getComponent().getClassName());
        CustomerSupportActivity support = Robolectric.buildActivity(CustomerSupportActivity.class, opened.intent).setup().get();
        support.findViewById(R.id.LinearLayout_language_options).performClick();
        // Idling the main looper lets the dialog fragment attach before it is looked up by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        LanguageDialogFragment dialog = (LanguageDialogFragment) support.getSupportFragmentManager()
                .findFragmentByTag("CHANGE_LANGUAGE_DIALOG");
        Spinner languages = (Spinner) dialog.getView().findViewById(R.id.Spinner_language);
        // Selects the spinner item whose label equals the language; without a match the selection
        // stays as it was, and with duplicate labels the last match wins.
        for (int i = 0; i < languages.getCount(); i++) {
            if (language.equals(languages.getItemAtPosition(i))) {
                languages.setSelection(i);
            }
        }
        dialog.getView().findViewById(R.id.TextView_selectLanguage).performClick();
        // Confirming the language must finish the support screen; its result code and intent are
        // then read from its shadow.
        assertTrue(support.isFinishing());
        // The support screen's result is handed to home with the original intent, as Android would
        // deliver it between started activities.
        shadowOf(home.get()).receiveResult(opened.intent, shadowOf(support).getResultCode(), shadowOf(support).getResultIntent());
        // Idling again lets home react to the result, for example by redrawing in the new
        // language, before the caller reads the text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String advanced(ActivityController<HomeScreenActivity> home) {
        // Reads the advanced-settings drawer entry's current text from home's view.
        return ((TextView) home.get().findViewById(R.id.LinearLayout_nav_advanced)).getText().toString();
    }
}
