package com.zenlafen.plume;

import android.app.Application;

import com.zenlafen.onBoarding.ActivityInjector;
import com.zenlafen.onBoarding.ContextModule;
import com.zenlafen.onBoarding.DaggerOnBoardingComponent;

/**
 * The application: builds the Dagger component that activities, fragments, views and services
 * inject themselves from.
 */
public class PlumeApplication extends Application {

    private static PlumeApplication instance;

    private ActivityInjector appComponent;

    public static PlumeApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerOnBoardingComponent.newBuilder().contextModule(new ContextModule(this)).build();
    }

    public ActivityInjector getAppComponent() {
        return appComponent;
    }
}
