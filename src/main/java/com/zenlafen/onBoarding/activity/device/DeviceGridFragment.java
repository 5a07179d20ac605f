package com.zenlafen.onBoarding.activity.device;

import a.b.b.b_2;
import a.b.d.e_2;
import a.b.d.i;
import a.b.m;
import a.b.p;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.f.a.c_2;
import com.zenlafen.onBoarding.adapter.DeviceCardAdapter;
import com.zenlafen.onBoarding.activity.settings.WifiSettingsActivity;
import com.zenlafen.onBoarding.network.ConnectionException;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.model.AccessZone;
import com.zenlafen.onBoarding.network.model.Alert;
import com.zenlafen.onBoarding.network.model.Freeze;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.onBoarding.view.GridRecyclerView;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.f;

/**
 * One page of devices, showing only those on a single access zone.
 */
public class DeviceGridFragment extends Fragment {
    private static final String TAG = "ap";

    @Inject
    CustomerRepository customerRepository;

    private GridRecyclerView deviceGrid;
    private LinearLayout emptyState;

    private DeviceCardAdapter deviceAdapter;
    private AccessZone.Type accessZoneType;
    private b_2 subscription;
    private List<UserDevice> devices;

    /**
     * The zone type lives in the arguments, so it survives re-creation of the fragment.
     * onCreateView reads it back under the same key.
     */
    public static DeviceGridFragment newInstance(AccessZone.Type accessZoneType) {
        DeviceGridFragment fragment = new DeviceGridFragment();
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_ACCESS_ZONE_TYPE", f.a(accessZoneType));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((PlumeApplication) getActivity().getApplication()).getAppComponent().a(this);
        accessZoneType = f.a(getArguments().getParcelable("EXTRA_ACCESS_ZONE_TYPE"));
        View view = inflater.inflate(R.layout.fragment_device_grid, container, false);
        emptyState = (LinearLayout) view.findViewById(R.id.LinearLayout_emptyState);
        TextView wifiInfoView = (TextView) view.findViewById(R.id.TextView_wifiInfo);
        deviceGrid = (GridRecyclerView) view.findViewById(R.id.RecyclerView_devices);
        TextView openSettingsView = (TextView) view.findViewById(R.id.TextView_openWifiSettings);

        deviceAdapter = new DeviceCardAdapter(getActivity());
        deviceGrid.setAdapter(deviceAdapter);
        deviceGrid.setNestedScrollingEnabled(true);
        // Adds two divider decorations built from the same drawable, color and one-dp size.
        setupDecorations(deviceGrid);

        // The zone name goes into the header text.
        wifiInfoView.setText(getString(R.string.devices_connected_to_zone, accessZoneType.toString()));
        openSettingsView.setOnClickListener(view1 -> {
            WifiSettingsActivity.showAutoLoginPrompt(getContext());
            com.e.a.a_2.a(getContext()).a("Wi-Fi - Interest");
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (deviceGrid != null) deviceGrid.setLayoutFrozen(false);
        // A fresh NETWORK_ONLY fetch runs on every resume. The result is narrowed to this page's
        // zone before it is delivered.
        subscription = customerRepository.getDevices(CustomerRepository.CachePolicy.NETWORK_ONLY)
                .b(a.b.i.a_2.b())
                .a((a.b.d.f<List<UserDevice>, p<List<UserDevice>>>) devices -> m.a(devices)
                        .a((i<UserDevice>) device -> device.accessZoneType == accessZoneType)
                        .j()
                        .c())
                .a(a.b.a.b.a_2.a())
                .a((e_2<List<UserDevice>>) this::updateDevices, (e_2<Throwable>) e -> {
                    // Connection failures are not sent to crash reporting. All other errors are.
                    if (!(e instanceof ConnectionException)) {
                        com.crashlytics.android.a_2.a(e);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Freezes the layout and ends the fetch while the page is not visible. onResume undoes
        // both.
        if (deviceGrid != null) deviceGrid.setLayoutFrozen(true);
        subscription.a();
    }

    private void setupDecorations(GridRecyclerView gridView) {
        gridView.a(((com.f.a.b_2.a_2) new com.f.a.b_2.a_2(getActivity())
                .c(R.drawable.line_divider)
                .b(R.color.grid_divider)
                .a()
                .e(R.dimen.one_dp))
                .c());

        gridView.a(((c_2.a_2) new c_2.a_2(getActivity())
                .b(R.color.grid_divider)
                .c(R.drawable.line_divider)
                .a()
                .e(R.dimen.one_dp))
                .c());
    }

    private void updateDevices(List<UserDevice> result) {
        // An empty list hides the grid and shows the empty state. A non-empty list does the
        // opposite.
        if (result.isEmpty()) {
            emptyState.setVisibility(View.VISIBLE);
            deviceGrid.setVisibility(View.GONE);
        } else {
            deviceGrid.setVisibility(View.VISIBLE);
            emptyState.setVisibility(View.GONE);
        }
        devices = result;
        if (deviceAdapter != null) {
            deviceAdapter.setDevices(devices);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The position indexes the list last delivered by updateDevices. Nothing happens before the
     * first load.
     */
    public void updateDevice(int position, String nickname, String iconName, ArrayList<Alert> alerts, Freeze freeze) {
        if (devices == null) return;

        UserDevice device = devices.get(position);
        // A null nickname keeps the old one. The icon, alerts and freeze are replaced even when
        // null.
        if (nickname != null) device.nickname = nickname;
        device.icon = iconName;
        device.alerts = alerts;
        device.freeze = freeze;

        if (deviceAdapter != null) deviceAdapter.notifyItemChanged(position);
    }
}
