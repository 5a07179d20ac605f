/*
 * Shows each access zone as a card in a RecyclerView, with a title, up to two rows of device
 * icons, and either the zone's first key or buttons to create a password or delete. Actions are
 * not handled here: taps post ZoneEditEvent, CreatePasswordEvent or
 * PasswordCardPresenter.GuestDeleteEvent on EventBus for a subscriber elsewhere, and edit taps are
 * also tracked with Segment Analytics. The zone list is held by reference, and setZones only swaps
 * it, so the caller has to notify the adapter before the list redraws.
 */
package com.zenlafen.onBoarding.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.zenlafen.onBoarding.network.model.AccessZone;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.onBoarding.util.UiUtils2;
import com.zenlafen.onBoarding.view.PasswordCardPresenter;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.kappa.R;

import java.util.List;

public class AccessZoneAdapter extends RecyclerView.Adapter<AccessZoneAdapter.AccessZoneViewHolder> {

    /**
     * Held by reference and may be null, in which case getItemCount reports zero rows.
     */
    private List<AccessZone> zones;
    private Context context;

    public AccessZoneAdapter(final Context context, final List<AccessZone> zones) {
        this.context = context;
        this.zones = zones;
    }

    /**
     * Replaces the list without calling any notify method, so the RecyclerView keeps showing the
     * old rows until the caller notifies it.
     */
    public void setZones(final List<AccessZone> zones) {
        this.zones = zones;
    }

    @NonNull
    @Override
    public AccessZoneViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View rowView = LayoutInflater.from(context).inflate(R.layout.guest_password_item, parent, false);
        return new AccessZoneViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull final AccessZoneViewHolder holder, final int position) {
        // The zone is captured here, so every click listener set below acts on the zone bound now
        // rather than re-reading by position.
        final AccessZone zone = zones.get(position);

        // Title
        holder.titleView.setText(zones.get(position).description);

        // Edit button
        holder.devicesTable.setVisibility(View.VISIBLE);
        holder.editButton.setOnClickListener((v) -> {
            EventBus.post(new ZoneEditEvent(zone));
            Properties event = new Properties();
            event.putValue("Access zone type", zone.type.name());
            Analytics.with(context).track("Homepass - PW Edit", event);
        });

        // Connected devices
        holder.devicesTable.removeAllViews();
        // Together with removeAllViews, this clears the rows and listener a recycled holder kept
        // from its previous zone. A zone with null or empty devices therefore shows an empty,
        // non-clickable table.
        holder.devicesTable.setOnClickListener(null);
        if (zone.accessibleDevicesDecorated != null && !zone.accessibleDevicesDecorated.isEmpty()) {
            populateDevices(holder.devicesTable, zone);
        }

        // Password
        if (zone.keys != null && !zone.keys.isEmpty()) {
            // Only the first key is shown, even when the zone holds several, and the create and
            // trash buttons are hidden.
            holder.passwordRow.setContainerVisibility(View.VISIBLE);
            holder.createPasswordButton.setVisibility(View.GONE);
            holder.trashButton.setVisibility(View.GONE);
            holder.passwordRow.bind(zone.getKeys().get(0), zone);
        }
        // Create password button
        else {
            // No key, so the password row is hidden and the create and delete buttons are shown.
            // Each button posts an event carrying this zone, and the delete event passes null as
            // its second argument.
            holder.passwordRow.setContainerVisibility(View.GONE);
            holder.createPasswordButton.setVisibility(View.VISIBLE);
            holder.createPasswordButton.setOnClickListener((v) -> EventBus.post(new CreatePasswordEvent(zone)));
            holder.trashButton.setVisibility(View.VISIBLE);
            holder.trashButton.setOnClickListener((v) -> EventBus.post(new PasswordCardPresenter.GuestDeleteEvent(zone, null)));
        }
    }

    @Override
    public int getItemCount() {
        return zones == null ? 0 : zones.size();
    }

    /**
     * Makes the whole device table act like the edit button, but this path tracks the event
     * without the zone-type property. Icons are laid out four per row: the first row is always
     * added, and a second only when there are more than four devices, so 6 devices show indexes
     * 0–3 and then 4–5.
     */
    private void populateDevices(TableLayout table, AccessZone zone) {
        table.setOnClickListener((v) -> {
            EventBus.post(new ZoneEditEvent(zone));
            Analytics.with(context).track("Homepass - PW Edit");
        });
        addFirstRow(zone.accessibleDevicesDecorated.toArray(new UserDevice[zone.accessibleDevicesDecorated.size()]), table, context);

        if (zone.accessibleDevicesDecorated .size() > 4) {
            addSecondRow(zone.accessibleDevicesDecorated.toArray(new UserDevice[zone.accessibleDevicesDecorated.size()]), table,context );
        }
        // Stretching all columns spreads the visible icons across the table width.
        table.setStretchAllColumns(true);
    }

    /**
     * Fills the second row with devices from index 4. Device i goes into child slot j = i - 4, and
     * the loop stops at index 8 or at the array end, whichever comes first.
     */
    private void addSecondRow(UserDevice[] devices, TableLayout table,Context context) {
        TableRow row = (TableRow) LayoutInflater.from(context).inflate(R.layout.row_one, table, false);
        for (int i = 4, j = 0; (i < 8 && i < devices.length); i++, j++) {
            ImageView iconView = (ImageView) row.getChildAt(j);
            iconView.setVisibility(View.VISIBLE);
            UiUtils2.loadDeviceIcon(iconView, devices[i].icon, null, false, false, UiUtils2.IconSize.DASHBOARD);
        }
        // past eight devices the last icon is replaced by a "+n" counter
        if (devices.length > 8) {
            TextView excessView = (TextView) LayoutInflater.from(context).inflate(R.layout.text_view_excess, row, false);
            // With 10 devices, icons 4–7 are loaded first. The fourth slot is then removed and
            // "+3" (10 - 7) is appended, so the row shows devices 4–6 followed by a counter for
            // devices 7, 8 and 9.
            excessView.setText(this.context.getString(R.string.plus_value, devices.length - 7));
            // Relies on the row_one layout having at least four children. Removing before addView
            // keeps the counter in the last slot.
            row.removeViewAt(3);
            row.addView(excessView);
        }
        table.addView(row);
    }

    /**
     * Loads at most the first four devices. Slots beyond the device count keep whatever visibility
     * the row_one layout gives them.
     */
    private void addFirstRow(UserDevice[] devices, TableLayout table, Context context) {
        TableRow row = (TableRow) LayoutInflater.from(context).inflate(R.layout.row_one, table, false);
        for (int i = 0; (i < 4 && i < devices.length); i++) {
            ImageView iconView = (ImageView) row.getChildAt(i);
            iconView.setVisibility(View.VISIBLE);
            UiUtils2.loadDeviceIcon(iconView, devices[i].icon, null, false, false, UiUtils2.IconSize.DASHBOARD);
        }
        table.addView(row);
    }

    /**
     * An inner (non-static) class, so it can use the adapter's context. Each holder wires its own
     * PasswordCardPresenter to the item view once, and that presenter is then reused through bind
     * on every onBindViewHolder.
     */
    public class AccessZoneViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TableLayout devicesTable;
        private final ImageView editButton;
        private final ImageView trashButton;
        private final Button createPasswordButton;
        private final PasswordCardPresenter passwordRow;

        public AccessZoneViewHolder(View v) {
            super(v);

            titleView = v.findViewById(R.id.TextView_title);
            devicesTable = v.findViewById(R.id.TableLayout_devices);
            editButton = v.findViewById(R.id.ImageView_edit);
            trashButton = v.findViewById(R.id.ImageView_trash);
            createPasswordButton = v.findViewById(R.id.Button_createPassword);
            passwordRow = new PasswordCardPresenter(context);
            passwordRow.bindViews(v);
        }

    }

    /**
     * Posted when the edit button or the device table is tapped, and carries the zone to edit.
     */
    public class ZoneEditEvent {
        public AccessZone zone;
        public ZoneEditEvent(AccessZone zone) { this.zone = zone; }
    }

    /**
     * Posted when the create-password button of a zone without keys is tapped.
     */
    public class CreatePasswordEvent {
        public AccessZone zone;
        public CreatePasswordEvent(AccessZone zone) { this.zone = zone; }
    }
}
