package com.zenlafen.onBoarding.network.dao;

import a.b.j_2;

import com.zenlafen.onBoarding.network.response.UserDevice;

import java.util.List;

/**
 * User device storage; findByMac looks one device up by mac.
 */
public interface UserDeviceDao {

    j_2<List<UserDevice>> getAll();

    void insert(UserDevice userDevice);

    void insert(List<UserDevice> userDevices);

    void deleteAll();

    j_2<UserDevice> findByMac(String mac);

}
