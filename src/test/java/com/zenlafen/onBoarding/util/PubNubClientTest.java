package com.zenlafen.onBoarding.util;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.zenlafen.onBoarding.pubnub.events.TopologyUpdatedEvent;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.standin.Account;
import com.zenlafen.standin.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PubNubClientTest {

    @Rule
    public CloudRule cloud = new CloudRule();

    private final List<TopologyUpdatedEvent> events = new ArrayList<>();

    @Subscribe
    public void onTopologyUpdated(TopologyUpdatedEvent event) {
        events.add(event);
    }

    @Test
    public void aTopologyMessageOfTheCloudReachesTheEventBus() throws Exception {
        Account account = cloud.state().addAccount("ann@example.com", "secret12", "Ann");
        account.tokens.add("token-ann");
        Home home = account.homes.get(0);
        AppPrefs.saveAuthSession("token-ann", account.id);
        AppPrefs.setLocationId(home.id);

        // after sign-in the session starts live updates: the location's keys come from the cloud
        PlumeApplication.getInstance().getAppComponent().getComponent().startTracking();
        CloudRule.waitFor(() -> RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.zenlafen.plume.prefs", Context.MODE_PRIVATE)
                .getString("prefs_pubnub_auth_key", null) != null);
        PubNubClient client = provided("pubNubClientProvider");
        client.subscribe(home.id + ".topology");
        EventBus.register(this);
        try {
            // a subscription starts at the cloud's current time, so the cloud tells of the change
            // again until the app listens
            long[] next = {0};
            CloudRule.waitFor(() -> {
                if (events.isEmpty() && System.currentTimeMillis() > next[0]) {
                    home.topologyChanged();
                    next[0] = System.currentTimeMillis() + 1000;
                }
                return !events.isEmpty();
            });
        } finally {
            EventBus.unregister(this);
            client.disconnect();
        }
        assertEquals(TopologyUpdatedEvent.class, events.get(0).getClass());
    }

    /**
     * The application component's own instance.
     */
    @SuppressWarnings("unchecked")
    private static <T> T provided(String provider) throws Exception {
        Object component = PlumeApplication.getInstance().getAppComponent();
        Field field = component.getClass().getDeclaredField(provider);
        field.setAccessible(true);
        return ((Provider<T>) field.get(component)).get();
    }
}
