/*
 * Lists a location's DHCP reservations and deletes them on request. onResume calls refresh, and
 * loadData fetches the list for the stored user and location and hands it to onDataLoaded.
 * bindContentView shows a received list in the views that createContentView built. A delete
 * arrives as a ReservationDeleteEvent through an Otto bus subscription and calls the delete
 * endpoint with the reservation's MAC. On success the screen reloads the whole list rather than
 * removing the row locally.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.common.SwipeContentActivity;
import com.zenlafen.onBoarding.adapter.ReservationAdapter;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.model.DhcpReservation;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.squareup.otto.Subscribe;

import java.util.List;

public class DhcpReservationsActivity extends SwipeContentActivity<List<DhcpReservation>> {

    private static final String classTag = "com.zenlafen.onBoarding.activity.settings.DhcpReservationsActivity";

    private TextView existingLabel;
    private RecyclerView reservationList;
    private ReservationAdapter reservationAdapter;

    public static void start(Context origin) {
        Intent intent = new Intent(origin, DhcpReservationsActivity.class);
        origin.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar starts flat; the scroll listener below adds elevation only once the content
        // leaves the top.
        removeToolbarElevation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on screens opened from here show up after
        // returning.
        refresh();
    }

    @Override
    protected View createContentView(ViewGroup container) {
        View activityRoot = LayoutInflater.from(this).inflate(R.layout.activity_dhcp_reservations, container, false);

        reservationList = (RecyclerView) activityRoot.findViewById(R.id.RecyclerView_ipReservations);
        existingLabel = (TextView) activityRoot.findViewById(R.id.TextView_existing);

        reservationAdapter = new ReservationAdapter(this);
        reservationList.setAdapter(reservationAdapter);
        reservationList.setLayoutManager(new LinearLayoutManager(this));
        // Draws a one-dp divider under every row, including the last one, because of
        // showLastDivider.
        reservationList.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                .drawable(R.drawable.line_divider)
                .colorResId(R.color.grid_divider)
                .showLastDivider()
                .sizeResId(R.dimen.one_dp)
                .build());

        activityRoot.findViewById(R.id.LinearLayout_createNewIPReservation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectDeviceActivity.start(DhcpReservationsActivity.this);
                // Slides in from the right; onBackPressed plays the reverse pair when leaving.
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });

        NestedScrollView scrollView = (NestedScrollView) activityRoot.findViewById(R.id.root_layout);
        scrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // Only an offset of exactly zero counts as the top; any scroll, even by one
                    // pixel, adds elevation.
                    if (scrollY == 0) {
                        removeToolbarElevation();
                    } else {
                        addToolbarElevation();
                    }
                }
        );

        com.segment.analytics.Analytics.with(this).screen("Advanced Settings", "Advanced Settings - DHCP");
        return activityRoot;
    }

    @Override
    protected void bindContentView(View v, List<DhcpReservation> dhcpReservations) {
        // Both views are made visible on every bind, even when the list is empty.
        existingLabel.setVisibility(View.VISIBLE);
        reservationList.setVisibility(View.VISIBLE);
        // The adapter receives a whole new list, so every row is redrawn rather than just the
        // changed ones.
        reservationAdapter.setReservations(dhcpReservations);
        reservationAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        CustomerApiClient.getDhcpReservations(AppPrefs.getUserId(), AppPrefs.getLocationId(), new NetworkCallback<List<DhcpReservation>>() {
            @Override
            public void success(List<DhcpReservation> dhcpReservations) {
                onDataLoaded(dhcpReservations);
            }

            @Override
            public void apiError(ApiError error) {
                // An API error switches straight to the error state, while a transport failure
                // goes through onLoadError instead.
                Log.e(TAG, error.getMessage());
                DhcpReservationsActivity.this.showErrorState();
            }

            @Override
            public void failure(Throwable throwable) {
                // String.valueOf keeps the log call from receiving null when the throwable has no
                // message.
                Log.d(TAG, String.valueOf(throwable.getMessage()));
                onLoadError(throwable);
            }
        }, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // On Lollipop and later, the screen finishes through finishAfterTransition with the
        // slide-out animation; older versions use the default back behavior.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onDeleteDhcpReserveration(ReservationAdapter.ReservationDeleteEvent deleteEvent) {
        // Each delete event triggers exactly one delete request for the reservation it carries.
        deleteReservation(deleteEvent.getReservation());
    }

    private void deleteReservation(DhcpReservation reservation) {
        // The reservation is identified only by its mac field. The list returned on success is
        // ignored and refresh reloads instead. Errors are only logged, so the row stays on screen.
        CustomerApiClient.deleteDhcpReservation(AppPrefs.getUserId(), AppPrefs.getLocationId(), reservation.mac,
                new NetworkCallback<List<DhcpReservation>>() {
                    @Override
                    public void success(List<DhcpReservation> dhcpReservations) {
                        refresh();
                    }

                    @Override
                    public void apiError(ApiError error) {
                        Log.e(TAG, error.getMessage());
                    }

                    @Override
                    public void failure(Throwable throwable) {
                        Log.e(TAG, String.valueOf(throwable.getMessage()));
                    }
                }, this);
    }
}
