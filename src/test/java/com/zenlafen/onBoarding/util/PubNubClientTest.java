package com.zenlafen.onBoarding.util;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.zenlafen.onBoarding.pubnub.events.TopologyUpdatedEvent;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.standin.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.zenlafen.plume.InstalledPlumeApplication.provided;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PubNubClientTest {

    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Written by the bus callback and read by the polling loop.
     */
    private final List<TopologyUpdatedEvent> events = new ArrayList<>();

    /**
     * Otto routes events here by this annotation and the parameter type, but only while the
     * instance is registered.
     */
    @Subscribe
    public void onTopologyUpdated(TopologyUpdatedEvent event) {
        events.add(event);
    }

    @Test
    public void aTopologyMessageOfTheCloudReachesTheEventBus() throws Exception {
        Home home = cloud.signedInHome();

        // after sign-in the session starts live updates: the location's keys come from the cloud
        PlumeApplication.getInstance().getAppComponent().getComponent().startTracking();
        // Polls the preferences until the auth key is non-null, so the subscription is made only
        // after the key is stored.
        CloudRule.waitFor(() -> RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.zenlafen.plume.prefs", Context.MODE_PRIVATE)
                .getString("prefs_pubnub_auth_key", null) != null);
        PubNubClient client = provided("pubNubClientProvider");
        client.subscribe(home.id + ".topology");
        // Registered after subscribing, so an early event could be missed; the loop below repeats
        // the change for that reason.
        EventBus.register(this);
        try {
            // a subscription starts at the cloud's current time, so the cloud tells of the change
            // again until the app listens
            long[] next = {0};
            CloudRule.waitFor(() -> {
                if (events.isEmpty() && System.currentTimeMillis() > next[0]) {
                    // Fires at most once a second, and only while no event has arrived.
                    home.topologyChanged();
                    next[0] = System.currentTimeMillis() + 1000;
                }
                return !events.isEmpty();
            });
        } finally {
            // Runs even when waitFor fails, so the bus registration and the connection do not
            // outlive the method.
            EventBus.unregister(this);
            client.disconnect();
        }
        assertEquals(TopologyUpdatedEvent.class, events.get(0).getClass());
    }
}
