/*
 * Lists the devices for the stored user and location and opens NewDeviceReservationActivity either
 * for a tapped device or, through the new-device row, with null. onResume calls refresh, and
 * loadData requests the device list from CustomerApiClient. A successful response goes to
 * onDataLoaded, API errors go to showErrorState, and transport failures go to onLoadError.
 * bindContentView pushes a response's devices into the adapter created in createContentView, so
 * the content view must exist before any response is bound or adapter is still null. Forward
 * navigation slides left and back navigation slides right.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.common.SwipeContentActivity;
import com.zenlafen.onBoarding.adapter.DeviceSelectAdapter;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.response.GetDevicesResponse;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;

public class SelectDeviceActivity extends SwipeContentActivity<GetDevicesResponse> {
    private static final String TAG = "com.zenlafen.onBoarding.activity.settings.SelectDeviceActivity";

    private DeviceSelectAdapter adapter;
    private TextView emptyView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectDeviceActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from a reservation screen refetches the device
        // list.
        refresh();
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        View v = LayoutInflater.from(this).inflate(R.layout.activity_select_device, parent, false);

        RecyclerView listView = (RecyclerView) v.findViewById(R.id.RecyclerView_connectedDevices);
        emptyView = (TextView) v.findViewById(R.id.TextView_noConnectedDevicesText);

        v.findViewById(R.id.LinearLayout_newDevice)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes null in place of a UserDevice, using the same entry point that a
                        // tapped list row uses.
                        NewDeviceReservationActivity.start(SelectDeviceActivity.this, null);

                        // Called right after startActivity so that this slide pair applies to that
                        // launch; onBackPressed uses the mirror pair.
                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    }
                });

        // Row taps arrive here with the chosen UserDevice; the adapter has no devices until
        // bindContentView sets them.
        adapter = new DeviceSelectAdapter(new DeviceSelectAdapter.OnDeviceSelectListener() {
            @Override
            public void onDeviceSelected(UserDevice device) {
                NewDeviceReservationActivity.start(SelectDeviceActivity.this, device);

                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(this));

        //Add a divider
        RecyclerView.ItemDecoration decoration = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                .drawable(R.drawable.line_divider)
                .colorResId(R.color.grid_divider)
                .showLastDivider()
                .sizeResId(R.dimen.one_dp)
                .build();
        listView.addItemDecoration(decoration);

        adapter.notifyDataSetChanged();

        // Records a screen view each time the content view is built.
        com.segment.analytics.Analytics.with(this).screen("Advanced Settings", "Advanced Settings - Select Device");

        return v;
    }

    @Override
    protected void loadData() {
        // The request is scoped by the user and location ids saved in AppPrefs; this activity is
        // also passed as the last argument.
        CustomerApiClient.getDevices(AppPrefs.getUserId(), AppPrefs.getLocationId(), new NetworkCallback() {
            @Override
            public void success(Object responseData) {
                // The cast assumes the client delivers a GetDevicesResponse for this call.
                onDevicesResponse((GetDevicesResponse) responseData);
            }

            @Override
            public void apiError(ApiError apiError) {
                // API errors and transport failures take different paths: this one shows the error
                // state, and failure hands the Throwable to onLoadError.
                Log.e(TAG, apiError.getMessage());
                showErrorState();
            }

            @Override
            public void failure(Throwable error) {
                // String.valueOf turns a null exception message into "null", because Log.d rejects
                // a null message.
                Log.d(TAG, String.valueOf(error.getMessage()));
                onLoadError(error);
            }

            public void onDevicesResponse(GetDevicesResponse response) {
                onDataLoaded(response);
            }
        }, this);
    }

    @Override
    protected void bindContentView(View view, GetDevicesResponse response) {
        // response.devices must be non-null; an empty list clears the rows and shows the empty
        // message instead.
        adapter.setDevices(response.devices);
        adapter.notifyDataSetChanged();

        if (response.devices.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow is routed through onBackPressed, so it gets the same exit
            // animation as the system back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // From Lollipop on, finishAfterTransition plays any activity exit transition before
        // finishing, and the slide-right pair replaces the default animation; older versions use
        // the default back handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        } else {
            super.onBackPressed();
        }
    }
}
