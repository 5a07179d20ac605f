/*
 * Shows a grid of the devices that belong to one access zone, whose type is passed in through
 * newInstance. On every resume it requests the device list, keeps only devices of this zone, and
 * hands the result to updateDevices on the main thread. updateDevices switches between the grid
 * and an empty-state view and feeds the adapter. On pause the layout is frozen and the request is
 * disposed, so no result arrives after the fragment leaves the foreground. updateDevice lets the
 * host patch one loaded device in place and redraw only its card.
 */
package com.zenlafen.onBoarding.activity.device;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;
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

import org.parceler.Parcels;

public class DeviceGridFragment extends Fragment {
    private static final String TAG = "ap";

    @Inject
    CustomerRepository customerRepository;

    private GridRecyclerView deviceGrid;
    private LinearLayout emptyState;

    private DeviceCardAdapter deviceAdapter;
    private AccessZone.Type accessZoneType;
    private Disposable subscription;
    /**
     * Holds the last filtered list given to the adapter. It stays null until the first load, which
     * updateDevice checks.
     */
    private List<UserDevice> devices;

    public static DeviceGridFragment newInstance(AccessZone.Type accessZoneType) {
        DeviceGridFragment fragment = new DeviceGridFragment();
        Bundle args = new Bundle();
        // Wrapped with Parceler so the zone type survives fragment recreation; onCreateView reads
        // it back from the same key.
        args.putParcelable("EXTRA_ACCESS_ZONE_TYPE", Parcels.wrap(accessZoneType));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((PlumeApplication) getActivity().getApplication()).getAppComponent().inject(this);
        accessZoneType = Parcels.unwrap(getArguments().getParcelable("EXTRA_ACCESS_ZONE_TYPE"));
        View view = inflater.inflate(R.layout.fragment_device_grid, container, false);
        emptyState = (LinearLayout) view.findViewById(R.id.LinearLayout_emptyState);
        TextView wifiInfoView = (TextView) view.findViewById(R.id.TextView_wifiInfo);
        deviceGrid = (GridRecyclerView) view.findViewById(R.id.RecyclerView_devices);
        TextView openSettingsView = (TextView) view.findViewById(R.id.TextView_openWifiSettings);

        deviceAdapter = new DeviceCardAdapter(getActivity());
        deviceGrid.setAdapter(deviceAdapter);
        deviceGrid.setNestedScrollingEnabled(true);
        setupDecorations(deviceGrid);

        // The zone's toString value fills the format string of the info text.
        wifiInfoView.setText(getString(R.string.devices_connected_to_zone, accessZoneType.toString()));
        // Opens the Wi-Fi settings screen and records an analytics event for it.
        openSettingsView.setOnClickListener(view1 -> {
            WifiSettingsActivity.start(getContext());
            com.segment.analytics.Analytics.with(getContext()).track("Wi-Fi - Interest");
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the freeze applied in onPause so the grid lays out again.
        if (deviceGrid != null) deviceGrid.setLayoutFrozen(false);
        // Requests the list with the NETWORK_ONLY policy each time the fragment resumes. flatMap
        // splits each emitted list, keeps devices whose accessZoneType equals this page's type,
        // and gathers them back into one list. Example: [HOME a, GUEST b, HOME c] gives [a, c] on
        // the HOME page, [b] on GUEST, and an empty list on INTERNET_ONLY, which shows the empty
        // state.
        subscription = customerRepository.getDevices(CustomerRepository.CachePolicy.NETWORK_ONLY)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap((io.reactivex.functions.Function<List<UserDevice>, ObservableSource<List<UserDevice>>>) devices -> Observable.fromIterable(devices)
                        .filter((Predicate<UserDevice>) device -> device.accessZoneType == accessZoneType)
                        .toList()
                        .toObservable())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<List<UserDevice>>) this::updateDevices, (Consumer<Throwable>) e -> {
                    // ConnectionException errors are dropped silently and any other error is
                    // logged to Crashlytics. In both cases the grid keeps whatever it showed
                    // before.
                    if (!(e instanceof ConnectionException)) {
                        com.crashlytics.android.Crashlytics.logException(e);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (deviceGrid != null) deviceGrid.setLayoutFrozen(true);
        // subscription is set in onResume, which always runs before onPause. Disposing it stops
        // updateDevices from touching views after the pause.
        subscription.dispose();
    }

    private void setupDecorations(GridRecyclerView gridView) {
        // Adds one-dp horizontal and vertical dividers, each including the last one, so every card
        // is outlined like a grid.
        gridView.addItemDecoration(((com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder) new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity())
                .drawable(R.drawable.line_divider)
                .colorResId(R.color.grid_divider)
                .showLastDivider()
                .sizeResId(R.dimen.one_dp))
                .build());

        gridView.addItemDecoration(((VerticalDividerItemDecoration.Builder) new VerticalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.grid_divider)
                .drawable(R.drawable.line_divider)
                .showLastDivider()
                .sizeResId(R.dimen.one_dp))
                .build());
    }

    private void updateDevices(List<UserDevice> result) {
        if (result.isEmpty()) {
            emptyState.setVisibility(View.VISIBLE);
            deviceGrid.setVisibility(View.GONE);
        } else {
            deviceGrid.setVisibility(View.VISIBLE);
            emptyState.setVisibility(View.GONE);
        }
        // Keeps the same list the adapter shows, so positions passed to updateDevice index the
        // filtered list.
        devices = result;
        if (deviceAdapter != null) {
            deviceAdapter.setDevices(devices);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    public void updateDevice(int position, String nickname, String iconName, ArrayList<Alert> alerts, Freeze freeze) {
        if (devices == null) return;

        // position is an index into the filtered list for this zone; an index outside it throws
        // IndexOutOfBoundsException.
        UserDevice device = devices.get(position);
        // A null nickname keeps the current one, while icon, alerts and freeze are overwritten
        // even when null.
        if (nickname != null) device.nickname = nickname;
        device.icon = iconName;
        device.alerts = alerts;
        device.freeze = freeze;

        // Redraws only the changed card instead of the whole grid.
        if (deviceAdapter != null) deviceAdapter.notifyItemChanged(position);
    }
}
