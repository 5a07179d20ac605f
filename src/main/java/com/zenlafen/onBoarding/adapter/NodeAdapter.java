/*
 * Lists network nodes in a recycler view, one row per node, showing its name and a colour-coded
 * connection status. Tapping a row opens the node's detail screen, and each row can have an
 * overflow menu. setNodes swaps in the list, onBindViewHolder hands each node to its holder's
 * bindNode, and the holder builds that row's popup menu. Menu actions post a NodeEvent on the
 * event bus, launch troubleshooting, or show a delete dialog. That dialog's callback removes the
 * node from the shared list and notifies the adapter of that single row.
 */
package com.zenlafen.onBoarding.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivity2;
import com.zenlafen.onBoarding.activity.pod.PodDetailsActivity;
import com.zenlafen.onBoarding.activity.pod.PodTroubleshootingActivity;
import com.zenlafen.onBoarding.alert.NodeAlertCard;
import com.zenlafen.onBoarding.fragments.DeletePodDialogFragment;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Node;

import java.util.ArrayList;
import java.util.List;

public class NodeAdapter extends RecyclerView.Adapter<NodeAdapter.NodeViewHolder> {

    /**
     * Used to inflate rows, resolve colours and start activities.
     */
    private Context context;
    /**
     * Starts empty so counts and binds work before setNodes is called; the delete callback removes
     * entries from this same list object.
     */
    private List<Node> nodes;
    /**
     * Supplies the flags that hide the overflow button and that redirect deletion to a broadcast.
     */
    AppPreferences nodeActions;
    /**
     * Consulted only to decide whether a gateway node may offer delete.
     */
    PlumeFeatures accessPolicy;

    public NodeAdapter(Context context, AppPreferences nodeActions, PlumeFeatures accessPolicy) {
        this.context = context;
        this.nodeActions = nodeActions;
        this.accessPolicy = accessPolicy;
        nodes = new ArrayList<>();
    }

    /**
     * Replaces the list reference without any notify call, so the caller must trigger a refresh;
     * later deletions mutate the list passed in here.
     */
    public void setNodes(List<Node> nodes) {
        this.nodes = nodes;
    }

    @Override
    public NodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View nodeView = LayoutInflater.from(context).inflate(R.layout.item_pod, parent, false);
        return new NodeViewHolder(nodeView);
    }

    // Involves populating data into the item
    @Override
    public void onBindViewHolder(NodeViewHolder holder, int position) {
        Node node = nodes.get(position);
        holder.bindNode(node);
    }

    @Override
    public int getItemCount() {
        // A null list from setNodes counts as zero rows.
        if (nodes != null) {
            return nodes.size();
        }
        return 0;
    }

    /**
     * Looks up the row's views once per inflated item; bindNode reuses them each time the row is
     * recycled.
     */
    protected class NodeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView statusText;
        public ImageButton overflowButton;
        RelativeLayout podLayout;

        public NodeViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name_TextView);
            statusText = (TextView) itemView.findViewById(R.id.status_TextView);
            overflowButton = (ImageButton) itemView.findViewById(R.id.overflow_ImageButton);
            podLayout = (RelativeLayout) itemView.findViewById(R.id.RelativeLayout_pod);
        }

        /**
         * Shows the node's name and connection status and sets up the item's click handlers.
         *
         * @param node node shown by this item
         */
        public void bindNode(Node node) {
            nameText.setText(node.getName());
            // Connected with a poor-connection alert shows red "poor connection", and connected
            // without one shows grey "online". Any other state, null included, shows red
            // "offline".
            if (node.connectionState == SummaryResponse.ConnectionState.CONNECTED) {
                if (Node.getPoorConnectionAlert(node) != null) {
                    statusText.setText(R.string.poor_connection);
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.colorNegativeRed));
                }else {
                    statusText.setText(R.string.online);
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.colorGrey));
                }
            } else {
                statusText.setText(R.string.offline);
                statusText.setTextColor(ContextCompat.getColor(context, R.color.colorNegativeRed));
            }
            // When this preference is on, the button is hidden; otherwise a fresh popup is built
            // and wired to it on every bind.
            if (nodeActions.isSamsungEnabled()) {
                overflowButton.setVisibility(View.GONE);
            } else {
                showOverflowMenu(overflowButton, node, getAdapterPosition());
            }
            // Captures this bind's node, so a recycled row opens the node it currently shows.
            podLayout.setOnClickListener((view) -> {
                Intent intent = PodDetailsActivity.createIntent(context, node.id);
                context.startActivity(intent);
            });
        }

        private void showOverflowMenu(ImageButton overflowButton, Node node, int position) {
            // The menu is anchored to the button and aligned to its end edge.
            PopupMenu popup = new PopupMenu(context, overflowButton, Gravity.END);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.edit_delete, popup.getMenu());
            // Troubleshooting takes the poor-connection alert as its input, so it is offered only
            // when such an alert exists.
            if (Node.getPoorConnectionAlert(node) == null) {
                popup.getMenu().findItem(R.id.troubleshoot).setVisible(false);
            }
            // Delete stays visible for non-gateway nodes; for a gateway it also needs the policy
            // to allow gateway deletion.
            if (!accessPolicy.canDeleteGateway() && node.isGateway()) {
                popup.getMenu().findItem(R.id.delete_pod).setVisible(false);

            }
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.id.view_hardware_info:
                            EventBus.post(new NodeEvent(node));
                            return true;
                        case R.id.troubleshoot:
                            NodeAlertCard card = new NodeAlertCard();
                            card.alert = Node.getPoorConnectionAlert(node);
                            card.podName = node.getName();
                            PodTroubleshootingActivity.launch(context, card);
                            return true;
                        case R.id.delete_pod:
                            // With the shared auto-IP flag set, no dialog is shown; a broadcast is
                            // sent instead, and false reports the click as unhandled.
                            if (nodeActions.isAutoIpShared()) {
                                nodeActions.sendAutoIpBroadcast(context.getApplicationContext());
                                return false;
                            } else {
                                DeletePodDialogFragment dialog = DeletePodDialogFragment.newInstance(node);
                                // After deletion, the row is removed only if the node is still
                                // in the list.
                                dialog.setListener(() -> {
                                    int index = nodes.indexOf(node);
                                    if (index >= 0) {
                                        nodes.remove(index);
                                        notifyItemRemoved(index);
                                    }
                                });
                                // The cast throws ClassCastException unless the adapter was built
                                // with an OnBoardingActivity2 as its context.
                                dialog.show(((OnBoardingActivity2) context).getSupportFragmentManager(),
                                        "DELETE_POD_WARNING_DIALOG");
                            }
                            return true;
                    }
                    // Unknown menu ids are left unhandled.
                    return false;
                }
            });
            overflowButton.setOnClickListener((view) -> popup.show());
        }
    }

    /**
     * Posted for the hardware-info action, carrying the node of the row whose menu was used.
     */
    public static class NodeEvent {
        public Node node;

        public NodeEvent(Node node) {
            this.node = node;
        }
    }

}
