/*
 * Rechecks network availability whenever a connection broadcast arrives and reports the result two
 * ways: as a NO_INTERNET step event broadcast (new when offline, resolved when online) and as a
 * ConnectionStateEvent posted on the EventBus.
 */
package com.zenlafen.plume.ui.activity.onboarding.step;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenlafen.onBoarding.api.NetworkHelper;
import com.zenlafen.plume.EventBus;

public class ConnectionReceiver extends BroadcastReceiver {

    private static final String TAG = "a";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "Receive connection event!");
        // The intent's contents are never read; the state comes from NetworkHelper at the moment
        // of the event, so each broadcast reaching this receiver triggers a fresh check.
        if (NetworkHelper.isNetworkAvailableFrom(context)) {
            Log.d(TAG, "Connection available!");
            context.sendBroadcast(new StepEvent(StepEvent.StepEventKind.NO_INTERNET, StepEvent.StepEventType.RESOLVED).toIntent());
            EventBus.post(new ConnectionStateEvent(true));
        } else {
            Log.d(TAG, "Connection not available!");
            context.sendBroadcast(new StepEvent(StepEvent.StepEventKind.NO_INTERNET, StepEvent.StepEventType.NEW).toIntent());
            EventBus.post(new ConnectionStateEvent(false));
        }
    }

    /**
     * Posted on the EventBus; connected mirrors the availability check above.
     */
    public static class ConnectionStateEvent {

        public boolean connected;

        public ConnectionStateEvent(boolean connected) {
            this.connected = connected;
        }
    }
}
