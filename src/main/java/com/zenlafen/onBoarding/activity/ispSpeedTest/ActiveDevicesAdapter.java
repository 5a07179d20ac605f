/*
 * Shows, in a RecyclerView, up to five devices ranked by download or upload use. Each row shows
 * the device name, a formatted size, a bar scaled against the first row, a percent of total
 * bandwidth and an arc. The constructor copies the given list and sorts it by upload when not in
 * download mode; download order is kept as given. It then passes the list through
 * SpeedsChartUtils.removeZeroEntries and trims it to five. Every bind reads that fixed list, and
 * tapping a row opens device details by MAC.
 */
package com.zenlafen.onBoarding.activity.ispSpeedTest;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.device.DeviceDetailsActivity;
import com.zenlafen.onBoarding.network.model.DataUnit;
import com.zenlafen.onBoarding.network.response.Bandwidth;
import com.zenlafen.onBoarding.network.response.DeviceConsumption;
import com.zenlafen.onBoarding.util.DataSizeFormatter;
import com.zenlafen.onBoarding.util.UiUtils2;
import com.zenlafen.onBoarding.view.speedschart.ArcView;
import com.zenlafen.onBoarding.view.speedschart.SpeedsChartUtils;
import com.zenlafen.plume.kappa.R;

import java.util.ArrayList;
import java.util.List;

public class ActiveDevicesAdapter extends RecyclerView.Adapter {
    private final String TAG = ActiveDevicesAdapter.class.getName();
    private final Context context;
    private final List<DeviceConsumption> devices;
    private final Bandwidth bandwidth;
    /**
     * Chooses the download or upload fields for every row, the bar, the percent and the arc; it is
     * fixed for the adapter's lifetime.
     */
    private final boolean downloadMode;

    public static class ActiveDeviceViewHolder extends RecyclerView.ViewHolder {
        LinearLayout activeDeviceLayout;
        ImageView deviceIcon;
        TextView connectedPodText;
        TextView dataUsageText;
        ImageView dataUsageIcon;
        private TextView percentText;
        ArcView arcView;

        public ActiveDeviceViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_most_active_device, parent, false));

            activeDeviceLayout = itemView.findViewById(R.id.LinearLayout_activeDevice);
            deviceIcon = itemView.findViewById(R.id.ImageView_deviceIcon);
            connectedPodText = itemView.findViewById(R.id.TextView_connectedPod);
            dataUsageText = itemView.findViewById(R.id.TextView_dataUsage);
            dataUsageIcon = itemView.findViewById(R.id.ImageView_dataUsage);
            percentText = itemView.findViewById(R.id.TextView_percentValue);
            arcView = itemView.findViewById(R.id.ArcView);
        }
    }

    public ActiveDevicesAdapter(Context context, List<DeviceConsumption> devices, Bandwidth bandwidth,
                                boolean downloadMode) {
        this.context = context;
        this.downloadMode = downloadMode;

        List<DeviceConsumption> devicesCopy;
        // Copying keeps the caller's list untouched by the sort and the removal below.
        devicesCopy = new ArrayList<>(devices);
        if (!this.downloadMode) {
            SpeedsChartUtils.sortByUpload(devicesCopy);
        }
        SpeedsChartUtils.removeZeroEntries(devicesCopy, downloadMode);

        // Eight entries keep positions 0 to 4. The sublist is a view of devicesCopy, which nothing
        // else references, so the kept rows do not change.
        if (devicesCopy.size() > 5) {
            this.devices = devicesCopy.subList(0, 5);
        } else {
            this.devices = devicesCopy;
        }
        this.bandwidth = bandwidth;
    }

    public ActiveDeviceViewHolder createActiveDeviceHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ActiveDeviceViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindActiveDeviceHolder((ActiveDeviceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createActiveDeviceHolder(parent, viewType);
    }

    public void bindActiveDeviceHolder(ActiveDeviceViewHolder holder, int position) {

        DeviceConsumption item = devices.get(position);

        // The bytes value drives the text, the bar width and the percent; the units are used only
        // by percentOf.
        float bytes = downloadMode ? item.download : item.upload;
        DataUnit units = downloadMode ? item.downloadUnits : item.uploadUnits;

        holder.connectedPodText.setText(item.name);
        holder.dataUsageText.setText(DataSizeFormatter.formatBytes(bytes));

        Resources resources = context.getResources();

        // The bar of each row after the first is scaled against position 0, so the constructor's
        // ordering decides the bar lengths.
        updateBar(resources, holder, position, bytes);

        float totalBandwidth = downloadMode ? bandwidth.download : bandwidth.upload;
        int percentVal = SpeedsChartUtils.percentOf(totalBandwidth, bytes, units);

        holder.percentText.setText(SpeedsChartUtils.shrinkLastChar(
                resources.getString(R.string.x_percent, percentVal)));

        UiUtils2.loadDeviceIcon(holder.deviceIcon, item.icon, null, false, false, UiUtils2.IconSize.DASHBOARD);
        updateArc(holder, item, percentVal);

        holder.activeDeviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than captured at bind time;
                // NO_POSITION means the row is no longer laid out, so the tap is ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                DeviceDetailsActivity.startForMac(context, devices.get(holder.getAdapterPosition()).mac);
            }
        });
    }

    private void updateArc(ActiveDeviceViewHolder holder, DeviceConsumption item, int percentValue) {
        float bytes = downloadMode ? item.cumulativeDownload : item.cumulativeUpload;
        float bandwidth = downloadMode ? this.bandwidth.download : this.bandwidth.upload;

        // Converts the cumulative amount to degrees of the total bandwidth. For example, 25 of 100
        // gives an offset of 90.
        float offset = (bytes == 0f) ? 0 : ((bytes * 360) / bandwidth);
        // The math runs in int before widening, so the result truncates: 33 percent gives 11880 /
        // 100 = 118 degrees.
        float angle = percentValue != 0 ? percentValue * 360 / 100 : 0f;
        holder.arcView.setArcAngles(offset, angle);
    }

    private void updateBar(Resources resources, ActiveDeviceViewHolder holder, int position, float bytes) {
        // The full bar is 150dp wide and 2dp tall, converted to pixels; at density 3 the width is
        // 450px.
        int fullWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, resources.getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, resources.getDisplayMetrics());
        int barWidth;

        // The first row always gets the full width and the blue-green drawable, and its height is
        // left as the layout sets it.
        if (position == 0) {
            // first record
            holder.dataUsageIcon.setBackgroundResource(R.drawable.horizontal_blue_green_bar);
            holder.dataUsageIcon.getLayoutParams().width = fullWidth;
        } else {
            float topDataUse = downloadMode ? devices.get(0).download : devices.get(0).upload;
            // The width is proportional to the first row's value: a top value of 200 and this
            // row's 50 at 450px give 112px.
            barWidth = (int) (bytes * fullWidth / topDataUse);
            holder.dataUsageIcon.setBackgroundResource(R.drawable.horizontal_purple_red_bar);
            holder.dataUsageIcon.getLayoutParams().width = barWidth;
            holder.dataUsageIcon.getLayoutParams().height = height;
        }
    }

    @Override
    public int getItemCount() {
        return devices != null ? devices.size() : 0;
    }
}
