/*
 * Handles the password step of sign-up, using the full name and email carried in the launching
 * intent. The Next button is enabled only while canSubmit() holds, and this is re-checked on each
 * text-inserted, text-removed and focus-changed event from the validated field, which arrive
 * through Otto @Subscribe methods. Next, or the keyboard's done action, calls the inherited
 * validateForm, and the overridden onFormValid hook then shows progress and sends
 * CustomerApiClient.createUser. On success the name and email are stored in AppPrefs and
 * VerifyEmailActivity starts. On an API error or a network failure a toast is shown instead.
 */
package com.zenlafen.onBoarding.activity.setUp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlafen.onBoarding.activity.common.ValidatedFormActivity;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.view.PasswordEditText;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.onBoarding.network.response.User;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.prefs.StringTruncator;
import com.zenlafen.plume.ui.activity.VerifyEmailActivity;
import com.zenlafen.plume.view.ValidateEditText;
import com.squareup.otto.Subscribe;

import com.segment.analytics.Analytics;

public class HiUserPasswordActivity extends ValidatedFormActivity
{
    private static final String TAG = HiUserPasswordActivity.class.getCanonicalName();

    private PasswordEditText passwordEditText;
    private TextView titleTextView;
    private TextView termsWarningTextView;
    private Button nextButton;
    private Button backButton;

    /**
     * The extra keys must match the ones read back in setUpGreeting and createAccount, which both
     * read "EXTRA_FULL_NAME".
     */
    public static Intent createIntent(Context context, String fullName, String email)
    {
        Intent hiUserPasswordIntent = new Intent(context, HiUserPasswordActivity.class);

        hiUserPasswordIntent.putExtra("EXTRA_FULL_NAME", fullName);
        hiUserPasswordIntent.putExtra("EXTRA_EMAIL", email);

        return hiUserPasswordIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        disableHomeButton();

        // This has to run before the binding calls below, because they dereference the view fields
        // it fills and would throw on a null field.
        initViews();
        setUpGreeting();

        bindEditorActionListener(passwordEditText);
        bindNextClick(nextButton);
        bindBackClick(backButton);

        termsWarningTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Hands the single password field to the base class as the view to disable, the field to
        // validate and a required field.
        setViewsToDisable(passwordEditText);
        setValidatedFields(passwordEditText);
        setRequiredFields(passwordEditText);

        invalidateOptionsMenu();

        Analytics.with(this).screen("OnBoarding", "Password");
    }

    private void initViews()
    {
        passwordEditText = findViewById(R.id.password_PasswordEditText);
        titleTextView = findViewById(R.id.title_TextView);
        termsWarningTextView = findViewById(R.id.termsWarning_TextView);
        nextButton = findViewById(R.id.next_Button);
        backButton = findViewById(R.id.back_Button);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Rebuilds the options menu each time the screen comes back to the front, as onCreate and
        // the progress transitions also do.
        invalidateOptionsMenu();
    }

    private void setUpGreeting()
    {
        bindEditorActionListener(passwordEditText);

        final String fullName = getIntent().getStringExtra("EXTRA_FULL_NAME");

        // Only the result of truncateFirstWord for the full name is placed into the
        // signup_greeting format string.
        titleTextView.setText(getString(R.string.signup_greeting, StringTruncator.
                truncateFirstWord(fullName)));
    }

    private void bindEditorActionListener(PasswordEditText passwordEditText)
    {
        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
            {
                // The keyboard's "done" action submits the form when it may be submitted
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    // When canSubmit is false, the listener returns false and the done key gets
                    // its default handling. Returning true consumes the action so it is not
                    // handled twice.
                    if (canSubmit())
                    {
                        validateForm();

                        return true;
                    }
                }
                
                return false;
            }
        });
    }

    @Override
    protected void onFormValid()
    {
        showProgress();
        invalidateOptionsMenu();
        createAccount();
    }

    private void createAccount()
    {
        final String fullName = getIntent().getStringExtra("EXTRA_FULL_NAME");
        final String email = getIntent().getStringExtra("EXTRA_EMAIL");
        // The password is read when the request is made, not stored earlier, so it is whatever the
        // field holds at submission.
        final String password = passwordEditText.getEditText().getText().toString();

        CustomerApiClient.createUser(email, password, fullName, new NetworkCallback()
        {
            @Override
            public void success(Object object)
            {
                onUserCreated((User) object);
            }

            public void onUserCreated(User user)
            {
                // UI changes happen only while the screen is resumed, but saving to AppPrefs and
                // starting VerifyEmailActivity happen in every case. A created account therefore
                // moves on to verification even if the user left this screen.
                if (isResumed())
                {
                    hideProgress();
                    invalidateOptionsMenu();
                }
                
                AppPrefs.setUserName(fullName);
                AppPrefs.setUserEmail(email);

                // The password is passed on together with the SIGN_UP parent type, so the
                // verification screen gets the new credentials and knows it came from sign-up.
                VerifyEmailActivity.start(HiUserPasswordActivity.this, email, password,
                        VerifyEmailActivity.ParentType.SIGN_UP);
            }

            @Override
            public void apiError(ApiError apiError)
            {
                // This branch covers errors the API reports, while failure covers thrown
                // exceptions such as an unreachable network. Each branch shows its own message.
                if (isResumed())
                {
                    hideProgress();
                    Toast.makeText(HiUserPasswordActivity.this, getString(
                            R.string.signup_error_description), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(Throwable t)
            {
                if (isResumed())
                {
                    hideProgress();
                    Toast.makeText(HiUserPasswordActivity.this, getString(
                            R.string.error_network_unavailable), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    private void updateNextButtonState()
    {
        boolean enable = canSubmit();

        nextButton.setEnabled(enable);
    }

    private void bindBackClick(Button backButton)
    {
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Going back simply closes this step. No account is created and nothing is stored.
                finish();
            }
        });
    }

    private void bindNextClick(Button nextButton)
    {
        nextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                validateForm();
            }
        });
    }

    /**
     * The three subscribers below all recompute the Next button state, so the button tracks the
     * field as it is typed into, cleared or left.
     */
    @Subscribe
    public void onEditTextPopulated(ValidateEditText.TextInsertedEvent event)
    {
        updateNextButtonState();
    }

    @Subscribe
    public void onEditTextCleared(ValidateEditText.TextRemovedEvent event)
    {
        updateNextButtonState();
    }

    @Subscribe
    public void onClientSideValidationCompleted(ValidateEditText.FocusChangedEvent event)
    {
        updateNextButtonState();
    }

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.activity_hi_user_password;
    }
}
