/*
 * Lists Node objects by nickname so the user can pick one. A tap passes the chosen node and its
 * adapter position to the hosting WhichPodActivity. setNodes can swap in a new list, but it does
 * not notify the RecyclerView, so the caller has to trigger a refresh for the new rows to appear.
 */
package com.zenlafen.onBoarding.activity.pod;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.segment.analytics.Analytics;

import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Node;

import java.util.ArrayList;

class SuggestedNameAdapter extends RecyclerView.Adapter<SuggestedNameAdapter.SuggestedNameViewHolder>
{
    private static final String TAG = "com.zenlafen.onBoarding.activity.pod.v";

    private final Context context;
    /**
     * This field is not final so that setNodes can replace it. getItemCount, binding and the click
     * handler all read whichever list is current at the time.
     */
    private ArrayList<Node> nodes;

    protected class SuggestedNameViewHolder extends RecyclerView.ViewHolder
    {
        final TextView nameView;

        public SuggestedNameViewHolder(View view)
        {
            super(view);

            nameView = view.findViewById(R.id.TextView_suggestedPodName);
        }
    }

    public SuggestedNameAdapter(Context context, ArrayList<Node> nodes)
    {
        this.context = context;
        this.nodes = nodes;
    }

    @Override
    public SuggestedNameViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pod_name, parent, false);

        return new SuggestedNameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuggestedNameViewHolder holder, int position)
    {
        holder.nameView.setText(nodes.get(position).nickname);
        // Every bind sets the same background color, so a recycled view always shows it no matter
        // which row it held before.
        holder.nameView.setBackgroundColor(ContextCompat.getColor(context, R.color.white_10));

        holder.nameView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The position is captured once and used for both the list lookup and the
                // callback, so the node and the index passed on always refer to the same row.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION)
                {
                    return;
                }
                // Under any host other than WhichPodActivity the tap does nothing.
                if (context instanceof WhichPodActivity)
                {
                    ((WhichPodActivity) context).selectPod(nodes.get(adapterPosition),
                            adapterPosition);

                    Analytics.with(context).track("User selects a suggested name from the list");
                }
            }
        });
    }

    /**
     * Only the reference changes, so getItemCount reports the new size at once. Rows already on
     * screen keep their old text until the adapter is notified.
     */
    public void setNodes(ArrayList<Node> nodes)
    {
        this.nodes = nodes;
    }

    @Override
    public int getItemCount()
    {
        return nodes.size();
    }
}
