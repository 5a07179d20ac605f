/*
 * Shows a fixed array of pod names as a tappable list in which every row uses the item_pod_name
 * layout. A tap sends that row's current name and its text view to the hosting activity, and this
 * only happens when the host is a NameThisPodActivity.
 */
package com.zenlafen.onBoarding.activity.pod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.segment.analytics.Analytics;

import com.zenlafen.plume.kappa.R;

class ExistingPodAdapter extends RecyclerView.Adapter<ExistingPodAdapter.ExistingPodViewHolder>
{
    private static final String TAG = "com.zenlafen.onBoarding.activity.pod.w";

    private final Context context;
    /**
     * Supplies both the item count and each row's text, and is never replaced, so the list keeps
     * the contents it was built with.
     */
    private final String[] names;

    protected class ExistingPodViewHolder extends RecyclerView.ViewHolder
    {
        final TextView nameView;

        public ExistingPodViewHolder(View view)
        {
            super(view);

            nameView = view.findViewById(R.id.TextView_suggestedPodName);
        }
    }

    public ExistingPodAdapter(Context context, String[] names)
    {
        this.context = context;
        this.names = names;
    }

    @Override
    public ExistingPodViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pod_name, parent, false);

        return new ExistingPodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExistingPodViewHolder holder, int position)
    {
        holder.nameView.setText(names[position]);

        holder.nameView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The position is read when the tap happens rather than taken from the bind-time
                // parameter, so a row that has moved still reports its current index. A
                // NO_POSITION result, meaning the row is being removed or the data changed before
                // layout, makes the tap do nothing.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Under any other host the tap has no effect, and no analytics event is recorded.
                if (context instanceof NameThisPodActivity)
                {
                    ((NameThisPodActivity) context).saveName(holder.nameView,
                            names[holder.getAdapterPosition()]);

                    Analytics.with(context).track("User selects an existing pod to rename");
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return names.length;
    }
}
