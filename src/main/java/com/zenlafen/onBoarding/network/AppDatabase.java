/*
 * Room database that declares seven abstract DAO accessors. Room's generated subclass supplies
 * their bodies, so each DAO is reached by calling its accessor on a built instance of this
 * database.
 */
package com.zenlafen.onBoarding.network;

import android.arch.persistence.room.RoomDatabase;

import com.zenlafen.onBoarding.network.dao.DashboardDao;
import com.zenlafen.onBoarding.network.dao.ForceGraphDao;
import com.zenlafen.onBoarding.network.dao.LocationDao;
import com.zenlafen.onBoarding.network.dao.NodeDao;
import com.zenlafen.onBoarding.network.dao.PersonDao;
import com.zenlafen.onBoarding.network.dao.SubscriptionDao;
import com.zenlafen.onBoarding.network.dao.UserDeviceDao;

public abstract class AppDatabase extends RoomDatabase {
  public abstract DashboardDao dashboardDao();

  public abstract ForceGraphDao forceGraphDao();

  public abstract LocationDao locationDao();

  public abstract NodeDao nodeDao();

  public abstract PersonDao personDao();

  public abstract SubscriptionDao subscriptionDao();

  public abstract UserDeviceDao userDeviceDao();
}
