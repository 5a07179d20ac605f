package com.zenlafen.onBoarding.network.dao;

import a.b.j_2;

import com.zenlafen.onBoarding.network.model.Person;

import java.util.List;

/**
 * Offers the same operations as NodeDao, applied to Person records.
 */
public interface PersonDao {
    j_2<List<Person>> getPersons();

    j_2<Person> findById(String id);

    void insertPersons(List<Person> users);

    void insert(Person person);

    void deleteAll();

    void deleteById(String id);
}
