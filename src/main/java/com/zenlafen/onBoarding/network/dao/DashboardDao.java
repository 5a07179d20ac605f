/*
 * Declares storage for one dashboard response: insert it, clear all rows, and read it lazily.
 */
package com.zenlafen.onBoarding.network.dao;

import io.reactivex.Maybe;

import com.zenlafen.onBoarding.network.response.DashboardResponse;

public interface DashboardDao {

    void insert(DashboardResponse dashboard);

    void deleteAll();

    Maybe<DashboardResponse> getDashboard();
}
