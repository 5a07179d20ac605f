package com.zenlafen.onBoarding.fragments;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import javax.inject.Inject;

/**
 * Bottom sheet of device actions. Edit and assign go to callers through their subjects; only
 * unassign calls customerApi here.
 */
public class DeviceDetailsBottomSheet extends BottomSheetDialogFragment {
    private a.b.j.b_2 editNameSubject = a.b.j.b_2.b();
    private a.b.j.b_2 assignDeviceSubject = a.b.j.b_2.b();
    private a.b.j.b_2 unassignCompletedSubject = a.b.j.b_2.b();
    private a.b.b.b_2 unassignSubscription;
    private String personId;
    private String deviceId;

    @Inject
    CustomerApi customerApi;

    @Inject
    AppPreferences identity;


    public static DeviceDetailsBottomSheet newInstance() {
        return new DeviceDetailsBottomSheet();
    }

    /**
     * Must be called before the view is created, because a null personId hides the remove button.
     * The ids are not saved, so they are null after recreation.
     */
    public void setIds(String personId, String deviceId) {
        this.personId = personId;
        this.deviceId = deviceId;
    }

    public a.b.b_2 observeEditName() {
        return editNameSubject;
    }

    public a.b.b_2 observeAssignDevice() {
        return assignDeviceSubject;
    }

    public a.b.b_2 observeUnassignCompleted() {
        return unassignCompletedSubject;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs before any listener below can reach customerApi or identity.
        PlumeApplication.getInstance().getAppComponent().inject(this);

        View rootView = inflater.inflate(R.layout.fragment_device_details_bottomsheet, container);

        rootView.findViewById(R.id.editName).setOnClickListener((v) -> editNameSubject.r_());
        rootView.findViewById(R.id.assignDevice).setOnClickListener((v) -> assignDeviceSubject.r_());
        if(personId==null) {
            rootView.findViewById(R.id.removeAssignedDevice).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.removeAssignedDevice).setOnClickListener((v) -> unassignDevice());
        }

        return rootView;
    }

    /**
     * Sends the stored personId and deviceId together with the user id and access token from
     * AppPreferences.
     */
    private void unassignDevice() {
        unassignSubscription = customerApi.unassignSingleDeviceFromPerson(identity.getUserId(), identity.getAccessToken(), personId, deviceId)
                .b(a.b.i.a_2.b())
                .a(a.b.a.b.a_2.a())
                .c(() -> {
                    unassignCompletedSubject.r_();
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The field is set to null after a(), so a later pause with no new request skips this
        // block.
        if (unassignSubscription != null) {
            unassignSubscription.a();
            unassignSubscription = null;
        }
    }
}
