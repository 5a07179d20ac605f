package com.zenlafen.onBoarding.network.dao;

import a.b.j_2;

import com.zenlafen.onBoarding.network.model.Subscription;

/**
 * Subscription storage; getSubscription looks one up by keyLocationid.
 */
public interface SubscriptionDao {

    void insert(Subscription subscription);

    void deleteAll();

    j_2<Subscription> getSubscription(String keyLocationid);
}
