package com.zenlafen.plume;

import android.os.Handler;

import com.squareup.otto.Bus;

/**
 * The app's one event bus: a static facade over an otto {@link Bus}. Subscribers are on the main
 * thread; a post from another thread goes through {@link #postOnHandler(Handler, Object)}.
 */
public final class EventBus {

    private static final Bus BUS = new Bus();

    private EventBus() {
    }

    public static void register(Object subscriber) {
        BUS.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        BUS.unregister(subscriber);
    }

    public static void post(Object event) {
        BUS.post(event);
    }

    public static void postOnHandler(Handler handler, final Object event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BUS.post(event);
            }
        });
    }
}
