/*
 * Creates or edits a port forward for one device, identified by the MAC passed in the launch
 * intent. onCreate sets up a name field limited to 32 UTF-8 bytes, two required port fields and a
 * protocol spinner. When an existing PortForward is passed, it pre-fills them and sets the editing
 * flag, then calls loadDhcpReservation. That load, and saveDhcpReservation when no reservation
 * exists, keep progress shown until they succeed, and any error in them finishes the screen. On a
 * valid form, onFormValid sends the object from buildPortForward to updatePortForward or
 * createPortForward, chosen by the editing flag.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.segment.analytics.Analytics;
import com.zenlafen.onBoarding.activity.common.ValidatedFormActivity;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.model.DhcpReservation;
import com.zenlafen.onBoarding.network.model.PortForward;
import com.zenlafen.onBoarding.view.PortEditText;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.view.Validatable;
import com.zenlafen.plume.view.ValidateEditText;
import com.squareup.otto.Subscribe;

import org.parceler.Parcels;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

public class EditPortAssignmentActivity extends ValidatedFormActivity {

    /**
     * portForward may be null to create a new assignment. mac keys every reservation and
     * port-forward request, and ip is read only by saveDhcpReservation.
     */
    public static Intent createIntent(Context context, String mac, String ip, PortForward portForward) {
        Intent intent = new Intent(context, EditPortAssignmentActivity.class);
        intent.putExtra("EXTRA_PORT_FORWARD", Parcels.wrap(portForward));
        intent.putExtra("EXTRA_MAC", mac);
        intent.putExtra("EXTRA_IP", ip);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_port_assignment;
    }


    private static final String TAG = EditPortAssignmentActivity.class.getName();
    /**
     * Built from PortForward.Protocol.values(), the same array and order the spinner adapter uses,
     * so an index here is a spinner position.
     */
    private List<PortForward.Protocol> protocols = Arrays.asList(PortForward.Protocol.values());
    /**
     * Set only when an existing PortForward is passed in; onFormValid reads it to choose update
     * over create.
     */
    private boolean editing = false;

    private PortEditText externalPortEditText;
    private PortEditText internalPortEditText;
    private ValidateEditText assignmentNameEditText;
    private Spinner protocolSpinner;

    private Button doneButton;
    private String macAddress;


    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        this.assignmentNameEditText = (ValidateEditText) this.findViewById(R.id.ValidateEditText_assignmentName);
        this.externalPortEditText = (PortEditText) this.findViewById(R.id.ValidateEditText_externalPort);
        this.internalPortEditText = (PortEditText) this.findViewById(R.id.ValidateEditText_internalPort);
        this.protocolSpinner = (Spinner) this.findViewById(R.id.Spinner_protocolType);

        // Names longer than 32 bytes in UTF-8 are rejected
        assignmentNameEditText.setClientSideValidator((String str) -> {
            // Returning null marks the text valid, and any string returned is the error shown. For
            // example, 32 ASCII letters are 32 bytes and pass, while 11 characters of three bytes
            // each are 33 bytes and fail.
            try {
                if (str.getBytes("UTF-8").length > 32) {
                    return getString(R.string.name_too_long);
                } else {
                    return null;
                }
            } catch (UnsupportedEncodingException e) {
            }
            // UTF-8 is a charset every Java runtime must support, so the catch is not expected to
            // run; if it did, the name would still be rejected.
            return getString(R.string.name_too_long);
        });

        // The spinner gets its adapter here, before the pre-fill below sets its selection.
        this.initProtocolSpinner();

        this.setViewsToDisable(new View[]{this.assignmentNameEditText, this.externalPortEditText, this.internalPortEditText});
        // The name is validated but not required, so only the two ports are required.
        this.setValidatedFields(new Validatable[]{this.assignmentNameEditText, this.externalPortEditText, this.internalPortEditText});
        this.setRequiredFields(this.externalPortEditText, this.internalPortEditText);

        this.initDoneButton();

        PortForward forward = Parcels.unwrap(getIntent().getParcelableExtra("EXTRA_PORT_FORWARD"));
        // The MAC is read whether or not a PortForward was passed, because both the reservation
        // load and the save need it.
        this.macAddress = getIntent().getStringExtra("EXTRA_MAC");
        if (forward != null) {
            this.editing = true;

            // A port of 0 counts as unset and leaves the field empty. An existing external port is
            // locked, so editing cannot change it, while the internal port stays editable.
            if (forward.externalPort != 0) {
                this.externalPortEditText.getEditText().setText(String.valueOf(forward.externalPort));
                this.externalPortEditText.setEnabled(false);
            }
            if (forward.internalPort != 0) {
                this.internalPortEditText.getEditText().setText(String.valueOf(forward.internalPort));
            }
            this.assignmentNameEditText.getEditText().setText(forward.name);
            // Maps the stored protocol to its spinner position through the list kept in the
            // adapter's order.
            int protocolIdx = this.protocols.indexOf(forward.protocol);
            this.protocolSpinner.setSelection(protocolIdx);
        }

        // Sets Done's initial state from the pre-filled or empty fields.
        this.updateDoneButton();

        // Runs after the form is built; its progress stays shown until a reservation is confirmed
        // or created.
        this.loadDhcpReservation();

        Analytics.with(this).screen("Advanced Settings", "Advanced Settings - Edit Port Assignment");

    }

    /**
     * Fetches the DHCP reservation for this MAC. A reply whose mac is null is treated as no
     * reservation and chains into saveDhcpReservation without hiding progress; otherwise progress
     * is hidden here. Any API error or failure shows a toast and finishes the screen without
     * setting a result.
     */
    private void loadDhcpReservation() {
        this.showProgress();
        CustomerApiClient.getDhcpReservation(AppPrefs.getUserId(), AppPrefs.getLocationId(), this.macAddress, new NetworkCallback() {
            @Override
            public void success(Object item) {
                this.handleReservation((DhcpReservation) item);
            }

            public void handleReservation(DhcpReservation reservation) {
                // No reservation exists yet for this device, so create one first
                if (reservation.mac == null) {
                    saveDhcpReservation();
                } else {
                    EditPortAssignmentActivity.this.hideProgress();
                }
            }

            @Override
            public void apiError(ApiError apiError) {
                Toast.makeText(EditPortAssignmentActivity.this, apiError.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void failure(Throwable throwable) {
                Toast.makeText(EditPortAssignmentActivity.this, EditPortAssignmentActivity.this.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                finish();
            }
        }, this);
    }

    /**
     * Creates the missing reservation, pairing this MAC with the IP passed as EXTRA_IP. The
     * progress left by loadDhcpReservation is hidden only on success, and errors finish the screen
     * just as in the load.
     */
    private void saveDhcpReservation() {
        String userId = AppPrefs.getUserId();
        String locationId= AppPrefs.getLocationId();
        DhcpReservation reservation = new DhcpReservation();
        reservation.mac = this.macAddress;
        reservation.ip = getIntent().getStringExtra("EXTRA_IP");
        CustomerApiClient.updateDhcpReservation(userId, locationId, reservation, new NetworkCallback() {
            @Override
            public void success(Object item) {
                this.handleReservation((DhcpReservation) item);
            }

            public void handleReservation(DhcpReservation reservation) {
                EditPortAssignmentActivity.this.hideProgress();
            }

            @Override
            public void apiError(ApiError apiError) {
                Toast.makeText(EditPortAssignmentActivity.this, apiError.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void failure(Throwable throwable) {
                Toast.makeText(EditPortAssignmentActivity.this, EditPortAssignmentActivity.this.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                finish();
            }
        }, this);
    }

    /**
     * Lists every protocol in enum order, the order the protocols field relies on for indexOf.
     */
    private void initProtocolSpinner() {
        ArrayAdapter<PortForward.Protocol> adapter = new ArrayAdapter<PortForward.Protocol>(this, android.R.layout.simple_spinner_item, PortForward.Protocol.values());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.protocolSpinner.setAdapter(adapter);
    }

    private void initDoneButton() {
        this.doneButton = (Button) this.findViewById(R.id.Button_done);
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditPortAssignmentActivity.this.validateForm();
            }
        });
    }

    @Override
    public void onFormValid() {
        // Refreshes Done's state; no progress indicator is shown while this request runs.
        this.updateDoneButton();

        String userId = AppPrefs.getUserId();
        String locationId = AppPrefs.getLocationId();

        // One callback serves both the create and the update call.
        NetworkCallback callback = new NetworkCallback() {
            @Override
            public void success(Object item) {
                this.handlePortForward((PortForward) item);
            }

            // Success returns RESULT_OK with no extras, so the caller gets no copy of the saved
            // PortForward from this screen.
            public void handlePortForward(PortForward portForward) {
                EditPortAssignmentActivity.this.setResult(RESULT_OK);
                EditPortAssignmentActivity.this.finish();
            }

            @Override
            public void apiError(ApiError apiError) {
                // Errors keep the screen open with the fields as entered and re-evaluate Done for
                // a retry.
                EditPortAssignmentActivity.this.updateDoneButton();
                Toast.makeText(EditPortAssignmentActivity.this, apiError.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure(Throwable throwable) {
                EditPortAssignmentActivity.this.updateDoneButton();
                Toast.makeText(EditPortAssignmentActivity.this, EditPortAssignmentActivity.this.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        };
        // The editing flag from onCreate picks the call; both pass the same MAC and a fresh object
        // from buildPortForward.
        if (editing) {
            CustomerApiClient.updatePortForward(userId, locationId, this.macAddress,
                    this.buildPortForward(), callback, this);
        } else {
            CustomerApiClient.createPortForward(userId, locationId, this.macAddress,
                this.buildPortForward(), callback, this);
        }
    }

    /**
     * Reads the current field values each time it is called. The ports are registered as required
     * and parsed with Integer.valueOf, so "8080" becomes 8080. The name is validated but not
     * required, so it may be empty. The protocol is whatever item the spinner currently shows.
     */
    private PortForward buildPortForward() {
        PortForward portForward = new PortForward();
        portForward.name = this.assignmentNameEditText.getString();
        portForward.protocol = (PortForward.Protocol) this.protocolSpinner.getSelectedItem();
        portForward.internalPort = Integer.valueOf(this.internalPortEditText.getString());
        portForward.externalPort = Integer.valueOf(this.externalPortEditText.getString());
        return portForward;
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
     * These Otto subscribers recompute Done when any registered field gains text, loses it or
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

    /**
     * Re-evaluates Done in the base form's loading-hidden hook, so the button's state is refreshed
     * when progress is taken down.
     */
    @Override
    protected void onLoadingHidden() {
        this.updateDoneButton();
    }

}
