/*
 * Shows each key of one access zone as a row, handing each row's views and content to its own
 * PasswordCardPresenter. setZone only swaps the zone without notifying, and the row count is read
 * from zone.keys at every getItemCount call.
 */
package com.zenlafen.onBoarding.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlafen.onBoarding.network.model.AccessZone;
import com.zenlafen.onBoarding.view.PasswordCardPresenter;
import com.zenlafen.plume.kappa.R;

public class PasswordAdapter extends RecyclerView.Adapter<PasswordAdapter.PasswordViewHolder> {

    private AccessZone zone;
    private final Context context;

    public PasswordAdapter(Context context, AccessZone zone) {
        this.zone = zone;
        this.context = context;
    }

    public void setZone(final AccessZone zone) {
        this.zone = zone;
    }

    @NonNull
    @Override
    public PasswordViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View rowView = LayoutInflater.from(context).inflate(R.layout.password_item, parent, false);
        return new PasswordViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull final PasswordViewHolder holder, final int position) {
        // position indexes zone.keys directly, and the zone is passed along with its key.
        holder.rowView.bind(zone.keys.get(position), zone);
    }

    @Override
    public int getItemCount() {
        // The zone itself must not be null, while a null key list means no rows.
        return this.zone.keys == null ? 0 : this.zone.keys.size();
    }

    public class PasswordViewHolder extends RecyclerView.ViewHolder {
        /**
         * Initialised after super(v) and before the constructor body runs bindViews, using the
         * adapter's context.
         */
        private final PasswordCardPresenter rowView = new PasswordCardPresenter(context);

        public PasswordViewHolder(View v) {
            super(v);
            rowView.bindViews(v);
        }
    }
}
