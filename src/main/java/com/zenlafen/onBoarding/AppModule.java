/*
 * Builds the objects that the provider factories hand out. Each method creates a new instance per
 * call and keeps no state of its own.
 */
package com.zenlafen.onBoarding;

import android.content.Context;

import com.zenlafen.onBoarding.network.AppDatabase;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.util.PubNubClient;
import com.zenlafen.plume.kappa.R;

public class AppModule {

    AppPreferences providePreferences(Context context) {
        // Main settings go to a private SharedPreferences file named by a string resource,
        // separate from the fixed-name file used by provideDebugPreferences.
        return new AppPreferences(context.getSharedPreferences(context.getString(R.string.shared_prefs_key), Context.MODE_PRIVATE));
    }

    PlumeFeatures provideAccountStore(AppPreferences appPreferences) {
        return new PlumeFeatures(appPreferences);
    }

    UuidPreferences provideDebugPreferences(Context context) {
        return new UuidPreferences(context.getSharedPreferences("com.zenlafen.debug", Context.MODE_PRIVATE));
    }

    AppDatabase provideAppDatabase(Context context) {
        // When the schema version changes and no migration is registered, Room drops and recreates
        // the tables, so cached rows are lost instead of the open failing.
        return (AppDatabase) android.arch.persistence.room.Room.databaseBuilder(context, AppDatabase.class, "wildfire-cache")
                .fallbackToDestructiveMigration()
                .build();
    }

    SessionManager provideSessionManager(Context context, AppPreferences appPreferences, CustomerRepository repository, PubNubClient tracker) {
        return new SessionManager(context, appPreferences, repository, tracker);
    }

}
