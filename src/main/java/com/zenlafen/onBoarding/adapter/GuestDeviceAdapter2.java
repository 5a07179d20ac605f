/*
 * Lists guest devices with their name and an offline label, and posts a GuestDeviceClickEvent
 * carrying the device MAC on EventBus when a row is tapped. The list given at construction is kept
 * by reference and has no setter. Changes therefore go through that same list object, followed by
 * a notify call.
 */
package com.zenlafen.onBoarding.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.kappa.R;

import java.util.List;

public class GuestDeviceAdapter2  extends RecyclerView.Adapter<GuestDeviceAdapter2.GuestDeviceViewHolder>  {
    private static final String TAG = "r";
    private List<UserDevice> devices;
    private final Context context;

    public GuestDeviceAdapter2(final Context context, final List<UserDevice> devices) {
        this.devices = devices;
        this.context = context;
    }

    @NonNull
    @Override
    public GuestDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.password_guest_device_item, parent, false);
        return new GuestDeviceViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull final GuestDeviceViewHolder holder, int position) {
        final UserDevice device = devices.get(position);

        // Name
        holder.nameView.setText(device.name);

        // Status
        if (device.connectionState == SummaryResponse.ConnectionState.CONNECTED) {
            holder.statusView.setVisibility(View.GONE);
        }
        else {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(R.string.offline);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, and the MAC comes from the current list
                // rather than the bound device, so a shifted row reports the device now at its
                // position.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                EventBus.post(new GuestDeviceClickEvent(devices.get(holder.getAdapterPosition()).mac));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return this.devices == null ? 0 : this.devices.size();
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public class GuestDeviceViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView statusView;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public GuestDeviceViewHolder(View v) {
            super(v);
            // The name and status go into the layout's TextView_password and
            // TextView_lastConnected views.
            nameView = v.findViewById(R.id.TextView_password);
            statusView = v.findViewById(R.id.TextView_lastConnected);
        }
    }

    /**
     * Its constructor is package-private, so only code in this package creates it, while
     * subscribers read mac.
     */
    public class GuestDeviceClickEvent {
        public String mac;
        GuestDeviceClickEvent(String mac) { this.mac = mac; }
    }
}
