/*
 * Lists devices by name and reports a tapped row to the OnDeviceSelectListener given to the
 * constructor. Each bind hands the holder its device and the listener, and the row's click
 * forwards exactly that device.
 */
package com.zenlafen.onBoarding.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.plume.kappa.R;

import java.util.List;

public class DeviceSelectAdapter extends RecyclerView.Adapter<DeviceSelectAdapter.DeviceSelectViewHolder> {
    private OnDeviceSelectListener listener;
    private List<UserDevice> devices;

    public DeviceSelectAdapter(OnDeviceSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public DeviceSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_item, parent, false);
        return new DeviceSelectViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceSelectViewHolder holder, int position) {
        holder.bind(devices.get(position), listener);
    }

    @Override
    public int getItemCount() {
        // There is no null check, so setDevices has to be called before the RecyclerView asks for
        // the item count.
        return devices.size();
    }

    /**
     * Swaps the list reference without notifying the RecyclerView.
     */
    public void setDevices(List<UserDevice> devices) {
        this.devices = devices;
    }

    class DeviceSelectViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        DeviceSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.Textview_deviceName);
        }

        /**
         * The click listener is replaced on each bind, so a recycled row always reports the device
         * it currently shows.
         */
        void bind(final UserDevice device, final OnDeviceSelectListener listener) {
            nameView.setText(device.name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeviceSelected(device);
                }
            });
        }
    }

    /**
     * Implemented by the caller, and receives the tapped device.
     */
    public interface OnDeviceSelectListener {
        void onDeviceSelected(UserDevice device);
    }
}
