package com.zenlafen.onBoarding.network.dao;

import a.b.j_2;

import com.zenlafen.onBoarding.network.response.DashboardResponse;

public interface DashboardDao {

    void insert(DashboardResponse dashboard);

    void deleteAll();

    /**
     * Reads the stored dashboard, returned wrapped in j_2.
     */
    j_2<DashboardResponse> getDashboard();
}
