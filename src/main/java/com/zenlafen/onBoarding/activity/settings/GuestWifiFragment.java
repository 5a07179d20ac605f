/*
 * Shows a list of access zones in a RecyclerView under an HTML-formatted description. The zone
 * list travels in the arguments Bundle: newInstance wraps it with Parceler under "ARG_DEVICES" and
 * onCreateView unwraps it, so the fragment must be built through newInstance. The view and adapter
 * are built once and kept, and setZones then replaces the adapter's list in place.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zenlafen.onBoarding.adapter.AccessZoneAdapter;
import com.zenlafen.onBoarding.network.model.AccessZone;
import com.zenlafen.plume.kappa.R;

import java.util.List;

public class GuestWifiFragment extends Fragment {

    public static GuestWifiFragment newInstance(List<AccessZone> zones) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_DEVICES", org.parceler.Parcels.wrap(zones));
        GuestWifiFragment fragment = new GuestWifiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View rootView;

    private AccessZoneAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the kept view and adapter instead of inflating again, so the zones in
        // the arguments are read only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_guest_wifi, container, false);

            Context c = getContext();
            List<AccessZone> zones = org.parceler.Parcels.unwrap(getArguments().getParcelable("ARG_DEVICES"));

            TextView guestDescView = rootView.findViewById(R.id.TextView_zoneDesc);
            guestDescView.setText(Html.fromHtml(getString(R.string.guests_desc)));

            adapter = new AccessZoneAdapter(c, zones);

            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerView_deviceGroups);
            recyclerView.setLayoutManager(new LinearLayoutManager(c));
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).drawable(R.drawable.line_divider).colorResId(R.color.grid_divider).build());
            recyclerView.setAdapter(adapter);
        }
        return rootView;
    }

    public void setZones(List<AccessZone> zones) {
        // Before the first onCreateView the adapter is null, so the list passed here is dropped
        // and the list from the arguments is shown instead.
        if (adapter != null) {
            adapter.setZones(zones);
            adapter.notifyDataSetChanged();
        }
    }
}
