/*
 * Drives the create-person view. onConfirm loads cached devices and persons together and shows
 * them, and onCancel disposes that load. createPerson checks the name and submits a new Person,
 * closing the view on success. Repository work runs on the io scheduler, and results are observed
 * on the Android main thread, where the view calls happen.
 */
package com.zenlafen.onBoarding.activity.person;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import android.support.v4.util.Pair;

import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.model.Person;

import java.util.List;

public class CreatePersonPresenterImpl implements CreatePersonContract.CreatePersonPresenter {

    private CreatePersonContract.CreatePersonView view;
    private CustomerRepository repository;
    /**
     * Holds only the latest load; each onConfirm overwrites it.
     */
    private Disposable subscription;

    public CreatePersonPresenterImpl(CreatePersonContract.CreatePersonView view, CustomerRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void onConfirm() {
        // zip pairs the first devices emission with the first persons emission, the second with
        // the second, and so on; no Pair reaches the view until both sources have emitted.
        subscription = Observable.zip(
                repository.getDevices(CustomerRepository.CachePolicy.CACHE_ONLY),
                repository.getPersons(CustomerRepository.CachePolicy.CACHE_ONLY),
                Pair::new
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(devicesAndPersons -> view.showDevices(devicesAndPersons));
    }

    @Override
    public void onCancel() {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * An empty name stops before any request and only shows the error; a name made of spaces is
     * not empty and is sent.
     */
    public void createPerson(String name, String imageId, List<String> deviceList) {
        if (name.isEmpty()) {
            view.showEmptyName();
        } else {
            Person person = new Person();
            person.imageId = imageId;
            person.nickname = name;
            person.assignedDevices = deviceList;

            repository.createPerson(person)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> view.closeScreen(), error -> { });
        }
    }

    public void validateName(String name) {
        if (name.isEmpty()) {
            view.showEmptyName();
        } else {
            view.showValidName();
        }
    }
}
