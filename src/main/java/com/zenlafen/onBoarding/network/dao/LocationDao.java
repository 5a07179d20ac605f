/*
 * Declares storage for Location lists: insert a batch, delete every row, and read them all as a
 * Maybe.
 */
package com.zenlafen.onBoarding.network.dao;

import io.reactivex.Maybe;

import com.zenlafen.plume.model.Location;

import java.util.List;

public interface LocationDao {

    void insert(List<Location> locationList);

    void deleteAll();

    Maybe<List<Location>> getLocations();
}
