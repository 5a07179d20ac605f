/*
 * Form for entering primary and secondary DNS addresses, started for a result with the current
 * server. Both fields get an IP-address validator, and only the primary is listed as required.
 * onFormValid sends the addresses with enabled set to true. On success it returns the server's
 * reply as an OK result under "EXTRA_DNS_SERVER". The Done button's state is recomputed from
 * canSubmit on each text insert, text removal and focus-change event, and around each request.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlafen.onBoarding.activity.common.ValidatedFormActivity;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.model.DnsServer;
import com.zenlafen.onBoarding.validation.IpAddressValidator;
import com.zenlafen.onBoarding.view.IpAddressEditText;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.view.Validatable;
import com.zenlafen.plume.view.ValidateEditText;
import com.squareup.otto.Subscribe;

import org.parceler.Parcels;

public class EditDnsActivity extends ValidatedFormActivity {

    private static final String classTag = "com.zenlafen.onBoarding.activity.settings.EditDnsActivity";

    private IpAddressEditText primaryDnsInput;
    private IpAddressEditText secondaryDnsInput;
    private Button doneButton;


    public static void start(Activity origin, DnsServer dnsServer) {
        Intent intent = new Intent(origin, EditDnsActivity.class);
        intent.putExtra("EXTRA_DNS_SERVER", Parcels.wrap(dnsServer));
        // Request code 1 is the code DnsActivity.onActivityResult checks before reading the
        // returned server.
        origin.startActivityForResult(intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Sets the button from the prefilled values before any text event arrives.
        updateDoneButtonState();

        com.segment.analytics.Analytics.with(this).screen("Advanced Settings", "Advanced Settings - DNS");
    }

    private void initViews() {
        primaryDnsInput = (IpAddressEditText) findViewById(R.id.ValidateEditText_primaryDNS);
        secondaryDnsInput = (IpAddressEditText) findViewById(R.id.ValidateEditText_secondaryDNS);

        DnsServer server = (DnsServer) Parcels.unwrap(getIntent().getParcelableExtra("EXTRA_DNS_SERVER"));
        primaryDnsInput.setText(server.primaryDns);
        secondaryDnsInput.setText(server.secondaryDns);

        // The three arrays name the views to disable, the fields to validate and the fields that
        // must be filled; the secondary field is validated but is not in the required list.
        setViewsToDisable(new View[]{primaryDnsInput, secondaryDnsInput});
        setValidatedFields(new Validatable[]{primaryDnsInput, secondaryDnsInput});
        setRequiredFields(new Validatable[]{primaryDnsInput});

        primaryDnsInput.setClientSideValidator(new IpAddressValidator(this));
        secondaryDnsInput.setClientSideValidator(new IpAddressValidator(this));

        secondaryDnsInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the keyboard submits only when canSubmit allows it. Otherwise the method
                // returns false, so the keyboard handles the action itself.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (canSubmit()) {
                        validateForm();
                        return true;
                    }
                }
                return false;
            }
        });

        initDoneButton();
    }

    private void initDoneButton() {
        doneButton = (Button) findViewById(R.id.Button_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click validates without calling canSubmit; the button's enabled state, kept
                // by updateDoneButtonState, gates it instead.
                validateForm();
            }
        });
    }

    private DnsServer buildServerFromInputs() {
        DnsServer server = new DnsServer();
        // Saving from this form always turns custom DNS on, whatever the enabled flag of the
        // server passed in.
        server.enabled = true;
        server.primaryDns = primaryDnsInput.getString();
        server.secondaryDns = secondaryDnsInput.getString();
        return server;
    }

    @Override
    public void onFormValid() {
        // The button state is recomputed right after progress starts.
        showProgress();
        updateDoneButtonState();

        CustomerApiClient.updateDnsServers(AppPrefs.getUserId(), AppPrefs.getLocationId(), buildServerFromInputs(),
                new NetworkCallback<DnsServer>() {
                    @Override
                    public void success(DnsServer server) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("EXTRA_DNS_SERVER", Parcels.wrap(server));
                        setResult(Activity.RESULT_OK, returnIntent);
                        // Returns the server's reply, not the inputs, so DnsActivity shows what
                        // the API stored.
                        finish();
                    }

                    @Override
                    public void apiError(ApiError error) {
                        Log.i(TAG, error.toString());
                        hideProgress();
                        updateDoneButtonState();
                        // API errors show the server's message, while transport failures show a
                        // generic no-internet text; both paths end progress and recompute the
                        // button so the form can be retried.
                        Toast.makeText(EditDnsActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void failure(Throwable throwable) {
                        hideProgress();
                        updateDoneButtonState();
                        Toast.makeText(EditDnsActivity.this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                }, this);
    }

    private void updateDoneButtonState() {
        boolean buttonState = canSubmit();
        doneButton.setEnabled(buttonState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onEditTextPopulated(ValidateEditText.TextInsertedEvent textInserted) {
        // Each Otto bus event only recomputes the button; the three subscribers differ just in
        // which field change triggers them.
        updateDoneButtonState();
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onEditTextCleared(ValidateEditText.TextRemovedEvent textRemoved) {
        updateDoneButtonState();
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onClientSideValidationCompleted(ValidateEditText.FocusChangedEvent eventInfo) {
        // A focus change is when client-side validation finishes, so the button reflects the
        // latest validation result.
        updateDoneButtonState();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_dns;
    }
}
