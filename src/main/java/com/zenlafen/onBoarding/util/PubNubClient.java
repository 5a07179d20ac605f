package com.zenlafen.onBoarding.util;

import a.b.m;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.network.plume.BaseApi;
import com.zenlafen.onBoarding.pubnub.holders.AlertIdsCarrier;
import com.zenlafen.onBoarding.pubnub.holders.AlertIdsHolder;
import com.zenlafen.onBoarding.pubnub.events.AlertsUpdatedEvent;
import com.zenlafen.onBoarding.pubnub.holders.DashboardModelHolder;
import com.zenlafen.onBoarding.pubnub.events.OptimizationAlertEvent;
import com.zenlafen.onBoarding.pubnub.events.TopologyUpdatedEvent;
import com.zenlafen.onBoarding.pubnub.events.WifiNetworkUpdatedEvent;
import com.zenlafen.onBoarding.pubnub.model.AlertIds;
import com.zenlafen.onBoarding.pubnub.model.DashboardModel;
import com.zenlafen.plume.EventBus;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Turns channel messages into bus events on the main thread, refreshes keys through the API and
 * tracks whether a topology message has arrived since the last restart or reset.
 */
public class PubNubClient {
    private static final String TAG = "p";

    private a.b.b.b_2 subscription;

    private com.d.a.b_2 pubnub;
    private BaseApi api;
    private AppPreferences settings;

    /**
     * Channels that have already had their one key refresh after a denial. A channel leaves the
     * set when a later status for it is not a denial, which allows another refresh next time.
     */
    private Set<String> retriedChannels = new HashSet<>();

    /**
     * Receives false from restart() and resetTopologyReady(), and true on each topology message.
     */
    private a.b.j.c_2<Boolean> topologyReady = a.b.j.c_2.a();

    public PubNubClient(AppPreferences settings, BaseApi api) {
        this.settings = settings;
        this.api = api;

        // Built from the last keys saved in settings, so it works before any refresh.
        // refreshKeys() later replaces them in both places.
        com.d.a.a_2 pnConfiguration = new com.d.a.a_2();
        pnConfiguration.a(settings.getPubNubSubscribeKey());
        pnConfiguration.a(true);
        pnConfiguration.b(settings.getPubNubAuthKey());

        pubnub = new com.d.a.b_2(pnConfiguration);
        pubnub.a(new PubNubListener());
    }

    @Deprecated
    public void subscribe(String... channels) {
        pubnub.b().b(Arrays.asList(channels)).a();
    }

    @Deprecated
    public void unsubscribe(String... channels) {
        pubnub.c().a(Arrays.asList(channels)).a();
    }

    public void restart() {
        // Cleared before new keys are fetched, so observers wait for a fresh topology message.
        topologyReady.a_(false);
        refreshKeys();
    }

    public void disconnect() {
        // subscription stays null until restart() has run once.
        if (subscription != null) {
            subscription.a();
        }
        if (pubnub != null) {
            pubnub.k();
            pubnub.j();
        }
    }

    public m<Boolean> observeTopologyReady() {
        return topologyReady.e();
    }

    public void resetTopologyReady() {
        topologyReady.a_(false);
    }

    /**
     * Saves the new keys to settings before applying them to the live client, so a later
     * construction starts with them. A failure is only logged to the crash reporter; the old keys
     * stay and nothing retries. Each call replaces subscription, so disconnect() reaches only the
     * latest request.
     */
    private void refreshKeys() {
        subscription = api.pubnubSubscribe(settings.getCustomerId(), settings.getLocationId())
                .a((keys) -> {
                            settings.setPubNubAuthKey(keys.authKey);
                            settings.setPubNubSubscribeKey(keys.subscribeKey);

                            pubnub.l().b(keys.authKey);
                            pubnub.l().a(keys.subscribeKey);
                            pubnub.i();
                        },
                        (e) -> CrashReporter.logException(e, "PubNubClient refreshKeys failed"));
    }

    private class PubNubListener extends com.d.a.b.c_2 {

        @Override
        public void a(com.d.a.b_2 pubnubInstance, com.d.a.g.a.b_2 status) {
            // Only subscribe statuses that list at least one channel feed the retry logic.
            if (status.f() != null &&
                    status.l().size() > 0 &&
                    status.f() == com.d.a.d.c_2.PNSubscribeOperation) {
                // On access denied, refresh the keys once per channel before giving up
                if (status.b() == com.d.a.d.e_2.PNAccessDeniedCategory) {
                    // Only the first listed channel is checked and recorded, so one refresh covers
                    // a denial across several channels.
                    if (!retriedChannels.contains(status.l().get(0))) {
                        retriedChannels.add(status.l().get(0));
                        refreshKeys();
                    } else {
                        Log.e(TAG, "Refreshed keys but still unable to subscribe to pubnub channel");
                    }
                } else {
                    // A status that is not a denial clears every listed channel.
                    for (String channel : status.l()) {
                        retriedChannels.remove(channel);
                    }
                }
            }

            if (status.d()) {
                com.d.a.d_2 error = (com.d.a.d_2) status.c().b();

                if (error.c() != null) {
                    Log.e(TAG, "Pubnub error - message:"
                            + error.c().b() + " errorString: "
                            + error.c().c());
                }
                Log.e(TAG, "exception message:"
                        + error.b());
            }
        }

        @Override
        public void a(com.d.a.b_2 pubnubInstance, com.d.a.g.a.a.a_2 message) {
            // Routed by channel-name suffix, and the first match wins. Channels with no matching
            // suffix are only logged.
            Log.d(TAG, "message - channel: " + message.e());

            if (message.e().endsWith(".nodeAlerts")) {
                AlertIds alertIds = (AlertIds) pubnub.m().a(message.b().l(), AlertIds.class);

                // A new main-looper Handler delivers each event on the main thread, whatever
                // thread received the message.
                EventBus.postOnHandler(
                        new Handler(Looper.getMainLooper()),
                        new AlertIdsCarrier(alertIds));
            } else if (message.e().endsWith(".deviceAlerts")) {
                AlertIds alertIds = (AlertIds) pubnub.m().a(message.b().l(), AlertIds.class);

                EventBus.postOnHandler(
                        new Handler(Looper.getMainLooper()),
                        new AlertIdsHolder(alertIds));
            } else if (message.e().endsWith(".dashboard")) {
                DashboardModel dashboardModel =
                        (DashboardModel) pubnub.m().a(message.b().l(), DashboardModel.class);

                EventBus.postOnHandler(
                        new Handler(Looper.getMainLooper()),
                        new DashboardModelHolder(dashboardModel));
            } else if (message.e().endsWith(".topology")) {
                EventBus.postOnHandler(
                        new Handler(Looper.getMainLooper()),
                        new TopologyUpdatedEvent());

                // Only this channel marks the topology as ready.
                topologyReady.a_(true);
            } else if (message.e().endsWith(".optimizationAlert")) {
                EventBus.postOnHandler(
                        new Handler(Looper.getMainLooper()),
                        new OptimizationAlertEvent());
            } else if (message.e().endsWith(".alerts")) {
                EventBus.postOnHandler(
                        new Handler(Looper.getMainLooper()),
                        new AlertsUpdatedEvent());
            } else if (message.e().endsWith(".wifiNetwork")) {
                EventBus.postOnHandler(
                        new Handler(Looper.getMainLooper()),
                        new WifiNetworkUpdatedEvent());
            }
        }

        @Override
        public void a(com.d.a.b_2 pubnubInstance, com.d.a.g.a.a.b_2 presence) {
            Log.d(TAG, "presence:" + presence.toString());
        }
    }

}
