/*
 * Shows the check-your-email screen after sign-up or a password reset. start passes the email,
 * password and a wrapped ParentType through the Intent. onCreate binds the views, then configures
 * the resend button, subtitle, open-mail button and action button by ParentType. For SIGN_UP it
 * polls the server every five seconds until the address is verified, then starts AutoLoginActivity
 * and finishes. The badge animation waits one second, and back navigation is blocked.
 */
package com.zenlafen.plume.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.common.OnBoardingActivity2;
import com.zenlafen.onBoarding.activity.setUp.SignInActivity;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.response.EmailExistsResponse;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.ui.DialogHelper;

import org.parceler.Parcel;
import org.parceler.Parcels;

public class VerifyEmailActivity extends OnBoardingActivity2 {

    private static final String TAG = "VerifyEmailActivity";

    /**
     * These Intent extra keys are shared by start and onCreate. Renaming a key on one side alone
     * leaves the other reading null.
     */
    private static final String EXTRA_EMAIL = "EXTRA_EMAIL";
    private static final String EXTRA_PASSWORD = "EXTRA_PASSWORD";
    private static final String EXTRA_PARENT_TYPE = "EXTRA_PARENT_TYPE";

    @Parcel
    public enum ParentType {
        SIGN_UP,
        RESET_PASSWORD
    }

    private String email;
    private String password;
    private TextView badgePopup;
    private TextView descText;
    private TextView emailSentText;
    private Button resendButton;
    private Button nextButton;
    private Button backButton;

    /**
     * FLAG_ACTIVITY_CLEAR_TASK with NEW_TASK removes the earlier activities from the task, so this
     * screen becomes its root. The enum travels through its Parcels wrapper.
     */
    public static void start(Context context, String email, String password, VerifyEmailActivity.ParentType parentType) {
        Intent intent = new Intent(context, VerifyEmailActivity.class);
        intent.putExtra(EXTRA_EMAIL, email);
        intent.putExtra(EXTRA_PASSWORD, password);
        intent.putExtra(EXTRA_PARENT_TYPE, Parcels.wrap(parentType));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds all view fields. It must run before the setup calls below, which dereference those
        // fields.
        setupToolbar();

        destroyed = false;
        Intent intent = getIntent();
        email = intent.getStringExtra(EXTRA_EMAIL);
        password = intent.getStringExtra(EXTRA_PASSWORD);
        // A null parentType fails every SIGN_UP comparison below, so it gets the reset-password
        // texts and buttons and no polling.
        VerifyEmailActivity.ParentType parentType = Parcels.unwrap(intent.getParcelableExtra(EXTRA_PARENT_TYPE));

        // setup resend-verification button
        setupResendButton(parentType);

        // show subtitle-text
        showSubtitle(parentType);

        // setup open mail button
        setupOpenMailButton(nextButton);

        // setup action button
        setupActionButton(backButton, parentType);

        // pop in the badge after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                applyHomeUpEnabled();
            }
        }, 1000);

        // poll for email verification
        if (parentType == VerifyEmailActivity.ParentType.SIGN_UP) {
            // Polling starts only for sign-up; a reset-password screen never checks verification.
            scheduleEmailCheck();
        }

        com.segment.analytics.Analytics.with(this).screen("OnBoarding", "Check Email");
    }

    private void setupToolbar() {
        descText = findViewById(R.id.descCheckEmail_TextView);
        emailSentText = findViewById(R.id.emailSent_TextView);
        badgePopup = findViewById(R.id.badgePopup);
        resendButton = findViewById(R.id.resendEmail_Button);
        nextButton = findViewById(R.id.next_Button);
        backButton = findViewById(R.id.back_Button);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_email_new;
    }

    /**
     * Both strings are formatted with the email as their argument.
     */
    private void showSubtitle(VerifyEmailActivity.ParentType parentType) {
        if (parentType == VerifyEmailActivity.ParentType.SIGN_UP) {
            descText.setText(getString(R.string.verify_email_subtitle, email));
        } else {
            descText.setText(getString(R.string.verify_email_reset_subtitle, email));
        }
    }

    private void setupResendButton(VerifyEmailActivity.ParentType parentType) {
        if (parentType == VerifyEmailActivity.ParentType.SIGN_UP) {
            emailSentText.setVisibility(View.GONE);
            resendButton.setVisibility(View.VISIBLE);
            // btn is found by the same id as resendButton, so the listener and the enable and
            // visibility changes all act on one view.
            final Button btn = findViewById(R.id.resendEmail_Button);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled before the request so repeated taps send one request. Only success
                    // changes visibility. Errors show a dialog or a log line and enable the button
                    // again.
                    resendButton.setEnabled(false);
                    CustomerApiClient.resendEmailVerification(email,
                            new NetworkCallback() {
                                @Override
                                public void success(Object data) {
                                    emailSentText.setVisibility(View.VISIBLE);
                                    resendButton.setVisibility(View.GONE);
                                }

                                @Override
                                public void apiError(ApiError error) {
                                    resendButton.setEnabled(true);
                                    DialogHelper.showErrorDialog(
                                            getSupportFragmentManager(), error.getMessage());
                                }

                                @Override
                                public void failure(Throwable error) {
                                    resendButton.setEnabled(true);
                                    Log.e(TAG, String.valueOf(error.getMessage()));
                                }
                            }, VerifyEmailActivity.this);
                    // The tap event is tracked right after the request starts, whatever the
                    // request's outcome.
                    com.segment.analytics.Analytics.with(VerifyEmailActivity.this).track("Onboarding - Resend verification email tap");
                }
            });
        } else {
            // Non-sign-up screens show the sent confirmation at once and offer no resend.
            resendButton.setVisibility(View.GONE);
            emailSentText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plays scaleX, scaleY and textScaleX together through 1.0, 1.4 and back to 1.0 over 800 ms
     * with an overshoot interpolator.
     */
    private void applyHomeUpEnabled() {
        badgePopup.setScaleX(0.0f);
        badgePopup.setScaleY(0.0f);

        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(badgePopup, "scaleX", 1.0f, 1.4f, 1.0f);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(badgePopup, "scaleY", 1.0f, 1.4f, 1.0f);
        ObjectAnimator animScaleTextLabel = ObjectAnimator.ofFloat(badgePopup, "textScaleX", 1.0f, 1.4f, 1.0f);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.setInterpolator(new OvershootInterpolator());
        scaleDown.playTogether(animScaleX, animScaleY, animScaleTextLabel);
        scaleDown.setDuration(800);
        scaleDown.start();
    }

    private void openMailApp() {
        // The selector asks for any launchable app in the email category. queryIntentActivities
        // checks that at least one exists before the chooser is shown; if none exists, an error
        // dialog appears instead.
        Intent mailIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
        mailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean isClient = getPackageManager().queryIntentActivities(mailIntent, 0).size() > 0;
        if (isClient) {
            startActivity(Intent.createChooser(mailIntent, ""));
        } else {
            DialogHelper.showErrorDialog(getSupportFragmentManager(), R.string.error_no_email_client_available);
        }
    }

    /**
     * One polling step. If the address is verified, the email is saved, auto sign-in starts and
     * the screen finishes. If it is unverified or the network fails, another check is scheduled.
     * An apiError only logs, so polling stops there.
     */
    private void checkEmailVerified() {
        CustomerApiClient.emailExists(email, new NetworkCallback<EmailExistsResponse>() {
            @Override
            public void success(EmailExistsResponse data) {
                if (data.emailVerified) {
                    AppPrefs.setUserEmail(email);
                    AutoLoginActivity.start(VerifyEmailActivity.this, email, password);
                    // finish only marks the activity to close, so the analytics call after it
                    // still runs.
                    finish();
                    com.segment.analytics.Analytics.with(VerifyEmailActivity.this).track("Onboarding - Email Verified");
                } else {
                    scheduleEmailCheck();
                }
            }

            @Override
            public void apiError(ApiError error) {
                Log.e(TAG, error.getMessage());
            }

            @Override
            public void failure(Throwable error) {
                scheduleEmailCheck();
            }
        }, this);
    }

    /**
     * Each call posts one check 5000 ms later, and each unverified result posts the next, so a
     * chain has at most one pending check. isDestroyed stops new posts once the activity is gone,
     * though a check that is already queued still runs.
     */
    private void scheduleEmailCheck() {
        if (!isDestroyed()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkEmailVerified();
                }
            }, 5000);
        }
    }

    /**
     * The parameter and this.nextButton are the same view passed in from onCreate. Text and
     * enabled state go through the field, and the click listener goes through the parameter.
     */
    private void setupOpenMailButton(Button nextButton) {
        this.nextButton.setEnabled(true);
        this.nextButton.setText(R.string.open_mail);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMailApp();
            }
        });
    }

    private void setupActionButton(Button button, VerifyEmailActivity.ParentType parentType) {
        // For sign-up, the button clears stored preferences and starts the splash screen without
        // finishing this one. Otherwise it calls SignInActivity.startWithEmail with the address
        // and finishes.
        if (parentType == VerifyEmailActivity.ParentType.SIGN_UP) {
            button.setText(R.string.sign_out);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppPrefs.clearPrefs();
                    SplashScreenActivity.start(VerifyEmailActivity.this);
                }
            });
        } else {
            button.setText(R.string.sign_in);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SignInActivity.startWithEmail(VerifyEmailActivity.this, email);
                    finish();
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        // Don't call super, so back navigation is disabled on this screen
    }

}
