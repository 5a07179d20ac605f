/*
 * Edits a device's nickname. onCreate pre-fills the single required name field from the UserDevice
 * in EXTRA_DEVICE and keeps the device's MAC for the request. On a valid form, onFormValid sends a
 * UserDevice carrying only the nickname and that MAC through CustomerApiClient.putDevice. On
 * success it returns the new nickname to the caller under EXTRA_NICKNAME. Otto events from the
 * field keep Done enabled only while canSubmit holds.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.segment.analytics.Analytics;
import com.zenlafen.onBoarding.activity.common.ValidatedFormActivity;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.response.EmptyResponse;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.view.Validatable;
import com.zenlafen.plume.view.ValidateEditText;
import com.squareup.otto.Subscribe;

import org.parceler.Parcels;

public class EditNicknameActvity extends ValidatedFormActivity {

    private static final String TAG = EditNicknameActvity.class.getName();

    /**
     * The device is stored under EXTRA_DEVICE, the key onCreate unwraps.
     */
    public static Intent createIntent(Context context, UserDevice userDevice) {
        Intent intent = new Intent(context, EditNicknameActvity.class);
        intent.putExtra("EXTRA_DEVICE", Parcels.wrap(userDevice));
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_nickname;
    }

    private ValidateEditText deviceNameEditText;
    private Button doneButton;

    /**
     * Set once in onCreate from the launch device; it tells putDevice which device the new
     * nickname belongs to.
     */
    private String macAddress;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        deviceNameEditText = (ValidateEditText) this.findViewById(R.id.ValidateEditText_deviceName);
        // The name field is both validated and required, so clearing it disables Done.
        this.setViewsToDisable(new View[]{deviceNameEditText});
        this.setValidatedFields(new Validatable[]{deviceNameEditText});
        this.setRequiredFields(deviceNameEditText);

        initDoneButton();

        // Device fields are read without a null check, so this screen must be launched with the
        // device extra, as createIntent supplies it.
        UserDevice device = Parcels.unwrap(getIntent().getParcelableExtra("EXTRA_DEVICE"));
        // The field is pre-filled from device.name, while the request below sets the nickname
        // property.
        this.deviceNameEditText.setText(device.name);
        this.macAddress = device.mac;
        // Sets Done's initial state right after pre-filling, without waiting for a field event.
        this.updateDoneButton();


        Analytics.with(this).screen("Advanced Settings", "Advanced Settings -Edit Nickname");
    }

    private void initDoneButton() {
        this.doneButton = (Button) this.findViewById(R.id.Button_done);
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditNicknameActvity.this.validateForm();
            }
        });
    }

    @Override
    public void onFormValid() {
        this.showProgress();
        // Refreshes Done's state before the request starts.
        this.updateDoneButton();
        // Only nickname and MAC are set on this new object; every other UserDevice field keeps its
        // default.
        final UserDevice updatedDevice = new UserDevice();
        updatedDevice.nickname = deviceNameEditText.getText().toString();
        updatedDevice.mac = this.macAddress;

        CustomerApiClient.putDevice(AppPrefs.getUserId(), AppPrefs.getLocationId(), updatedDevice, new NetworkCallback() {
            @Override
            public void success(Object item) {
                this.handleResponse((EmptyResponse) item);
            }

            public void handleResponse(EmptyResponse response) {
                EditNicknameActvity.this.hideProgress();
                Intent retIntent = new Intent();
                // Returns the nickname that was sent; the success item is an EmptyResponse and
                // nothing is read from it.
                retIntent.putExtra("EXTRA_NICKNAME", updatedDevice.nickname);
                EditNicknameActvity.this.setResult(RESULT_OK, retIntent);
                EditNicknameActvity.this.finish();
            }

            @Override
            public void apiError(ApiError apiError) {
                EditNicknameActvity.this.hideProgress();
                updateDoneButton();
                // Server errors show a fixed network-down string, not apiError's message; Done is
                // re-evaluated so the user can retry.
                Toast.makeText(EditNicknameActvity.this, EditNicknameActvity.this.getString(R.string.plume_network_down), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure(Throwable throwable) {
                EditNicknameActvity.this.hideProgress();
                // Failures also re-evaluate Done before the no-internet toast, leaving the typed
                // name in place.
                updateDoneButton();
                Toast.makeText(EditNicknameActvity.this, EditNicknameActvity.this.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }, this);
    }

    private void updateDoneButton() {
        boolean isValid = this.canSubmit();
        this.doneButton.setEnabled(isValid);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow is routed through onBackPressed so it uses the same exit animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // On Lollipop and newer the activity finishes after its transition and slides out to the
        // right; older versions use the default back behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        } else{
            super.onBackPressed();
        }
    }


    /**
     * Each of these Otto subscribers recomputes Done when the name field gains text, loses it or
     * changes focus.
     */
    @Subscribe
    public void onEditTextPopulated(ValidateEditText.TextInsertedEvent event) {
        this.updateDoneButton();
    }

    @Subscribe
    public void onEditTextCleared(ValidateEditText.TextRemovedEvent event) {
        this.updateDoneButton();
    }

    @Subscribe
    public void onClientSideValidationCompleted(ValidateEditText.FocusChangedEvent event) {
        this.updateDoneButton();
    }

}
