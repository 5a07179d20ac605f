/*
 * Lets the user change one stored Wi-Fi value, the network name or the password, and send it to
 * the server together with the other stored value. onCreate reads the boolean extra, hides the
 * field not being edited, fills the shown field from AppPrefs and registers only that field with
 * the base form as the view to disable, the field to validate and the required field. onFormValid
 * builds the name and password pair, calls CustomerApiClient.updateWifiNetwork and writes AppPrefs
 * only on success. The Otto subscriber methods and the calls around the request keep the Done
 * button's enabled state in step with canSubmit.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zenlafen.onBoarding.activity.common.ValidatedFormActivity;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.response.WifiNetwork;
import com.zenlafen.onBoarding.validation.WifiNameValidator;
import com.zenlafen.onBoarding.view.WifiPasswordEditText;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.view.Validatable;
import com.zenlafen.plume.view.ValidateEditText;
import com.squareup.otto.Subscribe;

/**
 * Form for changing the Wi-Fi name or, with isPassword, the Wi-Fi password. The other value is sent
 * unchanged from the stored one. On success both are stored and the result is RESULT_OK.
 */
public class EditWifiActivity extends ValidatedFormActivity {

    /**
     * Starts the editor with no result expected, so the caller is not told whether the save
     * succeeded.
     */
    public static void start(Activity activity, boolean isPassword) {
        activity.startActivity(createIntent(activity, isPassword));
    }

    public static void startForResult(Activity activity, boolean isPassword, int requestCode) {
        activity.startActivityForResult(createIntent(activity, isPassword), requestCode);
    }

    /**
     * createIntent is the one place the EXTRA_IS_PASSWORD extra is written, and onCreate reads the
     * same key back. Both start methods go through it, so they build identical intents.
     */
    private static Intent createIntent(Activity activity, boolean isPassword) {
        Intent intent = new Intent(activity, EditWifiActivity.class);
        intent.putExtra("EXTRA_IS_PASSWORD", isPassword);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_wifi;
    }

    private ValidateEditText editedField;
    private Button doneButton;
    private boolean isPassword;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // An intent without the extra falls back to false, which opens the Wi-Fi name editor.
        isPassword = getIntent().getBooleanExtra("EXTRA_IS_PASSWORD", false);

        ValidateEditText wifiNameEditText = (ValidateEditText) findViewById(R.id.ValidateEditText_wifiName);
        WifiPasswordEditText passwordEditText = (WifiPasswordEditText) findViewById(R.id.WifiPasswordEditText_password);

        // Only the name branch installs a client-side validator (WifiNameValidator). The password
        // field is checked only by the base form's required-field rule.
        if (isPassword) {
            setToolbarTitle(R.string.edit_wifi_password);
            wifiNameEditText.setVisibility(View.GONE);
            editedField = passwordEditText;
            editedField.setText(AppPrefs.getWifiPassword());
        } else {
            setToolbarTitle(R.string.edit_wifi_name);
            passwordEditText.setVisibility(View.GONE);
            wifiNameEditText.setClientSideValidator(new WifiNameValidator(this));
            editedField = wifiNameEditText;
            editedField.setText(AppPrefs.getWifiSsid());
        }

        // Each of these three calls is given only the visible field, so the hidden field is never
        // disabled, validated or required.
        setViewsToDisable(new View[]{editedField});
        setValidatedFields(new Validatable[]{editedField});
        setRequiredFields(editedField);

        doneButton = (Button) findViewById(R.id.Button_done);
        doneButton.setOnClickListener(v -> validateForm());
        // Sets the button's starting state before any text event has arrived, based on the text
        // just loaded from AppPrefs.
        updateDoneButton();
    }

    @Override
    public void onFormValid() {
        showProgress();
        updateDoneButton();

        // The value not being edited comes from AppPrefs. For example, editing the password to
        // "newpass" sends the stored SSID unchanged together with "newpass".
        final String ssid = isPassword ? AppPrefs.getWifiSsid() : editedField.getString();
        final String password = isPassword ? editedField.getString() : AppPrefs.getWifiPassword();

        CustomerApiClient.updateWifiNetwork(AppPrefs.getUserId(), AppPrefs.getLocationId(), ssid, password, new NetworkCallback<WifiNetwork>() {
            @Override
            public void success(WifiNetwork response) {
                hideProgress();
                // AppPrefs is written only after the server accepts the change. On either error
                // path the stored name and password keep their previous values.
                AppPrefs.setWifiSsid(ssid);
                AppPrefs.setWifiPassword(password);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void apiError(ApiError apiError) {
                // The server's own error text is shown in a toast. The field keeps the typed
                // value, so the user can retry.
                hideProgress();
                updateDoneButton();
                Toast.makeText(EditWifiActivity.this, apiError.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure(Throwable throwable) {
                // Any throwable from the request is reported with the same no-internet message,
                // whatever its actual cause.
                hideProgress();
                updateDoneButton();
                Toast.makeText(EditWifiActivity.this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }, this);
    }

    /**
     * Every state change funnels through this method, so canSubmit alone decides whether Done is
     * enabled.
     */
    private void updateDoneButton() {
        doneButton.setEnabled(canSubmit());
    }

    /**
     * Text inserted into, or removed from, a ValidateEditText, and a focus change on one, each
     * re-evaluate the Done button.
     */
    @Subscribe
    public void onEditTextPopulated(ValidateEditText.TextInsertedEvent event) {
        updateDoneButton();
    }

    @Subscribe
    public void onEditTextCleared(ValidateEditText.TextRemovedEvent event) {
        updateDoneButton();
    }

    @Subscribe
    public void onClientSideValidationCompleted(ValidateEditText.FocusChangedEvent event) {
        updateDoneButton();
    }
}
