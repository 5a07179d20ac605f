/*
 * Shows one device's IP reservation and its port forwards, and lets the user edit them. The device
 * arrives as a Parceler-wrapped intent extra, and onCreate replaces a missing one with an empty
 * device, so the device field is not null once onCreate has returned. createContentView wires the
 * tiles and fills them from that device, and loadData fetches the device's port forwards by MAC
 * address for bindContentView to hand to the adapter. The nickname, IP and port assignment editors
 * are started for a result, and onActivityResult writes their values back into the views and the
 * shared device. Deletions arrive as Otto bus events and call the server directly.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.common.SwipeContentActivity;
import com.zenlafen.onBoarding.adapter.PortForwardAdapter;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.model.DhcpReservation;
import com.zenlafen.onBoarding.network.model.PortForward;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.onBoarding.util.CapabilityCache;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.squareup.otto.Subscribe;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

public class NewDeviceReservationActivity extends SwipeContentActivity<List<PortForward>>
{
    private static final String className = NewDeviceReservationActivity.class.getName();
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to decide which
     * result extra to read.
     */
    public static final int UPDATE_NICKNAME = 1;
    public static final int UPDATE_IP_RESEVATION = 2;
    public static final int UPDATE_IP_RESEVATION_MODIFCATION = 3;

    private TextView deviceNameView;
    private TextView ipAddressView;
    private TextView macAddressView;
    private TextView addPortAssignmentView;
    private TextView nicknameTitleView;

    private View nicknameLayout;
    private PortForwardAdapter portAssignmentAdapter;
    /**
     * Set in onCreate and later changed by the IP reservation result; its mac and ip decide
     * whether port forwarding is enabled.
     */
    private UserDevice device;

    /**
     * The "EXTRA_DEVICE" key must match the one onCreate reads, or the screen opens with an empty
     * device.
     */
    public static void start(Context context, UserDevice device)
    {
        Intent intent = new Intent(context, NewDeviceReservationActivity.class);
        intent.putExtra("EXTRA_DEVICE", Parcels.wrap(device));
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Substituting an empty UserDevice keeps later code from handling a null device, so it
        // reaches only the checks on its empty fields.
        device = Parcels.unwrap(getIntent().getParcelableExtra("EXTRA_DEVICE"));
        if(device == null)
        {
            device = new UserDevice();
        }
    }

    @Override protected void onResume()
    {
        super.onResume();
        refresh();
    }

    @Override protected View createContentView(ViewGroup parent)
    {
        final View view = LayoutInflater.from(this).inflate(R.layout.activity_new_device_reservation, parent, false);

        bindViews(view);
        // Order matters: bindViews must assign every TextView field first, and updateNicknameState
        // reads the MAC text that populateFields has just written.
        updatePortAssignmentsState();
        populateFields(device);
        updateNicknameState();

        com.segment.analytics.Analytics.with(this).screen("Advanced Settings", "Advanced Settings - New Device Reservation");
        return view;
    }

    private void bindViews(final View view)
    {
        // setupMacAddressClick also assigns macAddressView, which populateFields and
        // updateNicknameState need later; the click listeners read the text views only when
        // clicked, so binding those views afterwards is fine.
        setupNicknameClick(view);
        setupIpAddressClick(view);
        setupPortAssignmentsClick(view);
        setupMacAddressClick(view);
        setupPortAssignmentsList(view);

        deviceNameView = (TextView)view.findViewById(R.id.device_name_value);
        ipAddressView = (TextView)view.findViewById(R.id.ip_address_value);
        addPortAssignmentView = (TextView)view.findViewById(R.id.TextView_addPortAssignment);
        nicknameTitleView = (TextView)view.findViewById(R.id.TextView_nicknameTitle);
    }

    private void populateFields(UserDevice device)
    {
        if(device != null)
        {
            if(!TextUtils.isEmpty(device.name))
            {
                deviceNameView.setText(device.name);
            }

            if(!TextUtils.isEmpty(device.ip))
            {
                ipAddressView.setText(AppPrefs.getSubnet() + device.ip.substring(device.ip.lastIndexOf(".")));
            }

            if(!TextUtils.isEmpty(device.mac))
            {
                macAddressView.setText(device.mac);
            }
        }
    }

    private void setupNicknameClick(View view)
    {
        nicknameLayout = view.findViewById(R.id.LinearLayout_nickname);
        nicknameLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                Intent intent = EditNicknameActvity.createIntent(NewDeviceReservationActivity.this, getDeviceFromForm());
                startActivityForResult(intent, UPDATE_NICKNAME);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });
    }

    /**
     * Builds a fresh device from the on-screen text, so each editor sees values already changed in
     * this session rather than the object passed to start.
     */
    private UserDevice getDeviceFromForm()
    {
        UserDevice device = new UserDevice();
        device.name = deviceNameView.getText().toString();
        device.ip = ipAddressView.getText().toString();
        device.mac = macAddressView.getText().toString();
        return device;
    }

    private void setupIpAddressClick(final View view)
    {
        view.findViewById(R.id.LinearLayout_ipAddress).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                Intent intent = EditIpReservationActivity.createIntent(NewDeviceReservationActivity.this, getDeviceFromForm());
                startActivityForResult(intent, UPDATE_IP_RESEVATION);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });
    }

    private void setupMacAddressClick(final View view)
    {
        View macAddressLayout = view.findViewById(R.id.LinearLayout_macAddress);
        TextView macAddressTitleView = (TextView)view.findViewById(R.id.TextView_macAddressTitle);
        macAddressView = (TextView)view.findViewById(R.id.TextView_macAddressValue);

        // The MAC tile is clickable only while the device has no MAC. It opens the same IP
        // reservation editor under UPDATE_IP_RESEVATION, so the chosen reservation fills both IP
        // and MAC, and only then is its title recoloured as active.
        if(device == null || TextUtils.isEmpty(device.mac))
        {
            macAddressLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override public void onClick(View v)
                {
                    Intent intent = EditIpReservationActivity.createIntent(NewDeviceReservationActivity.this, getDeviceFromForm());
                    startActivityForResult(intent, UPDATE_IP_RESEVATION);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }
            });

            // Set the color
            macAddressTitleView.setTextColor(ContextCompat.getColor(this, R.color.settings_text_color));
        }
    }

    private void setupPortAssignmentsClick(final View view)
    {
        view.findViewById(R.id.LinearLayout_addPortAssignments).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // The capability check comes first, so a disabled feature shows its reason even
                // for a fully set device; without MAC and IP the click does nothing, matching the
                // grey tile.
                if (CapabilityCache.isPortForwardDisabled())
                    showUnavailableDialog(CapabilityCache.getPortForwardReason());
                else if(device != null && !TextUtils.isEmpty(device.mac) && !TextUtils.isEmpty(device.ip))
                {
                    // The first value passed to the editor is the MAC text on screen, and the null
                    // port forward asks for a new entry.
                    String nickname = macAddressView.getText().toString();
                    String ip = ipAddressView.getText().toString();
                    Intent intent = EditPortAssignmentActivity.createIntent(NewDeviceReservationActivity.this, nickname, ip, null);
                    startActivityForResult(intent, UPDATE_IP_RESEVATION_MODIFCATION);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }
            }
        });
    }

    /**
     * Reads the displayed MAC rather than device.mac, so it must run after the view text is set.
     */
    private void updateNicknameState()
    {
        // Enable/Disable this tile based on whether a mac address is set.
        if(TextUtils.isEmpty(macAddressView.getText().toString()))
        {
            nicknameTitleView.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
            nicknameLayout.setEnabled(false);
        }
        else
        {
            nicknameTitleView.setTextColor(ContextCompat.getColor(this, R.color.settings_text_color));
            nicknameLayout.setEnabled(true);
        }
    }

    /**
     * Reads device fields, so callers must update device.mac and device.ip before calling it, as
     * onActivityResult does.
     */
    private void updatePortAssignmentsState()
    {
        // Grey out this tile unless a mac address and ip address are set and port forwarding is available.
        if(device == null
                || TextUtils.isEmpty(device.mac)
                || TextUtils.isEmpty(device.ip)
                || CapabilityCache.isPortForwardDisabled())
        {
            addPortAssignmentView.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        }
        else
        {
            addPortAssignmentView.setTextColor(ContextCompat.getColor(this, R.color.settings_text_color));
        }
    }

    private void setupPortAssignmentsList(View view)
    {
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.RecyclerView_portAssignments);

        // Editing an existing entry uses the same request code as adding one, so either result
        // reloads the list.
        portAssignmentAdapter = new PortForwardAdapter(this, new PortForwardAdapter.OnPortForwardClickListener()
        {
            @Override public void onPortForwardClick(PortForward portForward)
            {
                String nickname = macAddressView.getText().toString();
                String ip = ipAddressView.getText().toString();

                Intent intent = EditPortAssignmentActivity.createIntent(NewDeviceReservationActivity.this, nickname, ip, portForward);
                startActivityForResult(intent, UPDATE_IP_RESEVATION_MODIFCATION);
            }
        });
        recyclerView.setAdapter(portAssignmentAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
            .drawable(R.drawable.line_divider)
            .colorResId(R.color.grid_divider)
            .showLastDivider()
            .sizeResId(R.dimen.one_dp)
            .build());

        portAssignmentAdapter.notifyDataSetChanged();
    }

    @Override protected void loadData()
    {
        // Only a null MAC skips the request; any other MAC value is sent to the server as it is.
        if(device != null && device.mac != null)
        {
            // Load the port forwards for the selected maca ddress
            CustomerApiClient.getPortForwards(AppPrefs.getUserId(), AppPrefs.getLocationId(), device.mac, new NetworkCallback()
            {
                @Override public void success(Object result)
                {
                    // The result is cast to an unchecked List and passed on as port forwards.
                    onSuccess((List) result);
                }

                public void onSuccess(List<PortForward> portForwards)
                {
                    onDataLoaded(portForwards);
                }

                @Override public void apiError(ApiError error)
                {
                    // A not-found reply means the device has no port forwards, so an empty list is
                    // shown instead of the error state.
                    if(error.getErrorId() == ApiError.NOT_FOUND_CODE)
                    {
                        // If no port forwards exist then we get a 404.
                        // Catch 404 and set an empty array
                        onDataLoaded(new ArrayList());
                    }
                    else
                    {
                        // Other API errors show the error state, while transport failures below go
                        // to onLoadError instead.
                        Log.e(TAG, error.getMessage());
                        showErrorState();
                    }
                }

                @Override public void failure(Throwable error)
                {
                    Log.d(TAG, String.valueOf(error.getMessage()));
                    onLoadError(error);
                }
            }, this);
        }
        else
        {
            // No mac address yet, so no port forwards
            onDataLoaded(new ArrayList());
        }
    }

    /**
     * Replaces the adapter's whole list and redraws it; the retry button is not used here.
     */
    @Override protected void bindContentView(View retryButton, List<PortForward> portForwards)
    {
        portAssignmentAdapter.setPortForwards(portForwards);
        portAssignmentAdapter.notifyDataSetChanged();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled or failed editors change nothing, but super.onActivityResult still runs for
        // every result.
        if(resultCode == Activity.RESULT_OK)
        {
            switch(requestCode)
            {
                case UPDATE_NICKNAME:
                    {
                        String nickname = data.getStringExtra("EXTRA_NICKNAME");
                        deviceNameView.setText(nickname);
                    }
                    break;
                case UPDATE_IP_RESEVATION:
                    {
                        Parcelable parcelable = data.getParcelableExtra("EXTRA_DHCP_RESERVATION");
                        // The reservation is unwrapped from a Parceler parcel under
                        // "EXTRA_DHCP_RESERVATION", the key the IP editor's result must use.
                        DhcpReservation reservation = Parcels.unwrap(parcelable);

                        ipAddressView.setText(reservation.ip);
                        macAddressView.setText(reservation.mac);

                        // Copying into device makes updatePortAssignmentsState see the new values
                        // and enable the port tile once both are set.
                        device.mac = reservation.mac;
                        device.ip = reservation.ip;

                        updatePortAssignmentsState();
                        updateNicknameState();
                    }
                    break;
                // Any OK result from the port editor, whether adding or changing an entry, reloads
                // the list from the server.
                case UPDATE_IP_RESEVATION_MODIFCATION:
                    // Reload port individual forward list.
                    loadData();
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void deletePortForward(final PortForward portForward)
    {
        // The delete is keyed by the MAC shown on screen. On success the screen refreshes; errors
        // are only logged, so the list stays as it was.
        CustomerApiClient.deletePortForward(AppPrefs.getUserId(), AppPrefs.getLocationId(), macAddressView.getText().toString(), portForward, new NetworkCallback()
        {
            @Override public void success(Object result)
            {
                onSuccess((List) result);
            }

            public void onSuccess(List<PortForward> portForwards)
            {
                refresh();
            }

            @Override public void apiError(ApiError error)
            {
                Log.e(TAG, error.getMessage());
            }

            @Override public void failure(Throwable error)
            {
                Log.e(TAG, String.valueOf(error.getMessage()));
            }
        }, NewDeviceReservationActivity.this);
    }

    /**
     * The toolbar home arrow goes through onBackPressed, so it uses the same exit animation.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onBackPressed()
    {
        // From Lollipop on, the activity finishes after its shared transition and slides out to
        // the right; older versions use the default back handling.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            finishAfterTransition();
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        }
        else
        {
            super.onBackPressed();
        }
    }

    private void showUnavailableDialog(String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.function_not_available_title);
        builder.setMessage(message);
        // A null listener means the button only dismisses the dialog.
        builder.setPositiveButton(R.string.got_it, null);
        builder.show();
    }

    /**
     * Receives a PortForwardEvent posted on an Otto bus and deletes that event's port forward on
     * the server.
     */
    @Subscribe public void onDeletePortForward(PortForwardAdapter.PortForwardEvent event)
    {
        deletePortForward(event.getPortForward());
    }
}
