package com.zenlafen.plume;

import android.app.Application;

import com.segment.analytics.Analytics;
import com.segment.analytics.ConnectionFactory;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zenlafen.onBoarding.ActivityInjector;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.ContextModule;
import com.zenlafen.onBoarding.DaggerOnBoardingComponent;
import com.zenlafen.plume.kappa.R;

import java.io.IOException;
import java.net.HttpURLConnection;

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
        // The language picked on the support screen.
        AppPreferences prefs = new AppPreferences(getSharedPreferences(getString(R.string.shared_prefs_key), MODE_PRIVATE));
        prefs.setLocale(this, prefs.getLocale());
        appComponent = DaggerOnBoardingComponent.newBuilder().contextModule(new ContextModule(this)).build();
        setUpAnalytics();
        ZendeskConfig.INSTANCE.init(this, getString(R.string.zendesk_url), getString(R.string.zendesk_app_id),
                getString(R.string.zendesk_oauth_client_id));
    }

    public ActivityInjector getAppComponent() {
        return appComponent;
    }

    /**
     * Screens record events through Analytics.with(context); the events are kept on the device and
     * their upload goes nowhere.
     */
    private void setUpAnalytics() {
        try {
            Analytics.setSingletonInstance(new Analytics.Builder(this, getString(R.string.analytics_write_key))
                    .connectionFactory(new ConnectionFactory() {
                        @Override
                        protected HttpURLConnection openConnection(String url) throws IOException {
                            throw new IOException("analytics upload is off");
                        }
                    })
                    .build());
        } catch (IllegalStateException alreadySet) {
            // A second Application in the same process (a test runner) keeps the first client.
        }
    }
}
