/*
 * Bottom sheet that shows which devices use one password. newInstance wraps the Password with
 * Parceler into the fragment arguments. onCreateView unwraps it and fills a title, an empty-state
 * label and a RecyclerView driven by GuestDeviceAdapter2.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlafen.onBoarding.adapter.GuestDeviceAdapter2;
import com.zenlafen.onBoarding.network.model.Password;
import com.zenlafen.plume.kappa.R;

import org.parceler.Parcels;

/**
 * Bottom sheet listing the devices connected with one password. A tap on a device is posted by the
 * adapter and handled by the host.
 */
public class PasswordDevicesSheet extends BottomSheetDialogFragment {

    /**
     * Keeping the password in the arguments lets the sheet rebuild itself after recreation. A
     * sheet built without this factory has null arguments, and onCreateView then fails.
     */
    public static PasswordDevicesSheet newInstance(Password password) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_PASSWORD", Parcels.wrap(password));
        PasswordDevicesSheet sheet = new PasswordDevicesSheet();
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Password password = Parcels.unwrap(getArguments().getParcelable("ARG_PASSWORD"));

        View view = inflater.inflate(R.layout.password_devices_sheet, container, false);

        TextView titleView = (TextView) view.findViewById(R.id.TextView_title);
        // The title formats the password's encryptionKey into the devices_using_x string.
        titleView.setText(getString(R.string.devices_using_x, password.encryptionKey));

        TextView emptyView = (TextView) view.findViewById(R.id.TextView_noDevices);
        // The empty label is shown only when getDeviceCount is 0. The list still receives an
        // adapter over password.devices either way.
        emptyView.setVisibility(password.getDeviceCount() == 0 ? View.VISIBLE : View.GONE);

        RecyclerView devicesList = (RecyclerView) view.findViewById(R.id.RecyclerView_devices);
        devicesList.setLayoutManager(new LinearLayoutManager(getContext()));
        devicesList.setAdapter(new GuestDeviceAdapter2(getContext(), password.devices));
        return view;
    }
}
