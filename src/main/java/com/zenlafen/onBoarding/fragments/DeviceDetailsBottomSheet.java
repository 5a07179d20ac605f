/*
 * Offers actions for one device in a bottom sheet: edit the name, assign it, and, when a person id
 * is set, remove the device from that person. Edit and assign only complete their subjects for the
 * caller to act on. Removal calls the customer API with the stored user id and access token on an
 * IO thread and completes the unassign subject on the main thread when it succeeds. setIds must
 * run before the view is created, because the person id decides whether the remove action is
 * shown.
 */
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

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.CompletableSubject;

import javax.inject.Inject;

public class DeviceDetailsBottomSheet extends BottomSheetDialogFragment {
    /**
     * Each CompletableSubject completes at most once, so a second tap has no further effect, and a
     * subscriber that arrives after the tap still receives the completion.
     */
    private CompletableSubject editNameSubject = CompletableSubject.create();
    private CompletableSubject assignDeviceSubject = CompletableSubject.create();
    private CompletableSubject unassignCompletedSubject = CompletableSubject.create();
    private Disposable unassignSubscription;
    private String personId;
    private String deviceId;

    @Inject
    CustomerApi customerApi;

    @Inject
    AppPreferences identity;


    public static DeviceDetailsBottomSheet newInstance() {
        return new DeviceDetailsBottomSheet();
    }

    public void setIds(String personId, String deviceId) {
        this.personId = personId;
        this.deviceId = deviceId;
    }

    public Completable observeEditName() {
        return editNameSubject;
    }

    public Completable observeAssignDevice() {
        return assignDeviceSubject;
    }

    public Completable observeUnassignCompleted() {
        return unassignCompletedSubject;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PlumeApplication.getInstance().getAppComponent().inject(this);

        View rootView = inflater.inflate(R.layout.fragment_device_details_bottomsheet, container);

        rootView.findViewById(R.id.editName).setOnClickListener((v) -> editNameSubject.onComplete());
        rootView.findViewById(R.id.assignDevice).setOnClickListener((v) -> assignDeviceSubject.onComplete());
        // Without a person id the remove action is hidden and gets no click listener.
        if(personId==null) {
            rootView.findViewById(R.id.removeAssignedDevice).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.removeAssignedDevice).setOnClickListener((v) -> unassignDevice());
        }

        return rootView;
    }

    private void unassignDevice() {
        // Errors go to an empty handler, which leaves unassignCompletedSubject incomplete and
        // gives callers no signal; only success completes it.
        unassignSubscription = customerApi.unassignSingleDeviceFromPerson(identity.getUserId(), identity.getAccessToken(), personId, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    unassignCompletedSubject.onComplete();
                }, error -> {
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing on pause cancels an unfinished request, so its completion is never delivered;
        // clearing the field keeps a later pause from disposing it again.
        if (unassignSubscription != null) {
            unassignSubscription.dispose();
            unassignSubscription = null;
        }
    }
}
