/*
 * Shows a location's DNS setting and switches between the ISP default and custom servers. The
 * DnsServer passed in the intent sets the switch and both address fields. Turning the switch on
 * only restyles the screen, while turning it off sends a disabled server to the API at once.
 * Addresses are edited in EditDnsActivity, started with request code 1, and the server it returns
 * is shown through showServer. showServer keeps the switch, the title and the label colors in line
 * with the server's enabled flag.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.common.ToolbarActivity;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.model.DnsServer;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;

import org.parceler.Parcels;

public class DnsActivity extends ToolbarActivity {

    private static final String classTag = "com.zenlafen.onBoarding.activity.settings.DnsActivity";

    private Switch customDnsSwitch;
    private TextView dnsTitleView;
    private TextView primaryDnsTitleView;
    private TextView primaryDnsView;
    private TextView secondaryDnsTitleView;
    private TextView secondaryDnsView;

    /**
     * The server travels as a Parceler-wrapped extra under "EXTRA_DNS_SERVER", and setupViews
     * unwraps it without a check, so the extra must be present.
     */
    public static void start(Context origin, DnsServer dnsServer) {
        Intent intent = new Intent(origin, DnsActivity.class);
        intent.putExtra("EXTRA_DNS_SERVER", Parcels.wrap(dnsServer));
        origin.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        customDnsSwitch = (Switch) findViewById(R.id.Switch_CustomDns);
        dnsTitleView = (TextView) findViewById(R.id.TextView_dnsTitle);
        primaryDnsView = (TextView) findViewById(R.id.TextView_primaryDNS);
        secondaryDnsView = (TextView) findViewById(R.id.TextView_secondaryDNS);
        primaryDnsTitleView = (TextView) findViewById(R.id.TextView_primaryDnsTitle);
        secondaryDnsTitleView = (TextView) findViewById(R.id.TextView_secondaryDnsTitle);

        setToolbarTitle(getString(R.string.dns));
        removeToolbarElevation();
        setupViews();

        com.segment.analytics.Analytics.with(this).screen("Advanced Settings", "Advanced Settings - Select DNS");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches EditDnsActivity.start. Only an OK result carries a server, and it
        // replaces the values shown.
        if(requestCode == 1 && resultCode == RESULT_OK) {
            showServer((DnsServer) Parcels.unwrap(data.getParcelableExtra("EXTRA_DNS_SERVER")));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setupViews() {
        findViewById(R.id.RelativeLayout_customDns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the row toggles the switch, which fires the same
                // checked-change listener as touching the switch itself.
                customDnsSwitch.toggle();
            }
        });

        DnsServer server = (DnsServer) Parcels.unwrap(getIntent().getParcelableExtra("EXTRA_DNS_SERVER"));
        // Runs before the listener is attached, so setting the initial state here does not trigger
        // a save.
        customDnsSwitch.setChecked(server.enabled);
        showServer(server);

        customDnsSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Turning the switch on only changes the styling; nothing is saved until
                        // addresses are confirmed in EditDnsActivity.
                        if (isChecked) {
                            showCustomDnsState();
                        } else {
                            // Turning it off sends a fresh server with only enabled set to false;
                            // no addresses are filled in here.
                            DnsServer server =  new DnsServer();
                            server.enabled = false;
                            saveServer(server);
                        }
                    }
                }
        );

        // Setup primary dns click to jump to new activity
        findViewById(R.id.LinearLayout_primary_dns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address rows open the editor only while custom DNS is on; otherwise a tap
                // does nothing.
                if (customDnsSwitch.isChecked()) {
                    // Both rows pass the same server holding both current addresses, so either row
                    // edits the pair.
                    EditDnsActivity.start(DnsActivity.this, buildServerFromViews());
                    DnsActivity.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }
            }
        });

        // Setup secondary dns click to jump to new activity
        findViewById(R.id.LinearLayout_secondary_dns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customDnsSwitch.isChecked()) {
                    EditDnsActivity.start(DnsActivity.this, buildServerFromViews());
                    DnsActivity.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }
            }
        });
    }

    private DnsServer buildServerFromViews() {

        DnsServer server = new DnsServer();
        server.enabled = customDnsSwitch.isChecked();
        server.primaryDns = primaryDnsView.getText().toString();
        server.secondaryDns = secondaryDnsView.getText().toString();

        return server;
    }

    private void saveServer(DnsServer server) {
        CustomerApiClient.updateDnsServers(AppPrefs.getUserId(), AppPrefs.getLocationId(), server, new NetworkCallback<DnsServer>() {
            @Override
            public void success(DnsServer server) {
                // Shows the server's reply, so the screen reflects what the API stored rather than
                // what was sent.
                showServer(server);
            }

            @Override
            public void apiError(ApiError error) {
                // Errors are logged and the switch is set back on, since the server keeps custom DNS.
                Log.i(TAG, error.toString());
                customDnsSwitch.setChecked(true);
            }

            @Override
            public void failure(Throwable throwable) {
                Log.i(TAG, throwable.toString());
                customDnsSwitch.setChecked(true);
            }
        }, this);
    }

    private void showServer(DnsServer server) {
        primaryDnsView.setText(server.primaryDns);
        secondaryDnsView.setText(server.secondaryDns);
        // Toggles only when the states differ. Because toggle goes through the checked-change
        // listener once it is attached, a change to off here also calls saveServer, and a change
        // to on restyles once more.
        if (customDnsSwitch.isChecked() != server.enabled) {
            customDnsSwitch.toggle();
        }

        if (server.enabled) {
            showCustomDnsState();
        } else {
            showIspDnsState();
        }
    }

    private void showCustomDnsState() {
        dnsTitleView.setText(R.string.custom_dns);
        // Normal text color marks the address titles as active; showIspDnsState greys them,
        // matching the rule that the rows open the editor only while the switch is on.
        primaryDnsTitleView.setTextColor(ContextCompat.getColor(this, R.color.settings_text_color));
        secondaryDnsTitleView.setTextColor(ContextCompat.getColor(this, R.color.settings_text_color));
    }

    private void showIspDnsState() {
        dnsTitleView.setText(R.string.isp_dns_default);
        primaryDnsTitleView.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        secondaryDnsTitleView.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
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
        // On Lollipop and later, the screen finishes through finishAfterTransition with the
        // slide-out pair; older versions fall back to the default back behavior.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_dns;
    }
}
