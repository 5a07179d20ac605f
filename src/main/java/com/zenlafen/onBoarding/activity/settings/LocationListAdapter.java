/*
 * Fills a RecyclerView with one row per Location, each showing a "switch to" label, an optional
 * options icon and a status line taken from the location's summary. Taps on a row and on its
 * options icon are pushed into two PublishSubjects that callers subscribe to, so the adapter needs
 * no listener interface of its own. setLocations swaps in a new list and redraws every row; until
 * it is called the list shows nothing.
 */
package com.zenlafen.onBoarding.activity.settings;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Location;

import java.util.List;

public class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.LocationViewHolder> {

    private Context context;
    /**
     * Only isSamsungEnabled is read from it, to decide whether a row gets the options icon.
     */
    private AppPreferences membershipCallback;

    /**
     * These are hot subjects: a click emitted before anyone subscribes is lost, and each
     * subscriber sees only the clicks that come after it subscribed.
     */
    private PublishSubject<Location> onLocationClick = PublishSubject.create();
    private PublishSubject<Location> onOptionsClick = PublishSubject.create();

    private List<Location> locations;

    public LocationListAdapter(Context context, AppPreferences membershipCallback) {
        this.context = context;
        this.membershipCallback = membershipCallback;
    }

    /**
     * Keeps the caller's list by reference and redraws all rows; passing null shows zero rows
     * because getItemCount guards against it.
     */
    public void setLocations(List<Location> locations) {
        this.locations = locations;
        notifyDataSetChanged();
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.location_item, parent, false);
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        // Position is always below getItemCount, so a null list never reaches get here.
        holder.bind(locations.get(position));
    }

    @Override
    public int getItemCount() {
        return locations == null ? 0 : locations.size();
    }

    public Observable<Location> getOnLocationClicks() {
        return onLocationClick;
    }

    /**
     * Returns the subject itself rather than an Observable view of it, so callers can also push
     * locations into it.
     */
    public PublishSubject<Location> getOnOptionsClicks() {
        return onOptionsClick;
    }

    class LocationViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView statusText;
        private ImageView optionsIcon;
        private ColorStateList defaultStatusColors;

        public LocationViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.TextView_name);
            statusText = (TextView) itemView.findViewById(R.id.TextView_status);
            optionsIcon = (ImageView) itemView.findViewById(R.id.ImageView_options);
            // Captured once from the inflated layout so bind can restore the original color on a
            // recycled row.
            defaultStatusColors = statusText.getTextColors();
        }

        void bind(final Location location) {
            nameText.setText(String.format(context.getResources().getString(R.string.switch_to), location.getName()));

            // The listener captures this row's location and rebinding replaces it, so a recycled
            // row never fires for its previous item.
            itemView.setOnClickListener(view -> onLocationClick.onNext(location));
            if (!membershipCallback.isSamsungEnabled()) {
                optionsIcon.setVisibility(View.VISIBLE);
                optionsIcon.setOnClickListener(view -> onOptionsClick.onNext(location));
            }

            // Status is "setup incomplete" unless the location is provisioned and onboarding is
            // complete. After that it is "offline" unless the gateway is CONNECTED. With no
            // summary, the status text is left empty.
            statusText.setText("");
            // Reset before the checks below because holders are reused: a row that was red for an
            // offline location would otherwise stay red when rebound to a healthy one.
            statusText.setTextColor(defaultStatusColors);
            if (location.getSummary() != null) {
                if (location.getSummary().wifiNetworkProvisioned &&
                        location.getSummary().onboardingStatus == SummaryResponse.OnboardingStatus.ON_BOARDING_COMPLETE) {
                    if (location.getSummary().gatewayConnectionState != SummaryResponse.ConnectionState.CONNECTED) {
                        statusText.setText(R.string.offline);
                        statusText.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.colorNegativeRed));
                    } else {
                        statusText.setText(R.string.all_is_well);
                    }
                } else {
                    statusText.setText(R.string.setup_incomplete);
                    statusText.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.colorNegativeRed));
                }
            }
        }
    }
}
