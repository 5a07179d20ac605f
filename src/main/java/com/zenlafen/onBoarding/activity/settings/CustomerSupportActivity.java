/*
 * Builds the support and settings screen. After injection, onCreate wires each row to a web page,
 * a feedback form, a request list or a phone dialer, and logs an analytics event for each tap. Two
 * hiding passes then run: one when isSamsungEnabled is set, and one when the support feature flag
 * is off. Both passes only hide views, so a row hidden by either stays hidden. Picking a language
 * stores the locale and finishes with a result code; a result for request code 6846 that carries
 * data is passed back to the caller unchanged.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.common.ToolbarActivity;
import com.zenlafen.onBoarding.activity.common.WebActivity;
import com.zenlafen.onBoarding.fragments.LanguageDialogFragment;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.util.DialogUtils;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import java.util.Locale;

import javax.inject.Inject;

public class CustomerSupportActivity extends ToolbarActivity {

    private static final String activityTag = "CustomerSupportActivity";

    @Inject
    PlumeFeatures featureFlags;

    @Inject
    AppPreferences settingsStore;

    /**
     * Uses request code 7026, so the starting activity receives the result set here, such as the
     * language-change code, in its own onActivityResult.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CustomerSupportActivity.class);
        activity.startActivityForResult(intent, 7026);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.settings_support);
        PlumeApplication application = (PlumeApplication) getApplication();
        // Both injected fields are null until this call, so it must come before the first read of
        // featureFlags or settingsStore below.
        application.getAppComponent().inject(this);


        LinearLayout langSetting = (LinearLayout) findViewById(R.id.LinearLayout_language_options);
        // With the flag off, the row is set to GONE rather than hidden, so it takes no space in
        // the layout.
        if (featureFlags.isLanguageSelectionEnabled()) {
            langSetting.setVisibility(View.VISIBLE);

            TextView langValue = (TextView) findViewById(R.id.selected_language);
            // getDisplayName with no argument names the stored locale in the device's default
            // language; for example, French under an English default shows "French".
            langValue.setText(settingsStore.getLocale().getDisplayName());

            langSetting.setOnClickListener(view -> {
                LanguageDialogFragment dialog = LanguageDialogFragment.newInstance(settingsStore);
                // The dialog reports a language by its display name, and applyLanguageByName maps
                // that name back to a Locale.
                dialog.setListener(this::applyLanguageByName);
                dialog.show(getSupportFragmentManager(), "CHANGE_LANGUAGE_DIALOG");
            });
        } else {
            langSetting.setVisibility(View.GONE);
        }

        View faqButton = findViewById(R.id.TextView_faq);
        faqButton.setOnClickListener(v -> {
            // The page address comes from a string resource passed through ServerUrl.resolve, and
            // the title comes from a second resource.
            WebActivity.start(CustomerSupportActivity.this, getString(R.string.faq),
                    com.zenlafen.onBoarding.network.ServerUrl.resolve(getString(R.string.faq_link_url)));
            com.segment.analytics.Analytics.with(CustomerSupportActivity.this).track("Support - FAQ");
        });

        View reportIssue = findViewById(R.id.TextView_reportIssue);
        reportIssue.setOnClickListener(v -> {
            FeedbackActivity.start(CustomerSupportActivity.this, FeedbackActivity.Mode.SUPPORT);
            com.segment.analytics.Analytics.with(CustomerSupportActivity.this).track("Support - Report Issue");
        });

        findViewById(R.id.TextView_myRequests).setOnClickListener(v ->
                com.zendesk.sdk.requests.RequestActivity.startActivity(CustomerSupportActivity.this, null));

        findViewById(R.id.LinearLayout_callPlume).setOnClickListener(v -> {
            // The preference is read when the row is tapped, not when the screen is built, so it
            // picks the dial path that matches the current setting.
            if (settingsStore.isSamsungEnabled()) {
                DialogUtils.dialSamsungSupport(CustomerSupportActivity.this);
            } else {
                DialogUtils.dialSupport(CustomerSupportActivity.this);
            }
            com.segment.analytics.Analytics.with(CustomerSupportActivity.this).track("Support - Call");
        });


        View sendFeedback = findViewById(R.id.TextView_sendFeedback);
        sendFeedback.setOnClickListener(v -> {
            FeedbackActivity.start(CustomerSupportActivity.this, FeedbackActivity.Mode.FEEDBACK);
            com.segment.analytics.Analytics.with(CustomerSupportActivity.this).track("Tapped on Send Feedback/Suggestions");
        });

        TextView appVersion = (TextView) findViewById(R.id.TextView_appVersion);
        // The version label is a fixed string, not read from the installed package.
        appVersion.setText("2.1-kappa");

        findViewById(R.id.TextView_terms).setOnClickListener(v -> {
            WebActivity.start(CustomerSupportActivity.this, getString(R.string.terms),
                    com.zenlafen.onBoarding.network.ServerUrl.resolve(getString(R.string.terms_and_conditions_url)));
            com.segment.analytics.Analytics.with(CustomerSupportActivity.this).track("Support - Terms and Cond");
        });

        findViewById(R.id.TextView_privacy).setOnClickListener(v -> {
            WebActivity.start(CustomerSupportActivity.this, getString(R.string.privacy),
                    com.zenlafen.onBoarding.network.ServerUrl.resolve(getString(R.string.customer_privacy_url)));
            com.segment.analytics.Analytics.with(CustomerSupportActivity.this).track("Support - Privacy");
        });

        // Logged once for each creation of the screen, separately from the per-tap events above.
        com.segment.analytics.Analytics.with(this).screen("Troubleshooting", "Customer Support");

        // Hides feedback and request rows and swaps in different FAQ text and a different phone
        // number; the call row itself stays visible here.
        if (settingsStore.isSamsungEnabled()) {
            ((TextView) faqButton).setText(R.string.settings_frequently_asked_questions);
            ((TextView) findViewById(R.id.TextView_phone_number)).setText(R.string.samsung_phone_number);
            findViewById(R.id.TextView_feedback).setVisibility(View.GONE);
            findViewById(R.id.TextView_sendFeedback).setVisibility(View.GONE);
            findViewById(R.id.TextView_reportIssue).setVisibility(View.GONE);
            findViewById(R.id.TextView_myRequests).setVisibility(View.GONE);
        }

        // Runs after the branch above; because both only set GONE, their order does not change
        // which rows end up hidden.
        if (!featureFlags.isPlumeSupportEnabled()) {
            findViewById(R.id.TextView_reportIssue).setVisibility(View.GONE);
            findViewById(R.id.TextView_myRequests).setVisibility(View.GONE);
            findViewById(R.id.LinearLayout_callPlume).setVisibility(View.GONE);
            findViewById(R.id.TextView_feedback).setVisibility(View.GONE);
            findViewById(R.id.TextView_sendFeedback).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a result for request code 6846 with non-null data is forwarded. It becomes this
        // screen's OK result and the screen closes. Without data, the result is ignored and the
        // screen stays open.
        if (requestCode == 6846) {
            if (data != null) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void applyLanguageByName(String name) {
        // Only an exact match with the French label selects French. Any other name, including
        // null, falls back to English.
        if (TextUtils.equals(name, getString(R.string.language_french))) {
            applyLocale(Locale.FRENCH);
        } else {
            applyLocale(Locale.ENGLISH);
        }
    }

    private void applyLocale(Locale locale) {
        // Updates both the app context's locale and the stored language before finishing, so both
        // agree when the caller resumes.
        settingsStore.setLocale(getApplicationContext(), locale);
        settingsStore.setLanguage(locale);
        // Tells the caller that the language was changed
        setResult(14324);
        // The screen closes right after setting the result, so a language change always leaves
        // this screen.
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_customer_support;
    }
}
