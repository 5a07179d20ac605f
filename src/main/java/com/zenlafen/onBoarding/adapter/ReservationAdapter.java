/*
 * Lists DHCP reservations with their name and IP, each with an overflow menu offering delete.
 * Tapping a row builds a UserDevice from the reservation's MAC, IP and name and opens
 * NewDeviceReservationActivity with a slide transition. Choosing delete posts a
 * ReservationDeleteEvent on EventBus for a subscriber to act on. setReservations must be called
 * before the RecyclerView asks for the item count.
 */
package com.zenlafen.onBoarding.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.settings.NewDeviceReservationActivity;
import com.zenlafen.onBoarding.network.model.DhcpReservation;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.kappa.R;

import java.util.List;

public class ReservationAdapter extends RecyclerView.Adapter<ReservationAdapter.ReservationViewHolder> {
    private final Activity activity;

    private List<DhcpReservation> reservations;

    public ReservationAdapter(Activity activity) {
        this.activity = activity;
    }


    @NonNull
    @Override
    public ReservationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ip_reservation_item, parent, false);
        return new ReservationViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ReservationViewHolder holder, int position) {
        final DhcpReservation reservation = reservations.get(position);
        holder.nameView.setText(reservation.name);
        holder.ipView.setText(reservation.ip);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is checked at click time and the reservation re-read from the list,
                // so a row that moved since binding opens the reservation now at its position.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Only mac, ip and name are copied into a fresh UserDevice, and its other fields
                // keep their defaults.
                UserDevice device = new UserDevice();
                DhcpReservation currentReservation = reservations.get(holder.getAdapterPosition());
                device.mac = currentReservation.mac;
                device.ip = currentReservation.ip;
                device.name = currentReservation.name;
                NewDeviceReservationActivity.start(activity, device);
                // Called right after starting the activity, so the new screen enters from the
                // right and this one exits to the left.
                activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });

        // A new PopupMenu is built on every bind and captures the reservation bound now, unlike
        // the row click, which re-reads by position.
        showOverflowMenu(holder.overflowButton, reservation);
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list must be set first.
        return reservations.size();
    }

    class ReservationViewHolder extends RecyclerView.ViewHolder  {
        TextView nameView;
        TextView ipView;
        ImageButton overflowButton;

        ReservationViewHolder( View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.Textview_ipName);
            ipView = itemView.findViewById(R.id.Textview_ipValue);
            overflowButton = itemView.findViewById(R.id.overflow_ImageButton);
        }

    }
    /**
     * Inflates the port_forward_item menu into a popup anchored at the button, and shows it when
     * the button is clicked. Only the delete item posts an event, and every item click returns
     * true, marking it handled.
     */
    private void showOverflowMenu(ImageButton button, final DhcpReservation reservation) {
        final PopupMenu popup = new PopupMenu(activity, button);
        popup.getMenuInflater().inflate(R.menu.port_forward_item, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.delete) {
                    EventBus.post(new ReservationDeleteEvent(reservation));
                }
                return true;
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { popup.show(); }
        });
    }

    /**
     * Swaps the list reference, and the caller notifies the RecyclerView.
     */
    public void setReservations(List<DhcpReservation> reservations) {
        this.reservations = reservations;
    }
    /**
     * Static, so it is created without an adapter instance. The package-private constructor limits
     * creation to this package, and subscribers read the reservation through getReservation.
     */
    public static class ReservationDeleteEvent {
        private DhcpReservation reservation;

        ReservationDeleteEvent(DhcpReservation reservation) {
            this.reservation = reservation;
        }

        public DhcpReservation getReservation() {
            return reservation;
        }
    }
}
