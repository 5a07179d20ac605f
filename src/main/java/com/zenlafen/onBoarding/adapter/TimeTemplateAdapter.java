/*
 * Shows time templates as a single-choice list: the selected row gets a highlight colour and a
 * bordered background, the others a plain style. Tapping a different row moves the selection,
 * redraws every row and posts a TemplateSelectedEvent with the new position.
 */
package com.zenlafen.onBoarding.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlafen.onBoarding.network.model.TimeTemplate;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.kappa.R;

import java.util.List;

public class TimeTemplateAdapter extends RecyclerView.Adapter<TimeTemplateAdapter.TimeTemplateViewHolder> {

    private final List<TimeTemplate> templates;
    private Context context;
    /**
     * An index into templates; a value outside the list, such as -1, leaves no row highlighted.
     */
    private int selectedPosition = 0;

    /**
     * @param list            Time template list available
     * @param context         application or activity context
     * @param selectedTemplate position of the selected option
     */
    public TimeTemplateAdapter(List<TimeTemplate> list, Context context, int selectedTemplate) {
        templates = list;
        this.context = context;
        this.selectedPosition = selectedTemplate;
    }

    @Override
    public TimeTemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.time_template_item, parent, false);
        return new TimeTemplateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimeTemplateViewHolder holder, int position) {
        holder.nameText.setText(templates.get(position).getName(context));
        holder.nameText.setOnClickListener((view) -> {
            // The position is read at tap time, not bind time, so a row shifted by later changes
            // still reports its current index. Tapping the row that is already selected does
            // nothing and posts no event.
            if (selectedPosition != holder.getAdapterPosition()) {
                selectedPosition = holder.getAdapterPosition();
                // A full refresh is needed because both the old and the new row change style; e.g.
                // moving from 0 to 2 restyles rows 0 and 2.
                notifyDataSetChanged();
                EventBus.post(new TemplateSelectedEvent(selectedPosition));
            }
        });

        // Each bind sets both colour and background in both branches, so a recycled row never
        // keeps a stale highlight.
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.colorCustomFreezeDefault));
            holder.nameText.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_corners_border));
        } else {
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.colorPurpleDark));
            holder.nameText.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_corners_transparent));
        }
    }

    @Override
    public int getItemCount() {
        return templates != null ? templates.size() : 0;
    }

    /**
     * An inner class, so each instance holds a reference to this adapter; subscribers read only
     * position.
     */
    public class TemplateSelectedEvent {
        public int position;

        TemplateSelectedEvent(int position) {
            this.position = position;
        }
    }

    class TimeTemplateViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        public TimeTemplateViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.TextView_templateName);
        }
    }
}
