/*
 * Signs a user in with email and password, saves the session, loads and stores the account's
 * locations, then opens either the home screen or onboarding depending on the account's onboarding
 * status. The login runs as one RxJava chain on the IO scheduler: login, then locations, then a
 * summary request. Each step uses values saved by the step before, and only the final result is
 * observed on the main thread. The chain's Disposable is kept so onPause can cancel it. Errors are
 * sorted by exception type and API error code into dialogs or a toast, and the dialogs' button
 * events, told apart by fragment tag, clear the password, resend verification or open the
 * reset-password screen.
 */
package com.zenlafen.onBoarding.activity.setUp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zenlafen.onBoarding.SessionManager;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.activity.common.ValidatedFormActivity;
import com.zenlafen.onBoarding.activity.home.HomeScreenActivity;
import com.zenlafen.onBoarding.fragments.ConfirmDialogFragment;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.ApiException;
import com.zenlafen.onBoarding.network.AppDatabase;
import com.zenlafen.onBoarding.network.ConnectionException;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.FireAndForgetNetworkCallback;
import com.zenlafen.onBoarding.network.model.DeviceToken;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.network.request.LoginRequest;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.onBoarding.util.AnalyticsUtil;
import com.zenlafen.onBoarding.view.EmailEditText;
import com.zenlafen.onBoarding.view.PasswordEditText;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.ui.activity.VerifyEmailActivity;
import com.zenlafen.plume.view.ValidateEditText;
import com.zenlafen.plume.view.Validatable;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class SignInActivity extends ValidatedFormActivity {

  private static final String TAG = SignInActivity.class.getCanonicalName();

  /**
   * Injected fields are null until the inject call in onCreate.
   */
  @Inject AppPreferences session;
  @Inject CustomerRepository customerRepository;
  @Inject AppDatabase database;
  @Inject CustomerApi customerApi;
  /**
   * Holds the in-flight login chain; it is replaced on each submit and disposed in onPause.
   */
  Disposable subscription;
  /**
   * Receives the loaded locations after login to pick the initial one and start tracking.
   */
  @Inject SessionManager locationStore;

  private EmailEditText emailEditText;
  private PasswordEditText passwordEditText;
  private Button forgotPasswordButton;
  private Button nextButton;
  private Button backButton;

  /**
   * The "EXTRA_EMAIL" key must match the one read in bindViews().
   */
  public static void startWithEmail(Context context, String email) {
    Intent intent = new Intent(context, SignInActivity.class);
    intent.putExtra("EXTRA_EMAIL", email);
    context.startActivity(intent);
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, SignInActivity.class);
    context.startActivity(intent);
  }

  public static void startForResult(Activity activity, int requestCode) {
    activity.startActivityForResult(new Intent(activity, SignInActivity.class), requestCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ((PlumeApplication) getApplication()).getAppComponent().inject(this);

    hideProgress();
    bindViews();
    setUpPasswordEditor();

    setForgotPasswordListener(forgotPasswordButton);
    setNextButtonListener(nextButton);
    setBackButtonListener(backButton);

    setViewsToDisable(new View[] {emailEditText, passwordEditText});
    setValidatedFields(new Validatable[] {emailEditText, passwordEditText});
    setRequiredFields(emailEditText, passwordEditText);
    updateNextButton();

    com.segment.analytics.Analytics.with(this).screen("OnBoarding", "Onboarding - Sign In");
  }

  @Override protected int getContentLayoutId() {
    return R.layout.activity_sign_in;
  }

  private void bindViews() {
    emailEditText = (EmailEditText) findViewById(R.id.email_ValidateEditText);
    passwordEditText = (PasswordEditText) findViewById(R.id.password_PasswordEditText);

    String email = getIntent().getStringExtra("EXTRA_EMAIL");

    // With a prefilled email, focus moves to the password field. A null or empty extra leaves both
    // the field and the focus as they are.
    if (email != null && !email.isEmpty()) {
      emailEditText.setText(email);
      passwordEditText.requestFocus();
    }

    forgotPasswordButton = (Button) findViewById(R.id.forgotPassword_Button);
    nextButton = (Button) findViewById(R.id.next_Button);
    backButton = (Button) findViewById(R.id.back_Button);
  }

  private void setBackButtonListener(Button backButton) {
    backButton.setOnClickListener(view -> finish());
  }

  @Override protected void onResume() {
    super.onResume();
    updateNextButton();
  }

  /**
   * Disposing abandons a running login when the activity leaves the foreground. Nothing restarts
   * it on resume, so progress is hidden here and the user must submit again.
   */
  @Override
  protected void onPause() {
    super.onPause();
    if (subscription != null) {
      subscription.dispose();
      if (isLoading()) {
        hideProgress();
      }
    }
  }

  private void setUpPasswordEditor() {
    // Done submits only while canSubmit() returns true, and returning true
    // consumes it. Otherwise false keeps the default IME handling.
    passwordEditText.setOnEditorActionListener((textView, id, keyEvent) -> {
      Log.d(TAG, canSubmit() + "should submit be enabled");
      if (id == EditorInfo.IME_ACTION_DONE) {
        if (canSubmit()) {
          validateForm();
          return true;
        }
      }

      return false;
    });
  }

  private void setForgotPasswordListener(View forgotPasswordButton) {
    forgotPasswordButton.setOnClickListener(ignored -> {
      // Go to password reset flow.
      ResetPasswordActivity.startWithEmail(this, emailEditText.getString());
    });
  }

  private void setNextButtonListener(Button nextButton) {
    nextButton.setOnClickListener(view -> validateForm());
  }

  @SuppressWarnings("unchecked")
  @Override protected void onFormValid() {
    // Progress is shown and the button refreshed before the chain starts; every error branch below
    // hides progress and refreshes the button again.
    showProgress();
    updateNextButton();

    String email = emailEditText.getString();
    String password = passwordEditText.getString();
    // toObservable() turns the login result into an Observable so it can be chained with flatMap,
    // and subscribeOn(io) keeps the network and database work off the main thread.
    subscription = customerApi.login(new LoginRequest(email, password))
      .toObservable()
      .subscribeOn(Schedulers.io())
      .flatMap(response -> {
              // Session values are written before getLocations is requested, and the summary step
              // later reads the user ID and access token back from session, so this order must be
              // kept. The user's name is what gets stored through setPlumeSerial.
              session.setPlumeSerial(response.user.name);
              session.setAccountEmail(email);
              session.saveAuthSession(response.authToken, response.userId);
              session.setAccountId(response.user.accountId);
              AnalyticsUtil.trackOnboardingLogin(this, response.userId, response.user.name,
                  response.user.email, "Acme");

              return customerApi.getLocations(response.userId);
          }
      ).flatMap(locations -> {
               // Runs on the IO thread, so the DAO insert happens off the main thread; the initial
               // location is selected before tracking starts.
               database.locationDao().insert(locations);
               Log.i(TAG, "updated customer location");
               locationStore.selectInitialLocation(locations);
               locationStore.startTracking();

               // Requests the home facade with "summary"; the onboarding status in that response
               // decides the routing below.
               return customerApi
                  .getHomeFacade(session.getUserId(), session.getAccessToken(), "summary").toObservable();
     })
     .observeOn(AndroidSchedulers.mainThread())
     .subscribe(n -> {
        hideProgress();
        if (n.summary.onboardingStatus ==
            SummaryResponse.OnboardingStatus.ON_BOARDING_COMPLETE) {
            HomeScreenActivity.start(this, false);
        }
        else {
          OnBoardingActivity.start(this, n, false);
        }

        // A null token skips registration. registerPushToken subscribes on IO and only logs
        // errors, so finishing does not wait for it.
        String token = FirebaseInstanceId.getInstance().getToken();
        if (token != null) {
          registerPushToken(token);
        }
        // Finishing after starting the next screen removes sign-in from the back stack.
        finish();
      },
       t -> {
         // Error handler on the main thread. "LOGIN_FAILED_EMAIL_NOT_VERIFIED" opens the
         // verification dialog, "LOGIN_FAILED" opens the incorrect-password dialog, and any other
         // code shows the network toast; dialogs are shown only while resumed.
         if (t instanceof ApiException) {
           hideProgress();
           updateNextButton();
           ApiError error = ((ApiException) t).getApiError();
           Log.e(TAG, error.getMessage());
           if (error.getCode().equals("LOGIN_FAILED_EMAIL_NOT_VERIFIED")) {
             if (isResumed()) {
               showEmailNotVerifiedDialog();
             }
           } else if (error.getCode().equals("LOGIN_FAILED")) {
             if (isResumed()) {
               showIncorrectPasswordDialog();
             }
           } else {
               Toast.makeText(this, R.string.plume_network_down, Toast.LENGTH_SHORT).show();
           }
         }
         else if (t instanceof ConnectionException) {
             // ConnectionException and all other throwables restore the form and show the same
             // toast as unknown API codes; only the last branch logs the throwable.
             hideProgress();
             updateNextButton();
             Toast.makeText(this, R.string.plume_network_down, Toast.LENGTH_SHORT).show();
         } else {
             // Other throwable types are logged and the form is restored.
             Log.e(TAG, "Login Error:", t);
             hideProgress();
             updateNextButton();
             Toast.makeText(this, R.string.plume_network_down, Toast.LENGTH_SHORT).show();
         }
    });
  }

  private void showEmailNotVerifiedDialog() {
    ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(
        getResources().getString(R.string.email_not_verified_warning_title),
        getResources().getString(R.string.email_not_verified_warning_description),
        R.string.resend_verification, R.string.dismiss);
    // onPosClick and onNegClick compare against this tag and "incorrectPasswordDialog", so the
    // strings in the handlers must stay in sync with these show() calls.
    confirmDialogFragment.show(getSupportFragmentManager(), "emailNotVerifiedDialog");
  }

  private void showIncorrectPasswordDialog() {
    // In this dialog the positive button is try-again and the negative one is reset-password,
    // which is why the reset is handled in onNegClick.
    ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(
        getString(R.string.incorrect_password),
        getString(R.string.would_you_like_to_reset_password),
        R.string.try_again, R.string.reset_password);
    confirmDialogFragment.show(getSupportFragmentManager(), "incorrectPasswordDialog");
  }

  /**
   * Called on create, on resume, on submit, in error handling and on field events, so the button
   * tracks canSubmit() through each of those.
   */
  private void updateNextButton() {
    boolean value = canSubmit();
    nextButton.setEnabled(value);
  }

  private void registerPushToken(final String token) {
    DeviceToken deviceToken = new DeviceToken();
    deviceToken.id = token;
    // The success action is empty and failures are only logged.
    customerRepository.updateFirebaseDeviceToken(deviceToken).subscribeOn(Schedulers.io())
                      .subscribe(() -> {},
                      error -> Log.e(TAG, "unable to register for push notifications"));
  }

  @Subscribe public void onPosClick(ConfirmDialogFragment.PositiveEvent event) {
    // A positive event with any other tag is ignored.
    if (event.getTag().equals("incorrectPasswordDialog")) {
      // User entered the wrong password.
      // Try again.
      Log.i("FragmentAlertDialog", "Password incorrect, try again");
      // Clears only the password and keeps the email for the retry.
      passwordEditText.getEditText().getText().clear();
    } else if (event.getTag().equals("emailNotVerifiedDialog")) {
      // User signed up but didn't verify email.
      CustomerApiClient.resendEmailVerification(emailEditText.getString(),
          new FireAndForgetNetworkCallback(), this);
      VerifyEmailActivity.start(SignInActivity.this, emailEditText.getString(), null,
          VerifyEmailActivity.ParentType.SIGN_UP);
    }
  }

  @Subscribe public void onNegClick(ConfirmDialogFragment.NegativeEvent event) {
    // A negative event from the email-not-verified dialog (its dismiss button) does nothing.
    if (event.getTag().equals("incorrectPasswordDialog")) {
      // User has forgotten the password.
      // Redirect to reset pw activity.
      Log.i("FragmentAlertDialog", "Yes resetting password.");
      ResetPasswordActivity.startWithEmail(this, emailEditText.getString());
    }
  }

  /**
   * Otto handlers for text insertion and removal, focus changes and server-side validation
   * results; each one re-runs updateNextButton().
   */
  @Subscribe public void onEditTextPopulated(ValidateEditText.TextInsertedEvent event) {
    updateNextButton();
  }

  @Subscribe public void onEditTextCleared(ValidateEditText.TextRemovedEvent event) {
    updateNextButton();
  }

  @Subscribe public void onClientSideValidationCompleted(
      ValidateEditText.FocusChangedEvent event) {
    updateNextButton();
  }

  @Subscribe public void onServerSideValidationCompleted(
      ValidateEditText.ValidationResultEvent event) {
    updateNextButton();
  }
}
