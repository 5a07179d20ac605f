/*
 * Declares Person storage: reads returned as Maybe, plus synchronous inserts, and deletes by id or
 * of all rows.
 */
package com.zenlafen.onBoarding.network.dao;

import io.reactivex.Maybe;

import com.zenlafen.onBoarding.network.model.Person;

import java.util.List;

public interface PersonDao {
    Maybe<List<Person>> getPersons();

    Maybe<Person> findById(String id);

    void insertPersons(List<Person> users);

    void insert(Person person);

    void deleteAll();

    void deleteById(String id);
}
