/*
 * Lets the user choose an IP class from a popup menu and edit the second and third octets of the
 * LAN subnet, while SubnetIPSettingsPresenterImpl decides validity and steps. The presenter calls
 * back through the view methods here to fill the octets, move focus, rewire Back and Next, show
 * rule or error text, and report save results. Text and focus events from ValidateEditText arrive
 * in the Otto @Subscribe handlers and are forwarded by onInputChanged for whichever octet has
 * focus. Saving compares the typed subnet with CapabilityCache.getHostName, asks for confirmation,
 * and shows a progress dialog. The save then either finishes, shows an error snackbar, or waits
 * for connectivity and retries through a broadcast receiver. progressDialog, connectivityReceiver
 * and retrySnackbar are shared between these steps.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.activity.common.ToolbarActivity;
import com.zenlafen.onBoarding.api.NetworkHelper;
import com.zenlafen.onBoarding.fragments.ConfirmDialogFragment;
import com.zenlafen.onBoarding.network.AppDatabase;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.util.CapabilityCache;
import com.zenlafen.onBoarding.util.DialogUtils;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.view.ValidateEditText;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class SubnetIPSettingsActivity extends ToolbarActivity implements SubnetIPSettingsContract.SubnetIPSettingsView {

    private TextView ipSelectionView;

    private TextView byte1View;
    private TextView byte2Label;
    private ValidateEditText byte2Input;
    private ValidateEditText byte3Input;

    private TextView subnetRuleView;

    private Button backButton;
    private Button nextButton;

    /**
     * Created once in onCreate with this view; lifecycle calls and every input event are forwarded
     * to it.
     */
    private SubnetIPSettingsContract.SubnetIPSettingsPresenter presenter;

    private ProgressDialog progressDialog;

    /**
     * These injected fields are filled by the inject call at the start of onCreate, before the
     * presenter is built from them.
     */
    @Inject
    AppPreferences settingsStore;

    @Inject
    CustomerApi customerApi;
    @Inject
    AppDatabase database;
    
    public static void start(Context context) {
        context.startActivity(new Intent(context, SubnetIPSettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((PlumeApplication) getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.lanip_subnet));
        bindViews();

        // bindViews must run first because the view methods the presenter calls write to the
        // fields it sets; the cached host name gives the presenter the current subnet.
        presenter = new SubnetIPSettingsPresenterImpl(this, customerApi, settingsStore, CapabilityCache.getHostName());

        removeToolbarElevation();

        com.segment.analytics.Analytics.with(this).screen("Advanced Settings", "Advanced Settings - IP Subnet Interest");
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Forwards pause and resume so the presenter can follow this screen's lifecycle.
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        // The receiver is non-null only while waitForConnection is still waiting; after a
        // reconnect it is unregistered and nulled, so it is never unregistered twice.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        super.onDestroy();
    }

    private void bindViews() {
        ipSelectionView = (TextView) findViewById(R.id.TextView_ip_selection);

        PopupMenu popupMenu = new PopupMenu(this, ipSelectionView, Gravity.END);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.subnet_dhcp_options, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(item -> {
            // Menu ids map to indexes into R.array.subnet_ip_options: classc gives 2, classb gives
            // 1, and any other item gives 0.
            int ipPosition = 0;
            switch (item.getItemId()) {
                case R.id.classc :
                    ipPosition = 2;
                    break;
                case R.id.classb :
                    ipPosition = 1;
                    break;
                default :
                    break;
            }
            presenter.onIpClassSelected(ipPosition);
            return true;
        });

        // The popup is built once here and reopened on every tap of the selection text.
        ipSelectionView.setOnClickListener(v -> {
           popupMenu.show();
        });

        byte1View = (TextView) findViewById(R.id.TextView_byte1);

        byte2Label = (TextView) findViewById(R.id.TextView_byte2);

        byte2Input = (ValidateEditText) findViewById(R.id.EditText_byte2);
        // Restricts both octet inputs to a numeric keyboard.
        byte2Input.setInputType(InputType.TYPE_CLASS_NUMBER);

        byte3Input = (ValidateEditText) findViewById(R.id.EditText_byte3);
        byte3Input.setInputType(InputType.TYPE_CLASS_NUMBER);

        subnetRuleView = (TextView) findViewById(R.id.TextView_subnet_rule);

        backButton = (Button) findViewById(R.id.back_Button);
        nextButton = (Button) findViewById(R.id.next_Button);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_subnet_ipsettings;
    }

    @Override
    public void onIpOptionSelected(int position, String[] nodes) {
        String[] ipOptions = getResources().getStringArray(R.array.subnet_ip_options);
        // position must be a valid index into the options array, which only holds with the 0, 1 or
        // 2 sent from the popup.
        String selection = ipOptions[position];
        ipSelectionView.setText(selection);
        // Octets from the presenter take priority; otherwise the chosen option is split on dots,
        // so a selection such as "192.168.1" yields "192", "168" and "1". Either source needs at
        // least three parts.
        if (nodes == null) {
            nodes = selection.split("\\.");
        }
        byte1View.setText(nodes[0]);
        byte2Input.setText(nodes[1]);
        byte2Label.setText(nodes[1]);
        byte3Input.setText(nodes[2]);
        // Option 2 fixes the second octet: the label shows it and the input is hidden, while the
        // input still holds the text that save reads.
        if (position == 2) {
            byte2Label.setVisibility(View.VISIBLE);
            byte2Input.setVisibility(View.INVISIBLE);
        } else {
            byte2Input.setVisibility(View.VISIBLE);
            byte2Label.setVisibility(View.INVISIBLE);
        }
        setBackFinishes();
    }

    @Override
    public void showErrorMessage(@StringRes int message) {
        subnetRuleView.setText(message);
        subnetRuleView.setTextColor(ContextCompat.getColor(this, R.color.colorNegativeRed));
        // Only the focused octet is flagged; if neither input has focus, only the rule text turns
        // red.
        if (byte3Input.hasFocus()) {
            byte3Input.setInvalid(" ");
        } else if (byte2Input.hasFocus()) {
            byte2Input.setInvalid(" ");
        }
    }

    @Override
    public void showNormalMessage(@StringRes int message) {
        subnetRuleView.setText(message);
        subnetRuleView.setTextColor(ContextCompat.getColor(this, R.color.colorGrey));
        if (byte3Input.hasFocus()) {
            byte3Input.markValid();
        } else if (byte2Input.hasFocus()) {
            byte2Input.markValid();
        }
    }

    @Override
    public void focusByte2() {
        byte2Input.requestFocus();
        // At the second octet Back leaves the screen, while at the third octet it steps back and
        // revalidates.
        setBackFinishes();
    }

    @Override
    public void focusByte3() {
        byte3Input.requestFocus();
        setBackValidates();
    }

    @Override
    public void setBackFinishes() {
        backButton.setEnabled(true);
        backButton.setOnClickListener(v -> finish());
    }

    public void setBackValidates() {
        backButton.setEnabled(true);
        backButton.setOnClickListener(v -> {
            focusByte2();
            // Revalidates the second octet after moving focus, so Next and the rule text reflect
            // that octet again.
            presenter.onOctetChanged(byte2Input.getText().toString());
        });
    }

    @Override
    public void setNextToByte3() {
        nextButton.setText(R.string.next);
        nextButton.setEnabled(true);
        nextButton.setOnClickListener(v -> {
            focusByte3();
            // Moving to the third octet validates both octets together as a range.
            presenter.onIpRangeChanged(byte2Input.getText().toString(), byte3Input.getText().toString());
        });
    }

    @Override
    public void disableNext(@StringRes int message) {
        // The disabled Next button carries the reason as its own label.
        nextButton.setText(message);
        nextButton.setEnabled(false);
    }

    @Override
    public void setSaveButton() {
        nextButton.setEnabled(true);
        nextButton.setText(R.string.save);

        nextButton.setOnClickListener(v -> {
            StringBuilder subnetBuilder = new StringBuilder();
            // For example, "192", "168" and "5" build "192.168.5"; if this equals the cached host
            // name, the screen just finishes without sending anything.
            subnetBuilder.append(byte1View.getText()).append(".").append(byte2Input.getText()).append(".").append(byte3Input.getText());
            if (!subnetBuilder.toString().equals(CapabilityCache.getHostName())) {
                // A final alias lets the anonymous listener capture the builder.
                final StringBuilder subnet = subnetBuilder;
                final ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(getString(R.string.update_subnet_dialog_title), getString(R.string.update_subnet_dialog_message), R.string.update, R.string.cancel);
                confirmDialogFragment.setListener(new ConfirmDialogFragment.NoOpButtonListener() {
                    @Override
                    public void onPositive() {
                        presenter.onSaveSubnet(subnet);
                        // progressDialog stays null until a save starts here or in the reconnect
                        // receiver, and onSaveSuccess, onSaveFailure and waitForConnection each
                        // dismiss it, so they depend on a save having started.
                        progressDialog = ProgressDialog.show(SubnetIPSettingsActivity.this,
                                getString(R.string.restarting_plume),
                                getString(R.string.this_can_take_up_to_90_seconds), true);
                        com.segment.analytics.Analytics.with(SubnetIPSettingsActivity.this).track("Advanced Settings - IP Subnet Update");
                    }
                });
                confirmDialogFragment.show(getSupportFragmentManager(), "Update Subnet IP");
            } else {
                finish();
            }
        });
    }

    @Override
    public void onSaveSuccess() {
        progressDialog.dismiss();
        finish();
    }

    @Override
    public void onSaveFailure() {
        progressDialog.dismiss();
        DialogUtils.showApiErrorSnackbar(this, getRootLayout());
    }

    private BroadcastReceiver connectivityReceiver;
    private Snackbar retrySnackbar;

    @Override
    public void waitForConnection() {
        progressDialog.dismiss();
        // Listens for connectivity broadcasts and leaves the progress dialog closed while waiting.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts that arrive while no network is up are ignored; the first one with a
                // network unregisters the receiver, rebuilds the subnet from the current fields
                // and sends the save again.
                if (NetworkHelper.isAnyNetworkAvailable(context)) {
                    unregisterReceiver(connectivityReceiver);
                    retrySnackbar.dismiss();
                    StringBuilder builder = new StringBuilder();
                    builder.append(byte1View.getText()).append(".").append(byte2Input.getText()).append(".").append(byte3Input.getText());
                    progressDialog = ProgressDialog.show(SubnetIPSettingsActivity.this,
                            getString(R.string.restarting_plume),
                            getString(R.string.this_can_take_up_to_90_seconds), true);
                    presenter.onSaveSubnet(builder);
                    // Cleared so onDestroy does not unregister a receiver that is already
                    // unregistered.
                    connectivityReceiver = null;
                }
            }
        };
        registerReceiver(connectivityReceiver, filter);

        // The indefinite snackbar stays up until the receiver dismisses it on reconnect.
        retrySnackbar = DialogUtils.makeSnackbar(this, getRootLayout(), R.string.no_connection_retrying, Snackbar.LENGTH_INDEFINITE);
        retrySnackbar.show();
    }

    private void onInputChanged() {
        // The second octet is validated on its own, and the third is validated together with the
        // second as a range; input with neither field focused is ignored.
        if (byte2Input.hasFocus()) {
            presenter.onOctetChanged(byte2Input.getText().toString());
        } else if (byte3Input.hasFocus()) {
            presenter.onIpRangeChanged(byte2Input.getText().toString(), byte3Input.getText().toString());
        }
    }

    @Subscribe
    public void onAfterTextChangedEvent(ValidateEditText.TextChangedEvent event) {
        onInputChanged();
    }

    @Subscribe
    public void onClientSideValidationCompletedEvent(ValidateEditText.FocusChangedEvent event) {
        onInputChanged();
        // Back steps to the second octet only when that octet is editable
        if (event.editText == byte3Input && byte2Label.getVisibility() == View.INVISIBLE) {
            setBackValidates();
        } else {
            // In all other cases Back leaves the screen.
            setBackFinishes();
        }
    }
}
