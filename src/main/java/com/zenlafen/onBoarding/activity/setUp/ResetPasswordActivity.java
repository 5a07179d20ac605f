/*
 * Takes an email address, asks the server to send a password reset, then opens the email
 * verification screen. On submit it first checks that the email exists, and it requests the reset
 * only if that check succeeds. The progress indicator stays shown across both calls until the
 * second one answers. Any API error from the reset request leads to a dialog about an unverified
 * email, and that dialog's positive event resends verification and opens the sign-up verification
 * flow. The next button's enabled state is recomputed from canSubmit() whenever the field's text
 * or its server-side validation changes.
 */
package com.zenlafen.onBoarding.activity.setUp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.zenlafen.onBoarding.network.FireAndForgetNetworkCallback;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.response.EmailExistsResponse;
import com.zenlafen.onBoarding.view.EmailEditText;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.onBoarding.network.response.User;
import com.zenlafen.plume.ui.DialogHelper;
import com.zenlafen.plume.ui.activity.VerifyEmailActivity;
import com.zenlafen.plume.view.ValidateEditText;
import com.zenlafen.plume.view.Validatable;
import com.squareup.otto.Subscribe;

public class ResetPasswordActivity extends ValidatedFormActivity {

  private static final String TAG = ResetPasswordActivity.class.getCanonicalName();
  private Button nextButton;
  private Button backButton;
  private EmailEditText emailEditText;

  /**
   * The "EXTRA_EMAIL" key must match the one read in setUpEmailField(); SignInActivity uses this
   * to pass along the email currently typed in its form.
   */
  public static void startWithEmail(Context context, String email) {
    Intent intent = new Intent(context, ResetPasswordActivity.class);
    intent.putExtra("EXTRA_EMAIL", email);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    hideProgress();
    bindViews();
    // Runs after bindViews() because it writes into emailEditText and sets the first nextButton
    // state through updateNextButton().
    setUpEmailField();

    setNextButtonListener(nextButton);
    setBackButtonListener(backButton);

    setViewsToDisable(new View[] {emailEditText});
    setValidatedFields(new Validatable[] {emailEditText});
    setRequiredFields(new Validatable[] {emailEditText});
  }

  @Override protected int getContentLayoutId() {
    return R.layout.activity_reset_password;
  }

  private void bindViews() {
    nextButton = (Button) findViewById(R.id.next_Button);
    backButton = (Button) findViewById(R.id.back_Button);
    emailEditText = (EmailEditText) findViewById(R.id.email_ValidateEditText);
  }

  private void setUpEmailField() {
    // Null when the activity is started without the extra; the value is written into the field as
    // it is.
    String email = getIntent().getStringExtra("EXTRA_EMAIL");
    emailEditText.setText(email);
    updateNextButton();
    emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        Log.d(TAG, canSubmit() + "should submit be enabled");
        // Done is consumed only when canSubmit() returns true. Otherwise false
        // keeps the default IME handling.
        if (id == EditorInfo.IME_ACTION_DONE) {
          if (canSubmit()) {
            validateForm();
            return true;
          }
        }

        return false;
      }
    });
  }

  private void setBackButtonListener(Button backButton) {
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }

  private void setNextButtonListener(Button nextButton) {
    // Relabels the layout's generic next button with the reset-password string for this screen.
    nextButton.setText(R.string.reset_password);
    nextButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        validateForm();
      }
    });
  }

  /**
   * Shows progress and refreshes the button, then reads the email once so both requests and the
   * verification screen use the same value even if the field changes during the calls.
   */
  @Override protected void onFormValid() {
    showProgress();
    updateNextButton();

    final String email = emailEditText.getEditText().getText().toString();
    emailEditText.handleApiResult(null, null);

    // First of two requests. An API error puts a field error on the email and ends the flow, while
    // success moves on to requestPasswordReset without hiding progress.
    CustomerApiClient.emailExists(email,
        new NetworkCallback<EmailExistsResponse>() {
          @Override
          public void success(EmailExistsResponse response) {
            requestPasswordReset(email);
          }

          @Override
          public void apiError(ApiError apiError) {
            hideProgress();
            emailEditText.setError("Invalid email address");
          }

          @Override
          public void failure(Throwable throwable) {
            hideProgress();
            // isResumed() prevents showing a dialog fragment while the activity is not in the
            // foreground, where committing a fragment after its state is saved throws.
            if (isResumed()) {
              DialogHelper.showErrorDialog(getSupportFragmentManager(),
                  R.string.error_network_unavailable);
            }
          }
        }, this);
  }

  /**
   * The button follows canSubmit(). It is refreshed on load, on text changes and
   * after server-side validation.
   */
  private void updateNextButton() {
    boolean value = canSubmit();
    nextButton.setEnabled(value);
  }

  /**
   * Every callback hides progress. On success the verification screen opens in RESET_PASSWORD
   * mode, and this activity stays in the back stack.
   */
  private void requestPasswordReset(final String email) {
    CustomerApiClient.resetPassword(email, new NetworkCallback<User>() {
      @Override
      public void success(User response) {
        hideProgress();
        VerifyEmailActivity.start(ResetPasswordActivity.this, email, null,
            VerifyEmailActivity.ParentType.RESET_PASSWORD);
      }

      @Override
      public void apiError(ApiError apiError) {
        hideProgress();
        // Any API error from the reset request, whatever its code, is shown as the
        // email-not-verified dialog.
        if (isResumed()) {
          showEmailNotVerifiedDialog();
        }
      }

      @Override
      public void failure(Throwable throwable) {
        hideProgress();
        if (isResumed()) {
          DialogHelper.showErrorDialog(getSupportFragmentManager(),
              R.string.error_network_unavailable);
        }
      }
    }, this);
  }

  private void showEmailNotVerifiedDialog() {
    ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(
        getResources().getString(R.string.email_not_verified_warning_title),
        getResources().getString(R.string.email_not_verified_warning_description),
        R.string.resend_verification, R.string.dismiss);
    // Shown with a null tag. onPosClick here does not check the tag, so every positive event this
    // subscriber receives triggers a resend.
    confirmDialogFragment.show(getSupportFragmentManager(), null);
  }

  @Subscribe public void onPosClick(ConfirmDialogFragment.PositiveEvent event) {
    // Reads the email from the field when the dialog button is pressed, not the value captured in
    // onFormValid().
    final String email = emailEditText.getText().toString();

    // User signed up but didn't verify email.
    CustomerApiClient.resendEmailVerification(email, new FireAndForgetNetworkCallback(), this);
    // Opens verification in SIGN_UP mode straight away, without waiting for the fire-and-forget
    // resend to complete.
    VerifyEmailActivity.start(ResetPasswordActivity.this, email, null,
        VerifyEmailActivity.ParentType.SIGN_UP);
  }

  // This method is called when the second button is pressed.
  @Subscribe public void onNegClick(ConfirmDialogFragment.NegativeEvent event) {
    Log.i("FragmentAlertDialog", "Negative click!");
  }

  @Subscribe public void onEditTextPopulated(ValidateEditText.TextInsertedEvent event) {
    updateNextButton();
  }

  @Subscribe public void onEditTextCleared(ValidateEditText.TextRemovedEvent event) {
    updateNextButton();
  }

  /**
   * Otto handlers: text insertion, text removal and server-side validation results each re-run
   * updateNextButton().
   */
  @Subscribe public void onServerSideValidationCompleted(
      ValidateEditText.ValidationResultEvent event) {
    updateNextButton();
  }
}
