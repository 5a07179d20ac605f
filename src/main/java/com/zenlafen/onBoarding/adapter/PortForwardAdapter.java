/*
 * Shows port-forward rules in a recycler view, one row per rule with its name and an
 * external-to-internal port summary. Tapping a row calls the listener passed to the constructor.
 * Each row's overflow menu offers delete, which is posted on the event bus as a PortForwardEvent
 * rather than handled here. The list is supplied by setPortForwards and counts as empty until
 * then.
 */
package com.zenlafen.onBoarding.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zenlafen.onBoarding.network.model.PortForward;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.kappa.R;

import java.util.List;

public class PortForwardAdapter extends RecyclerView.Adapter<PortForwardAdapter.PortForwardViewHolder> {

    /**
     * Needed for the popup menus; rows inflate from the parent's context instead.
     */
    private Context context;
    private List<PortForward> portForwards;
    /**
     * Passed into every bind; a null listener fails only when a row is tapped.
     */
    private OnPortForwardClickListener listener;

    public PortForwardAdapter(Context context, OnPortForwardClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public PortForwardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View nodeView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.port_assignment_item, parent, false);
        return new PortForwardViewHolder(nodeView);
    }

    @Override
    public void onBindViewHolder(PortForwardViewHolder holder, int position) {
        // Binds happen only for positions below getItemCount, so they never see a null list.
        holder.bind(portForwards.get(position), listener);
    }

    @Override
    public int getItemCount() {
        // The list is null until setPortForwards is called, which counts as zero rows.
        return portForwards == null ? 0 : portForwards.size();
    }

    public class PortForwardViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView portsText;
        public ImageButton overflowButton;

        public PortForwardViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.Textview_assignmentName);
            portsText = (TextView) itemView.findViewById(R.id.Textview_portsProtocol);
            overflowButton = (ImageButton) itemView.findViewById(R.id.overflow_ImageButton);
        }

        public void bind(PortForward portForward, OnPortForwardClickListener listener) {
            nameText.setText(portForward.name);
            // For example, external port 8080 and internal port 80 render as "8080 → 80, "
            // followed by the protocol's string form; a null protocol throws here.
            portsText.setText(portForward.externalPort + " → " + portForward.internalPort + ", "
                    + portForward.protocol.toString());
            // The listener captures this bind's rule, so recycled rows report the rule they now
            // show.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPortForwardClick(portForward);
                }
            });

            // A new popup is built on every bind and replaces the button's previous click
            // listener.
            showOverflowMenu(overflowButton, portForward);
        }
    }

    private void showOverflowMenu(ImageButton overflowButton, PortForward portForward) {
        PopupMenu popup = new PopupMenu(context, overflowButton);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.port_forward_item, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every item click is reported as handled, but only the delete item produces an
                // event.
                if (item.getItemId() == R.id.delete) {
                    EventBus.post(new PortForwardEvent(portForward));
                }
                return true;
            }
        });

        overflowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.show();
            }
        });
    }

    /**
     * Swaps the list reference without notifying; rows refresh only after the caller notifies the
     * adapter.
     */
    public void setPortForwards(List<PortForward> portForward) {
        this.portForwards = portForward;
    }

    public interface OnPortForwardClickListener {
        /**
         * @param portForward the clicked port forward
         */
        void onPortForwardClick(PortForward portForward);
    }

    /**
     * Carries to event-bus subscribers the rule whose delete item was chosen.
     */
    public static class PortForwardEvent {
        private PortForward portForward;

        public PortForwardEvent(PortForward portForward) {
            this.portForward = portForward;
        }

        public PortForward getPortForward() {
            return portForward;
        }
    }
}
