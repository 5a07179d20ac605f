/*
 * Declares storage operations for UserDevice records: reading all, inserting one or a list,
 * deleting all, and finding one by MAC.
 */
package com.zenlafen.onBoarding.network.dao;

import io.reactivex.Maybe;

import com.zenlafen.onBoarding.network.response.UserDevice;

import java.util.List;

public interface UserDeviceDao {

    Maybe<List<UserDevice>> getAll();

    void insert(UserDevice userDevice);

    void insert(List<UserDevice> userDevices);

    void deleteAll();

    Maybe<UserDevice> findByMac(String mac);

}
