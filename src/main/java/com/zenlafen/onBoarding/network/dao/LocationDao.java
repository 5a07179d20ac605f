package com.zenlafen.onBoarding.network.dao;

import a.b.j_2;

import com.zenlafen.plume.model.Location;

import java.util.List;

public interface LocationDao {

    /**
     * Writes the whole list; a row that conflicts is replaced rather than failing.
     */
    void insert(List<Location> locationList);

    void deleteAll();

    j_2<List<Location>> getLocations();
}
