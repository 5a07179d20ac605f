/*
 * Shows a checklist of devices for a guest access zone and tracks the ticked ones by MAC. With a
 * zone, each tap sends one visibility change through CustomerApiClient and blocks further taps
 * until the reply: success replaces the selection with the zone's accessible devices, while an API
 * error or failure undoes the tap, an API error also showing a snackbar. Without a zone, taps
 * change only the local set. Taps and reverts post DeviceCountChanged with the set's size, and
 * getSelectedMacs returns a copy.
 */
package com.zenlafen.onBoarding.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.common.OnBoardingActivity2;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.model.AccessZone;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.onBoarding.util.DialogUtils;
import com.zenlafen.onBoarding.util.UiUtils2;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GuestDeviceAdapter extends RecyclerView.Adapter<GuestDeviceAdapter.GuestDeviceViewHolder> {

  public static final String ADAPTER_TAG = "com.zenlafen.onBoarding.a.a";

  /**
   * Posted with the number of selected MACs after a tap or a revert.
   */
  public class DeviceCountChanged {

    public int count;

    DeviceCountChanged(int count) {
      this.count = count;
    }
  }

  private final AccessZone zone;
  private final List<UserDevice> devices;
  /**
   * Keyed by MAC, so selection does not depend on list positions; seeded from zoneDevices in the
   * constructor.
   */
  private final Set<String> selectedMacs = new HashSet<>();
  private final OnBoardingActivity2 activity;
  /**
   * Position of the row whose request is pending, or -1 when none is; while set, every row ignores
   * taps and that row shows a spinner in place of its box.
   */
  private int expandedPosition = -1;

  public GuestDeviceAdapter( OnBoardingActivity2 activity, List<UserDevice> devices, List<UserDevice> zoneDevices, AccessZone zone) {
    this.devices = devices;
    this.zone = zone;

    // A null zoneDevices starts with nothing selected.
    if ( zoneDevices != null ) {
      for(UserDevice d : zoneDevices){
        selectedMacs.add(d.mac);
      }
    }
    this.activity = activity;
  }

  @Override
  public GuestDeviceViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
    final View itemView = LayoutInflater.from(activity).inflate(R.layout.guest_device_item, parent, false);
    return new GuestDeviceViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder( final GuestDeviceViewHolder holder, int position ) {
    UserDevice device = devices.get(position);
    holder.nameView.setText(device.getName());
    UiUtils2.loadDeviceIcon( holder.icon, device.icon, null, false, false, UiUtils2.IconSize.DASHBOARD);

    // Rows are recycled, so the box is reset from selectedMacs on every bind.
    holder.checkBox.setChecked( selectedMacs.contains(devices.get(position).mac) );

    if ( position == expandedPosition ) {
      holder.checkBox.setVisibility(View.GONE);
      holder.progressBar.setVisibility(View.VISIBLE);
    } else {
      holder.checkBox.setVisibility(View.VISIBLE);
      holder.progressBar.setVisibility(View.GONE);
    }

    holder.itemView.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick( View v ) {
        // Drops the tap while another request is pending or while the holder has no adapter
        // position.
        if ( expandedPosition >= 0 || holder.getAdapterPosition() < 0 )
          return;

        // Toggling first lets the new checked state be sent as the desired visibility.
        holder.checkBox.toggle();
        if ( zone != null ) {
          holder.checkBox.setVisibility(View.GONE);
          holder.progressBar.setVisibility(View.VISIBLE);

          expandedPosition = holder.getAdapterPosition();
          // Ticking a device sends true for its MAC, unticking sends false.
          updateGuestVisibility( holder.checkBox.isChecked(), zone.id, devices.get(holder.getAdapterPosition()).mac );
        }

        // The set changes before the reply; revertToggle undoes this if the call fails.
        if ( holder.checkBox.isChecked() ) {
          selectedMacs.add(devices.get(holder.getAdapterPosition()).mac);
        } else {
          selectedMacs.remove(devices.get(holder.getAdapterPosition()).mac);
        }

        EventBus.post( new DeviceCountChanged(selectedMacs.size()) );
      }
    });
  }

  @Override
  public int getItemCount() {
    return devices == null ? 0 : devices.size();
  }

  /**
   * A copy, so callers cannot change the selection; order follows the HashSet, not the list.
   */
  public List<String> getSelectedMacs() {
    return new ArrayList<>(selectedMacs);
  }

  private void updateGuestVisibility(final boolean isVisible, int zoneId, final String deviceMac) {
    CustomerApiClient.updateDeviceVisibilityToGuest( AppPrefs.getUserId(), AppPrefs.getLocationId(), zoneId,
        deviceMac, isVisible, new NetworkCallback<AccessZone>() {
      @Override
      public void success( AccessZone zone ) {
        // The server's reply is taken as the whole selection, replacing the set rather than
        // merging.
        onZoneUpdated(zone);
      }

      public void onZoneUpdated( AccessZone zone ) {
        expandedPosition = -1;

        selectedMacs.clear();
        // Duplicates collapse in the set, and devices the zone lists but this list lacks stay in
        // it and are returned by getSelectedMacs.
        selectedMacs.addAll(zone.accessibleDevices);
        // Rebinding all rows removes the spinner now that expandedPosition is -1.
        notifyDataSetChanged();
      }

      @Override
      public void apiError( ApiError error ) {
        expandedPosition = -1;
        revertToggle();
        // Shows the API error message over the activity's content view.
        DialogUtils.makeSnackbar( activity, activity.findViewById(android.R.id.content),
            error.getMessage(), 0).show();
      }

      @Override
      public void failure( Throwable t ) {
        // The pending marker is reset and the toggle applied before the request is undone.
        expandedPosition = -1;
        revertToggle();
      }

      // Undoes the early change: a failed request to show the device removes its MAC, a failed
      // hide re-adds it. Ticking X adds X; if the call fails X is removed and the posted count
      // drops back by one.
      private void revertToggle() {
        if ( isVisible ) {
          selectedMacs.remove(deviceMac);
        } else {
          selectedMacs.add(deviceMac);
        }
        notifyDataSetChanged();
        EventBus.post( new DeviceCountChanged(selectedMacs.size()) );
      }
    }, activity );
  }

  public class GuestDeviceViewHolder extends RecyclerView.ViewHolder {
    final ImageView icon;
    final TextView nameView;
    final CheckBox checkBox;
    final View linearLayout;
    final View progressBar;

    public GuestDeviceViewHolder( View itemView ) {
      super(itemView);
      this.checkBox = (CheckBox) itemView.findViewById(R.id.CheckBox_check);
      this.nameView = (TextView) itemView.findViewById(R.id.TextView_name);
      this.linearLayout = itemView.findViewById(R.id.LinearLayout_item);
      this.progressBar = itemView.findViewById(R.id.ProgressBar);
      this.icon = (ImageView) itemView.findViewById(R.id.ImageView_device);
    }
  }
}
