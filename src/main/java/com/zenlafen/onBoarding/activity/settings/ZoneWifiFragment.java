package com.zenlafen.onBoarding.activity.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zenlafen.onBoarding.adapter.PasswordAdapter;
import com.zenlafen.onBoarding.network.model.AccessZone;
import com.zenlafen.plume.kappa.R;

/**
 * Tab page listing the passwords of one zone, home or internet-only, in a divided RecyclerView.
 */
public class ZoneWifiFragment extends Fragment {

    public static ZoneWifiFragment newInstance(AccessZone zone) {
        Bundle args = new Bundle();
        // Kept in the arguments so the zone is still there if the fragment is recreated.
        args.putParcelable("ARG_ZONE", org.parceler.Parcels.wrap(zone));
        ZoneWifiFragment fragment = new ZoneWifiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View rootView;

    private PasswordAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // As in GuestWifiFragment, the view is built once; later zones come through updateZone.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_zone_wifi, container, false);

            Context c = getContext();
            AccessZone zone = org.parceler.Parcels.unwrap(getArguments().getParcelable("ARG_ZONE"));

            TextView zoneDescView = rootView.findViewById(R.id.TextView_zoneDesc);
            zoneDescView.setText(zone.type == AccessZone.Type.INTERNET_ONLY ? R.string.internet_only_desc : R.string.home_desc);

            adapter = new PasswordAdapter(c, zone);

            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerView_passwords);
            recyclerView.setLayoutManager(new LinearLayoutManager(c));
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(c).drawable(R.drawable.line_divider).colorResId(R.color.grid_divider).build());
            recyclerView.setAdapter(adapter);
        }
        return rootView;
    }

    public void updateZone(AccessZone zone) {
        // Before the first onCreateView the zone goes to the arguments, which onCreateView reads.
        if (adapter != null) {
            adapter.setZone(zone);
            adapter.notifyDataSetChanged();
        } else {
            getArguments().putParcelable("ARG_ZONE", org.parceler.Parcels.wrap(zone));
        }
    }
}
