/*
 * RecyclerView adapter that lists pods with their firmware-update state, one row per NodeFwInfo.
 * setPodInfos swaps in a new list and redraws everything. Each row then takes its status text, an
 * optional drawable below that text, and its pod icon from resource ids held in the item's state.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlafen.onBoarding.api.NodeFwInfo;
import com.zenlafen.plume.kappa.R;

import java.util.List;

public class PodUpdateAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Null until setPodInfos is first called. The list is held by reference, so later changes made
     * to it outside show only after another notify.
     */
    private List<NodeFwInfo> podInfos;

    public PodUpdateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPodViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPodViewHolder((PodUpdateViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // An unset list shows as empty instead of failing.
        return podInfos == null ? 0 : podInfos.size();
    }

    public PodUpdateViewHolder createPodViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching to the parent; RecyclerView adds it itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_pod_update,
            parent, false);
        return new PodUpdateViewHolder(v);
    }

    public void bindPodViewHolder(PodUpdateViewHolder holder, int position) {
        NodeFwInfo info = podInfos.get(position);
        holder.statusText.setText(context.getString(info.state.statusRes));
        // A lineIndicator of 0 means no drawable. Passing null then clears any drawable a recycled
        // row still carried; any other value is loaded and placed below the status text.
        Drawable lineDrawable = info.state.lineIndicator == 0 ? null : ContextCompat.getDrawable(context, info.state.lineIndicator);
        holder.statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, lineDrawable);
        holder.podIcon.setImageResource(info.state.podIndicator);
    }

    public void setPodInfos(List<NodeFwInfo> podInfos) {
        this.podInfos = podInfos;
        // Rebinds every visible row at once, with no per-item change animations.
        this.notifyDataSetChanged();
    }

    public static class PodUpdateViewHolder extends RecyclerView.ViewHolder {
        final TextView statusText;
        final ImageView podIcon;

        public PodUpdateViewHolder(View itemView) {
            super(itemView);
            statusText = itemView.findViewById(R.id.TextView_updateStatus);
            podIcon = itemView.findViewById(R.id.ImageView_podState);
        }
    }
}
