/*
 * Declares inserting, clearing and looking up Subscription records, with the lookup returning a
 * Maybe.
 */
package com.zenlafen.onBoarding.network.dao;

import io.reactivex.Maybe;

import com.zenlafen.onBoarding.network.model.Subscription;

public interface SubscriptionDao {

    void insert(Subscription subscription);

    void deleteAll();

    Maybe<Subscription> getSubscription(String keyLocationid);
}
