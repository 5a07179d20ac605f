/*
 * Connects to PubNub realtime channels with keys stored in AppPreferences and forwards each
 * incoming message to the EventBus on the main thread, choosing the event by the channel name's
 * suffix. When a subscribe is denied, it fetches fresh keys through BaseApi, once per channel, and
 * reconnects. A PublishSubject reports whether topology data has arrived: true on a topology
 * message, false on restart or reset.
 */
package com.zenlafen.onBoarding.util;

import io.reactivex.Observable;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.network.ServerUrl;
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

public class PubNubClient {
    private static final String TAG = "p";

    /**
     * Holds the latest key request so that disconnect can dispose it.
     */
    private io.reactivex.disposables.Disposable subscription;

    private com.pubnub.api.PubNub pubnub;
    private BaseApi api;
    private AppPreferences settings;

    /**
     * Channels for which a key refresh has already been tried after an access-denied status. A
     * later non-denied subscribe status removes them, which allows a retry again.
     */
    private Set<String> retriedChannels = new HashSet<>();

    /**
     * A PublishSubject replays nothing, so an observer sees only values emitted after it
     * subscribes.
     */
    private io.reactivex.subjects.PublishSubject<Boolean> topologyReady = io.reactivex.subjects.PublishSubject.create();

    public PubNubClient(AppPreferences settings, BaseApi api) {
        this.settings = settings;
        this.api = api;

        // Secure by default. When ServerUrl gives an origin, that origin and its own secure flag
        // override the defaults.
        com.pubnub.api.PNConfiguration pnConfiguration = new com.pubnub.api.PNConfiguration();
        pnConfiguration.setSubscribeKey(settings.getPubnubSubscribeKey());
        pnConfiguration.setSecure(true);
        if (ServerUrl.origin() != null) {
            pnConfiguration.setOrigin(ServerUrl.origin());
            pnConfiguration.setSecure(ServerUrl.isSecure());
        }
        pnConfiguration.setAuthKey(settings.getPubnubAuthKey());

        pubnub = new com.pubnub.api.PubNub(pnConfiguration);
        // The listener is attached before any subscribe, so no status or message is missed.
        pubnub.addListener(new PubNubListener());
    }

    @Deprecated
    public void subscribe(String... channels) {
        pubnub.subscribe().channels(Arrays.asList(channels)).execute();
    }

    @Deprecated
    public void unsubscribe(String... channels) {
        pubnub.unsubscribe().channels(Arrays.asList(channels)).execute();
    }

    /**
     * Emits false first so that observers treat topology as stale until the next topology message.
     * It then refreshes keys, which reconnects on success.
     */
    public void restart() {
        topologyReady.onNext(false);
        refreshKeys();
    }

    public void disconnect() {
        if (subscription != null) {
            subscription.dispose();
        }
        if (pubnub != null) {
            pubnub.unsubscribeAll();
            pubnub.disconnect();
        }
    }

    public Observable<Boolean> observeTopologyReady() {
        // hide() stops callers from casting back to the subject and pushing values.
        return topologyReady.hide();
    }

    public void resetTopologyReady() {
        topologyReady.onNext(false);
    }

    /**
     * Asynchronous. On success it saves the keys to settings for later launches and updates the
     * live configuration before reconnecting, so the current connection uses them too. A failure
     * is only reported to CrashReporter and is not retried.
     */
    private void refreshKeys() {
        subscription = api.pubnubSubscribe(settings.getUserId(), settings.getLocationId())
                .subscribe((keys) -> {
                            settings.setPubnubAuthKey(keys.authKey);
                            settings.setPubnubSubscribeKey(keys.subscribeKey);

                            pubnub.getConfiguration().setAuthKey(keys.authKey);
                            pubnub.getConfiguration().setSubscribeKey(keys.subscribeKey);
                            pubnub.reconnect();
                        },
                        (e) -> CrashReporter.logException(e, "PubNubClient refreshKeys failed"));
    }

    private class PubNubListener extends com.pubnub.api.callbacks.SubscribeCallback {

        @Override
        public void status(com.pubnub.api.PubNub pubnubInstance, com.pubnub.api.models.consumer.PNStatus status) {
            // Only subscribe operations with at least one affected channel take part in the retry
            // logic.
            if (status.getOperation() != null &&
                    status.getAffectedChannels().size() > 0 &&
                    status.getOperation() == com.pubnub.api.enums.PNOperationType.PNSubscribeOperation) {
                // On access denied, refresh the keys once per channel before giving up
                if (status.getCategory() == com.pubnub.api.enums.PNStatusCategory.PNAccessDeniedCategory) {
                    // Only the first affected channel is tracked. For example, the first denial on
                    // a channel adds it and refreshes keys; a second denial before any success
                    // only logs.
                    if (!retriedChannels.contains(status.getAffectedChannels().get(0))) {
                        retriedChannels.add(status.getAffectedChannels().get(0));
                        refreshKeys();
                    } else {
                        Log.e(TAG, "Refreshed keys but still unable to subscribe to pubnub channel");
                    }
                } else {
                    for (String channel : status.getAffectedChannels()) {
                        retriedChannels.remove(channel);
                    }
                }
            }

            if (status.isError()) {
                // Assumes a status that reports an error carries error data whose throwable is a
                // PubNubException.
                com.pubnub.api.PubNubException error = (com.pubnub.api.PubNubException) status.getErrorData().getThrowable();

                if (error.getPubnubError() != null) {
                    Log.e(TAG, "Pubnub error - message:"
                            + error.getPubnubError().getMessage() + " errorString: "
                            + error.getPubnubError().getErrorString());
                }
                Log.e(TAG, "exception message:"
                        + error.getErrormsg());
            }
        }

        @Override
        public void message(com.pubnub.api.PubNub pubnubInstance, com.pubnub.api.models.consumer.pubsub.PNMessageResult message) {
            Log.d(TAG, "message - channel: " + message.getChannel());

            // Picks the handler by channel suffix, and channels with no matching suffix are
            // ignored. Alert and dashboard payloads are converted with PubNub's own mapper before
            // posting.
            if (message.getChannel().endsWith(".nodeAlerts")) {
                AlertIds alertIds = (AlertIds) pubnub.getMapper().convertValue(message.getMessage().getAsJsonObject(), AlertIds.class);

                EventBus.postOnHandler(
                        new Handler(Looper.getMainLooper()),
                        new AlertIdsCarrier(alertIds));
            } else if (message.getChannel().endsWith(".deviceAlerts")) {
                AlertIds alertIds = (AlertIds) pubnub.getMapper().convertValue(message.getMessage().getAsJsonObject(), AlertIds.class);

                EventBus.postOnHandler(
                        new Handler(Looper.getMainLooper()),
                        new AlertIdsHolder(alertIds));
            } else if (message.getChannel().endsWith(".dashboard")) {
                DashboardModel dashboardModel =
                        (DashboardModel) pubnub.getMapper().convertValue(message.getMessage().getAsJsonObject(), DashboardModel.class);

                EventBus.postOnHandler(
                        new Handler(Looper.getMainLooper()),
                        new DashboardModelHolder(dashboardModel));
            } else if (message.getChannel().endsWith(".topology")) {
                // The topology, optimizationAlert, alerts and wifiNetwork messages carry no
                // payload: the events only signal that data should be reloaded.
                EventBus.postOnHandler(
                        new Handler(Looper.getMainLooper()),
                        new TopologyUpdatedEvent());

                // Emitted on the PubNub callback thread, not on the main thread, unlike the
                // EventBus post.
                topologyReady.onNext(true);
            } else if (message.getChannel().endsWith(".optimizationAlert")) {
                EventBus.postOnHandler(
                        new Handler(Looper.getMainLooper()),
                        new OptimizationAlertEvent());
            } else if (message.getChannel().endsWith(".alerts")) {
                EventBus.postOnHandler(
                        new Handler(Looper.getMainLooper()),
                        new AlertsUpdatedEvent());
            } else if (message.getChannel().endsWith(".wifiNetwork")) {
                EventBus.postOnHandler(
                        new Handler(Looper.getMainLooper()),
                        new WifiNetworkUpdatedEvent());
            }
        }

        @Override
        public void presence(com.pubnub.api.PubNub pubnubInstance, com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult presence) {
            Log.d(TAG, "presence:" + presence.toString());
        }
    }

}
