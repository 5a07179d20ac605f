/*
 * Lists the user's devices as cards showing name, icon, online state and freeze state, and opens
 * the device details screen when a card is tapped. onBindViewHolder styles each card from its
 * UserDevice: offline devices get an offline background and a "last connected" time, while frozen
 * devices show the freeze label and hide that time. A tap builds a shared-element transition from
 * the card background and, if present, the navigation bar, then starts the details activity for a
 * result with request code 6757. The list starts null and is set by setDevices without notifying
 * the RecyclerView.
 */
package com.zenlafen.onBoarding.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.device.DeviceDetailsActivity;
import com.zenlafen.onBoarding.network.model.TimeTemplate;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.onBoarding.util.TimeUtils;
import com.zenlafen.onBoarding.util.UiUtils2;
import com.zenlafen.plume.kappa.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceCardAdapter extends RecyclerView.Adapter<DeviceCardAdapter.DeviceCardViewHolder>  {
    private static final String TAG = "com.zenlafen.onBoarding.a.j";
    private List<UserDevice> devices;
    private final Activity activity;

    public DeviceCardAdapter(final Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public DeviceCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(activity).inflate(R.layout.item_device, parent, false);
        return new DeviceCardViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull final DeviceCardViewHolder holder, int position) {
        final UserDevice device = devices.get(holder.getAdapterPosition());
        // A nickname, when set, is shown instead of the device name.
        String name = device.nickname == null ? device.name : device.nickname;
        holder.nameView.setText(name);

        // The icon reflects IP, poor connection and frozen state. device.freeze is dereferenced
        // here and below, so every bound device needs a non-null freeze.
        UiUtils2.loadDeviceIcon(holder.iconView, device.icon, device.ip, UserDevice.hasPoorConnection(device), device.freeze.frozen, UiUtils2.IconSize.GRID);
        if (device.connectionState == SummaryResponse.ConnectionState.DISCONNECTED) {
            holder.rowLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.device_offline_gb));
            // connectionStateChangeAt must be non-null for disconnected devices. Its millisecond
            // time is formatted by TimeUtils.formatRelativeTime and inserted into the
            // last_connected_x string.
            String lastTimeOnline = activity.getString(R.string.last_connected_x, TimeUtils.formatRelativeTime(device.connectionStateChangeAt.getTime(), true));
            holder.lastConnectedView.setText(lastTimeOnline);
            holder.lastConnectedView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the text's space in the layout for online devices.
            holder.lastConnectedView.setVisibility(View.INVISIBLE);
            holder.rowLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBackground));
        }
        // Checked after the connection state, so a frozen device that is offline keeps the offline
        // background but has its last-connected text hidden.
        if (device.freeze.frozen) {
            holder.freezeTitleView.setVisibility(View.VISIBLE);
            holder.freezeTimeView.setVisibility(View.VISIBLE);
            holder.frozenIcon.setVisibility(View.VISIBLE);
            TimeTemplate freezeTemplate = device.freeze.getFrozenTemplate();
            // The label is built from the template using the view's context. Without a template,
            // the text is left unchanged.
            if (freezeTemplate!=null) {
                holder.freezeTimeView.setText(freezeTemplate.getName(holder.freezeTimeView.getContext()));
            }
            holder.lastConnectedView.setVisibility(View.GONE);
        }
        else {
            holder.frozenIcon.setVisibility(View.GONE);
            holder.freezeTitleView.setVisibility(View.GONE);
            holder.freezeTimeView.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, replacing the one from the holder's previous
        // device.
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Pair<View, String>> transitions = new ArrayList<>();
                // The navigation bar background view may be absent, so it joins the shared
                // elements only when found.
                View navigationBar = activity.getWindow().getDecorView().findViewById(android.R.id.navigationBarBackground);
                // the icon pair is created but not added to the shared elements
                Pair.create(holder.iconView, activity.getResources().getString(R.string.device_shared_transition));
                transitions.add(Pair.create(holder.rowLayout, activity.getResources().getString(R.string.background_shared_transition)));
                if (navigationBar != null) {
                    transitions.add(Pair.create(navigationBar, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME));
                }
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitions.toArray(new Pair[transitions.size()]));
                // The position is read at click time. NO_POSITION means the item was removed or
                // the adapter is mid-update, so the click is dropped.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The intent is built from the device currently at that position and the position
                // itself.
                Intent intent = DeviceDetailsActivity.start(activity, devices.get(position), position);

                // Scene transitions need Lollipop. Older versions start the activity without
                // options but with the same request code 6757, so the result comes back the same
                // way on both paths.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    activity.startActivityForResult(intent, 6757);
                }
                else {
                    activity.startActivityForResult(intent, 6757, options.toBundle());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A list never set counts as zero rows.
        if (devices != null) {
            return devices.size();
        } else {
            return 0;
        }
    }

    /**
     * Swaps the list reference only, so the caller must notify the adapter afterwards.
     */
    public void setDevices(List<UserDevice> devices) {
        this.devices = devices;
    }


    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    protected class DeviceCardViewHolder extends RecyclerView.ViewHolder {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        final TextView nameView;
        final TextView freezeTitleView;
        final TextView freezeTimeView;
        final ImageView frozenIcon;
        final ImageView iconView;
        final TextView lastConnectedView;
        final LinearLayout rowLayout;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public DeviceCardViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder Instance.
            super(itemView);

            // The name view is found by an EditText id but cast to TextView, which works because
            // EditText extends TextView.
            nameView = (TextView) itemView.findViewById(R.id.EditText_deviceName);
            freezeTitleView = (TextView) itemView.findViewById(R.id.TextView_freezeTitle);
            freezeTimeView = (TextView) itemView.findViewById(R.id.TextView_freezeTime);
            frozenIcon = (ImageView) itemView.findViewById(R.id.ImageView_frozen);
            iconView = (ImageView) itemView.findViewById(R.id.ImageView_deviceIcon);
            lastConnectedView = (TextView) itemView.findViewById(R.id.TextView_lastConnected);
            rowLayout = (LinearLayout) itemView.findViewById(R.id.LinearLayout_deviceItem);
        }

    }
}
