/*
 * Shows a bottom sheet with a horizontal list of persons loaded from the customer repository's
 * cache, and reports the person chosen in that list as a string through observeSelection.
 * Dependencies are injected when the view is created. The list is filled asynchronously on resume,
 * loaded on an IO thread and delivered on the main thread, and a pending load is disposed on
 * pause. The adapter and observeSelection share one PublishSubject, so a caller sees only
 * selections made after it subscribes.
 */
package com.zenlafen.onBoarding.fragments;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlafen.onBoarding.adapter.PersonAdapter;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import javax.inject.Inject;

public class AssignDeviceBottomSheet extends BottomSheetDialogFragment {
    private PublishSubject<String> selectionSubject = PublishSubject.create();
    private Disposable subscription;
    private View rootView;
    private RecyclerView personList;

    @Inject
    CustomerRepository customerRepository;


    public static AssignDeviceBottomSheet newInstance() {
        return new AssignDeviceBottomSheet();
    }

    public Observable<String> observeSelection() {
        // hide() keeps callers from casting the result back to the subject and emitting into it
        // themselves.
        return selectionSubject.hide();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PlumeApplication.getInstance()
                .getAppComponent().inject(this);
        rootView = inflater.inflate(R.layout.fragment_assign_device_to_person, container);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // personList is set only inside the load callback, so a sheet paused before the load
        // finished retries on the next resume, while one already filled does not reload.
        if (personList == null) {
            subscription = customerRepository.getPersons(CustomerRepository.CachePolicy.CACHE_ONLY)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(persons -> {
                        personList = (RecyclerView) rootView.findViewById(R.id.personList);
                        personList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        personList.setAdapter(new PersonAdapter(getContext(), persons, selectionSubject));
                    });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
