/*
 * Collects a full name and an email for a new account and checks the email with the server before
 * moving on. onCreate wires the views, listeners and form rules of the ValidatedFormActivity base
 * class. Next or the keyboard Done action calls validateForm, and onFormValid, an override from
 * the base class, asks CustomerApiClient whether the email exists. A success response opens a
 * dialog that offers sign-in, a 404 error starts HiUserPasswordActivity, and other outcomes show
 * an error. Otto bus events from the text fields and the dialog keep the Next button state current
 * and carry out the dialog choices.
 */
package com.zenlafen.onBoarding.activity.setUp;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.common.ValidatedFormActivity;
import com.zenlafen.onBoarding.fragments.ConfirmDialogFragment;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.response.EmailExistsResponse;
import com.zenlafen.onBoarding.view.EmailEditText;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.ui.DialogHelper;
import com.zenlafen.plume.view.Validatable;
import com.zenlafen.plume.view.ValidateEditText;
import com.squareup.otto.Subscribe;
import com.segment.analytics.Analytics;

import java.net.HttpURLConnection;

public class SignUpActivity extends ValidatedFormActivity {
    private static final String TAG = SignUpActivity.class.getName();

    private ValidateEditText fullNameEditText;
    private EmailEditText emailEditText;
    private Button nextButton;
    private Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableHomeButton();

        // initViews must run before the listener and form setup below, because those steps use the
        // view fields it assigns and would get nulls without it.
        initViews();
        setNextClickListener(nextButton);
        setBackClickListener(backButton);

        // CAP_WORDS makes the keyboard capitalise the first letter of each word of the name.
        fullNameEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        setEmailEditorActionListener(emailEditText);
        setViewsToDisable(new View[]{fullNameEditText, emailEditText});
        // Only the email is in the validated list; the full name is required but has no validation
        // of its own.
        setValidatedFields(new Validatable[]{emailEditText});
        setRequiredFields(fullNameEditText, emailEditText);

        // Any stored auth token is cleared each time this screen is created.
        AppPrefs.clearAuthToken();

        Analytics.with(this).screen("OnBoarding", "Onboarding - Sign Up");
    }

    private void initViews() {
        fullNameEditText = findViewById(R.id.fullName_ValidateEditText);
        emailEditText = findViewById(R.id.email_ValidateEditText);
        nextButton = findViewById(R.id.next_Button);
        backButton = findViewById(R.id.back_Button);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Recomputes Next whenever the screen comes back, so the button matches the current field
        // contents.
        updateNextButtonState();

    }


    private void setEmailEditorActionListener(EmailEditText emailEditText) {
        emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done action is consumed only when canSubmit() returns true.
                // The receiver is then unregistered at once. Any other action falls through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (canSubmit()) {
                        validateForm();
                        return true;
                    }
                }
                return false;
            }
        });

    }

    private void setBackClickListener(Button backButton) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes this screen; nothing typed is saved.
                SignUpActivity.this.finish();
            }
        });
    }

    private void setNextClickListener(Button nextButton) {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no canSubmit check here, because updateNextButtonState keeps the button
                // enabled only while canSubmit is true.
                validateForm();

            }
        });
    }

    /**
     * Next is enabled only while canSubmit() reports true. This runs on resume and
     * after every text or validation event below.
     */
    private void updateNextButtonState() {
        boolean isAutoLoginReceiverRegistered = canSubmit();
        nextButton.setEnabled(isAutoLoginReceiverRegistered);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sign_up;
    }


    // Checks whether the email is already registered before moving on to the password step.
    @Override
    protected void onFormValid() {
        showProgress();

        // The email is read once and captured by the callback for the dialog text.
        final String email = emailEditText.getString();
        emailEditText.handleApiResult(null, null);

        // The callback reports one of three outcomes, and each outcome first hides the progress
        // shown above.
        CustomerApiClient.emailExists(email, new NetworkCallback() {

            @Override
            public void success(Object response) {
                // The cast expects the client to deliver an EmailExistsResponse on success.
                onEmailExists((EmailExistsResponse) response);
            }

            // A success response means the address is already taken, so the user is offered
            // sign-in instead of going on to the password step.
            public void onEmailExists(EmailExistsResponse response) {
                hideProgress();

                Log.e(TAG, "Email address already exists");

                showEmailExistsDialog(email);
            }

            @Override
            public void apiError(ApiError model) {
                hideProgress();

                // Not found means the email is still free to register
                if (model.getErrorId() == HttpURLConnection.HTTP_NOT_FOUND) {

                    // Both values are read from the fields at this moment. This local email
                    // shadows the captured one, so an edit made during the request is the value
                    // passed on.
                    String name = fullNameEditText.getEditText().getText().toString();
                    String email = emailEditText.getString();
                    Intent intent = HiUserPasswordActivity.createIntent(SignUpActivity.this, name, email);

                    startActivity(intent);
                } else {
                    // Any other API error, for example a 400 or 409, marks the email field as
                    // invalid.
                    emailEditText.setError(getString(R.string.invalid_email_address));
                }
            }

            @Override
            public void failure(Throwable error) {
                hideProgress();
                // failure receives a Throwable rather than an ApiError and always shows the
                // network-unavailable dialog.
                DialogHelper.showErrorDialog(getSupportFragmentManager(), R.string.error_network_unavailable);
            }
        }, this);

    }

    private void showEmailExistsDialog(String email) {
        // The warning text is formatted with the email, the positive button is labelled sign in
        // and the negative try again, and their clicks arrive as the bus events handled below.
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(getResources().getString(R.string.email_exists_warning_description, email), R.string.sign_in, R.string.try_again);
        dialogFragment.show(getSupportFragmentManager(), "emailRegisteredDialog");
    }

    @Subscribe
    public void onPosClick(ConfirmDialogFragment.PositiveEvent positiveEvent) {
        // Positive click code
        Log.i("FragmentAlertDialog", "Yes sign me in.");
        // Uses the field's current text, not the email captured in onFormValid.
        SignInActivity.startWithEmail(this, emailEditText.getString());

    }

    @Subscribe
    public void onNegClick(ConfirmDialogFragment.NegativeEvent negativeEvent) {
        // Negative click code

        Log.i("FragmentAlertDialog", "Negative click!");
        // Clears only the email and keeps the full name for the next attempt.
        emailEditText.getEditText().getText().clear();

    }

    /**
     * This handler and the three below only recompute the Next button state after a text or
     * validation change.
     */
    @Subscribe
    public void onEditTextPopulated(ValidateEditText.TextInsertedEvent textInsertedEvent) {
        updateNextButtonState();
    }

    @Subscribe
    public void onEditTextCleared(ValidateEditText.TextRemovedEvent textRemovedEvent) {
        updateNextButtonState();
    }

    @Subscribe
    public void onClientSideValidationCompleted(ValidateEditText.FocusChangedEvent event) {
        updateNextButtonState();
    }

    @Subscribe
    public void onServerSideValidationCompleted(ValidateEditText.ValidationResultEvent event) {
        updateNextButtonState();
    }
}
