/*
 * Collects a WiFi network name and password during setup, saves them on the server for the user's
 * location, then stores them locally and returns RESULT_OK to the launching activity. The next
 * button and the keyboard Done action both go through validateForm(); the onFormValid() override
 * then calls create, and on a conflict falls back to update. Both success paths end in
 * saveWifiAndFinish(). The back key does nothing and the layout's back button is hidden, and the
 * only finish() call here is in saveWifiAndFinish().
 */
package com.zenlafen.onBoarding.activity.setUp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlafen.onBoarding.activity.common.ValidatedFormActivity;
import com.zenlafen.onBoarding.validation.WifiNameValidator;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.response.WifiNetwork;
import com.zenlafen.onBoarding.view.WifiPasswordEditText;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.view.ValidateEditText;
import com.zenlafen.plume.view.Validatable;
import com.squareup.otto.Subscribe;

public class PersonalizeWifiActivity extends ValidatedFormActivity {

  private static final String TAG = PersonalizeWifiActivity.class.getSimpleName();

  private ValidateEditText wifiNameEditText;
  private WifiPasswordEditText passwordEditText;
  private Button nextButton;

  /**
   * Uses startActivityForResult so the caller's onActivityResult receives RESULT_OK once the
   * network is saved; no other result is set anywhere in this class.
   */
  public static void start(Activity activity, int requestCode) {
    activity.startActivityForResult(new Intent(activity, PersonalizeWifiActivity.class),
      requestCode);
  }

  /**
   * An empty body means the back key cannot close the screen, and setUpButtons() hides the back
   * button as well.
   */
  @Override
  public void onBackPressed() {
    // Disabled.
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    hideProgress();
    // Must run before the listener, input type and validator setup below, which all dereference
    // the bound fields.
    bindViews();

    setPasswordEditorListener(passwordEditText);

    // Plain text input that capitalizes the first letter of each word; onFormValid() sends the raw
    // field text as the SSID, so whatever the keyboard produced is what the server receives.
    wifiNameEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
    wifiNameEditText.setClientSideValidator(new WifiNameValidator(this));

    // The same two fields appear in all three lists, so a new field must be added to each one to
    // be disabled, validated and required.
    setViewsToDisable(new View[] {wifiNameEditText, passwordEditText});
    setValidatedFields(new Validatable[] {wifiNameEditText, passwordEditText});
    setRequiredFields(wifiNameEditText, passwordEditText);
    setUpButtons();

    com.segment.analytics.Analytics.with(this).screen("OnBoarding", "Onboarding - Name SSID");
  }

  private void bindViews() {
    wifiNameEditText = (ValidateEditText) findViewById(R.id.wifiName_ValidateEditText);
    passwordEditText = (WifiPasswordEditText) findViewById(R.id.password_ValidateEditText);
    nextButton = (Button) findViewById(R.id.next_Button);
  }

  private void setUpButtons() {
    Button backButton = (Button) findViewById(R.id.back_Button);
    backButton.setVisibility(View.GONE);
    nextButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        validateForm();
      }
    });
  }

  private void setPasswordEditorListener(WifiPasswordEditText passwordEditText) {
    passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Done is consumed (true) only while canSubmit() returns true; otherwise
        // false leaves the default IME handling in place.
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

  @Override protected void onResume() {
    super.onResume();
    // Runs on every resume, whatever the fields contain; empty or invalid input is caught only
    // when validateForm() runs on submit.
    bindView();
  }

  private void bindView() {
    enableNextButton();
    Log.d(TAG, "onBindView()" + canSubmit());
  }

  /**
   * Sets the button enabled unconditionally, so here the button state does not follow canSubmit().
   */
  private void enableNextButton() {
    nextButton.setEnabled(true);
  }

  /**
   * Reads the user and location IDs from AppPrefs and the SSID and password from the fields at
   * submit time. The final copies are captured by both the create callbacks and, through
   * updateWifiNetwork, the update callbacks.
   */
  @Override protected void onFormValid() {
    String userId = AppPrefs.getUserId();
    String locationId = AppPrefs.getLocationId();
    final String ssid = wifiNameEditText.getEditText().getText().toString();
    final String password = passwordEditText.getEditText().getText().toString();

    // A 409 from create falls through to an update with the same values. Any other API error or
    // failure is logged and shown to the user, and leaves the screen open with no result set.
    CustomerApiClient.createWifiNetwork(userId, locationId, ssid, password,
        new NetworkCallback<WifiNetwork>() {
          @Override
          public void success(WifiNetwork response) {
            Log.d(TAG, "Create wifi successful");
            saveWifiAndFinish(ssid, password);
          }

          @Override
          public void apiError(ApiError apiError) {
            // For example, a create rejected with ApiError.CONFLICT is retried as
            // updateWifiNetwork with the same four values; the error message is still logged on
            // this path.
            if (apiError.getErrorId() == ApiError.CONFLICT) {
              updateWifiNetwork(userId, locationId, ssid, password);
            } else {
              Toast.makeText(PersonalizeWifiActivity.this, apiError.getMessage(),
                  Toast.LENGTH_LONG).show();
            }
            Log.e(TAG, apiError.getMessage());
          }

          @Override
          public void failure(Throwable throwable) {
            // String.valueOf keeps the log call working when the throwable's message is null.
            Log.e(TAG, String.valueOf(throwable.getMessage()));
            Toast.makeText(PersonalizeWifiActivity.this, R.string.no_internet,
                Toast.LENGTH_LONG).show();
          }
        }, this);
  }

  /**
   * Runs only after a server success, so local prefs receive the SSID and password only once the
   * server has accepted them.
   */
  private void saveWifiAndFinish(final String ssid, final String password) {
    Log.d(TAG, "Update Result");
    AppPrefs.setWifiSsid(ssid);
    AppPrefs.setWifiPassword(password);

    // Tell the caller we are done with WiFi config.
    setResult(RESULT_OK);
    finish();
  }

  /**
   * Update errors and failures are only logged, with no toast, so the screen stays open and the
   * user can submit again.
   */
  private void updateWifiNetwork(final String userId, final String locationId, final String ssid,
      final String password) {
    CustomerApiClient.updateWifiNetwork(userId, locationId, ssid, password,
        new NetworkCallback<WifiNetwork>() {
          @Override
          public void success(WifiNetwork response) {
            saveWifiAndFinish(ssid, password);
          }

          @Override
          public void apiError(ApiError apiError) {
            Log.e(TAG, apiError.getMessage());
          }

          @Override
          public void failure(Throwable throwable) {
            Log.e(TAG, String.valueOf(throwable.getMessage()));
          }
        }, this);
  }

  @Override protected int getContentLayoutId() {
    return R.layout.activity_set_up_your_new_wifi;
  }

  /**
   * Otto handlers for text inserted into or removed from a field; both simply keep the next button
   * enabled.
   */
  @Subscribe public void onEditTextPopulated(ValidateEditText.TextInsertedEvent event) {
    enableNextButton();
  }

  @Subscribe public void onEditTextCleared(ValidateEditText.TextRemovedEvent event) {
    enableNextButton();
  }
}
