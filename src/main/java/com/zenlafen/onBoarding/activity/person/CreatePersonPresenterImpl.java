package com.zenlafen.onBoarding.activity.person;

import a.b.a.b.a_2;
import a.b.b.b_2;
import a.b.m;

import android.support.v4.util.Pair;

import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.model.Person;

import java.util.List;

public class CreatePersonPresenterImpl implements CreatePersonContract.CreatePersonPresenter {

    private CreatePersonContract.CreatePersonView view;
    private CustomerRepository repository;
    private b_2 subscription;

    public CreatePersonPresenterImpl(CreatePersonContract.CreatePersonView view, CustomerRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void onConfirm() {
        // Reads devices and persons from cache only and hands them to the view together as one
        // Pair. Each call replaces the stored subscription.
        subscription = m.a(
                repository.getDevices(CustomerRepository.CachePolicy.CACHE_ONLY),
                repository.getPersons(CustomerRepository.CachePolicy.CACHE_ONLY),
                Pair::new
        )
                .b(a.b.i.a_2.b())
                .a(a_2.a())
                .b(devicesAndPersons -> view.showDevices(devicesAndPersons));
    }

    @Override
    public void onCancel() {
        // Null until onConfirm has run at least once.
        if (subscription != null) {
            subscription.a();
        }
    }

    public void createPerson(String name, String imageId, List<String> deviceList) {
        // An empty name sends no request and shows the error state. A name of only spaces is not
        // empty and is sent. name must not be null.
        if (name.isEmpty()) {
            view.registerAutoLoginReceiver();
        } else {
            Person person = new Person();
            person.imageId = imageId;
            person.nickname = name;
            person.assignedDevices = deviceList;

            // The subscription for this request is not kept, so onCancel does not act on it. The
            // screen closes only when a result arrives.
            repository.createPerson(person)
                    .b(a.b.i.a_2.b())
                    .a(a_2.a())
                    .b(result -> view.closeScreen());
        }
    }

    public void validateName(String name) {
        // Empty text shows the error state; any other text shows the normal state.
        if (name.isEmpty()) {
            view.registerAutoLoginReceiver();
        } else {
            view.unregisterAutoLoginReceiver();
        }
    }
}
