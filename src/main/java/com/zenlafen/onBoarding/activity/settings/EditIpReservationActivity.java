/*
 * Lets the user reserve a fixed IP address for a device's MAC address. onCreate wires the two
 * validated fields and the Done button, then pre-fills the fields from the UserDevice that
 * createIntent packed into the launch intent. Done runs the inherited validateForm. onFormValid,
 * the override for a valid form, sends the reservation through
 * CustomerApiClient.updateDhcpReservation and, on success, returns it to the caller under
 * EXTRA_DHCP_RESERVATION. Otto events from the fields re-run updateDoneButton, so Done stays
 * enabled only while canSubmit holds.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.segment.analytics.Analytics;
import com.zenlafen.onBoarding.activity.common.ValidatedFormActivity;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.model.DhcpReservation;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.onBoarding.util.CapabilityCache;
import com.zenlafen.onBoarding.validation.IpAddressValidator;
import com.zenlafen.onBoarding.validation.MacAddressValidator;
import com.zenlafen.onBoarding.view.IpAddressEditText;
import com.zenlafen.onBoarding.view.MacAddressEditText;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.view.Validatable;
import com.zenlafen.plume.view.ValidateEditText;
import com.squareup.otto.Subscribe;

import org.parceler.Parcels;

public class EditIpReservationActivity extends ValidatedFormActivity {

    private static final String TAG = EditIpReservationActivity.class.getName();

    private MacAddressEditText macAddressEditText;
    private IpAddressEditText ipAddressEditText;
    private Button doneButton;

    /**
     * The device is wrapped with Parceler under EXTRA_DEVICE, the same key onCreate unwraps, so
     * the two must change together.
     */
    public static Intent createIntent(Context context, UserDevice userDevice) {
        Intent intent = new Intent(context, EditIpReservationActivity.class);
        intent.putExtra("EXTRA_DEVICE", Parcels.wrap(userDevice));
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_ip_reservation;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        this.ipAddressEditText = (IpAddressEditText) this.findViewById(R.id.ValidateEditText_ipAddress);
        this.macAddressEditText = (MacAddressEditText) this.findViewById(R.id.ValidateEditText_macAddress);

        // Each field gets its own client-side validator, and those validators decide what
        // canSubmit and validateForm accept.
        this.ipAddressEditText.setClientSideValidator(new IpAddressValidator(this));
        this.macAddressEditText.setClientSideValidator(new MacAddressValidator(this));

        // Both fields are registered with the base form three ways: as views it may disable, as
        // validated fields and as required fields.
        this.setViewsToDisable(new View[]{this.ipAddressEditText, this.macAddressEditText});
        this.setValidatedFields(new Validatable[]{this.ipAddressEditText, macAddressEditText});
        this.setRequiredFields(this.ipAddressEditText, this.macAddressEditText);


        initDoneButton();

        // A null device leaves both fields empty and editable.
        UserDevice device = Parcels.unwrap(getIntent().getParcelableExtra("EXTRA_DEVICE"));
        String currentPhoneIP = CapabilityCache.getHostName();

        if (device != null) {
            // The device's own IP is used only when it is non-empty and the device is CONNECTED.
            // Otherwise the host name from CapabilityCache fills the field; for example, a
            // disconnected device falls back to that cached value.
            if (!TextUtils.isEmpty(device.ip) && device.connectionState == SummaryResponse.ConnectionState.CONNECTED) {
                this.ipAddressEditText.getEditText().setText(device.ip);
            } else {
                this.ipAddressEditText.getEditText().setText(currentPhoneIP);
            }
            // Moves the cursor to the end of the pre-filled text so typing appends to it.
            this.ipAddressEditText.getEditText().setSelection(ipAddressEditText.getEditText().getText().length());

            if (!TextUtils.isEmpty(device.mac)) {
                this.macAddressEditText.getEditText().setText(device.mac);
                // A known MAC is locked, so on this path only the IP can be changed.
                this.macAddressEditText.setEnabled(false);
            }
        }

        Analytics.with(this).screen("Advanced Settings", "Advanced Settings - Edit IP Reservation");

    }

    private void initDoneButton() {
        this.doneButton = (Button) this.findViewById(R.id.Button_done);
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditIpReservationActivity.this.validateForm();
            }
        });
    }

    @Override
    public void onFormValid() {
        this.showProgress();
        // Final so the callback below can hand this same object back to the caller.
        final DhcpReservation dhcpReservation = new DhcpReservation();
        dhcpReservation.mac = macAddressEditText.getString();
        dhcpReservation.ip = ipAddressEditText.getString();
        CustomerApiClient.updateDhcpReservation(AppPrefs.getUserId(), AppPrefs.getLocationId(), dhcpReservation, new NetworkCallback() {

            @Override
            public void success(Object item) {
                this.handleReservation((DhcpReservation) item);
            }

            public void handleReservation(DhcpReservation reservation) {
                EditIpReservationActivity.this.hideProgress();
                Intent retIntent = new Intent();
                // The result carries the reservation built from the form fields, not the item
                // passed to success.
                retIntent.putExtra("EXTRA_DHCP_RESERVATION", Parcels.wrap(dhcpReservation));
                EditIpReservationActivity.this.setResult(RESULT_OK, retIntent);
                EditIpReservationActivity.this.finish();
            }

            @Override
            public void apiError(ApiError apiError) {
                EditIpReservationActivity.this.hideProgress();
                // Re-evaluates Done so the user can correct the fields and retry; the server's own
                // message is shown as the toast.
                updateDoneButton();
                Toast.makeText(EditIpReservationActivity.this, apiError.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure(Throwable throwable) {
                EditIpReservationActivity.this.hideProgress();
                // Network failures show the generic no-internet string rather than an error
                // message from the server.
                Toast.makeText(EditIpReservationActivity.this, EditIpReservationActivity.this.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }, this);
    }

    /**
     * Done is enabled only when canSubmit returns true.
     */
    private void updateDoneButton() {
        boolean isValid = this.canSubmit();
        this.doneButton.setEnabled(isValid);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow behaves like the back key, including its exit animation.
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
     * These three Otto subscribers re-run updateDoneButton when a field gains text, loses text or
     * changes focus, so Done tracks canSubmit as the user edits.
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
