/*
 * Registers a refreshed push token with the cloud for the signed-in customer. onCreate fills the
 * preferences and repository from the application component. Each start command then reads the
 * current token and the stored session id. It skips the call when no session is stored, and
 * otherwise sends the token on an io thread. Every path ends in stopSelf, and onDestroy disposes a
 * request that is still in flight.
 */
package com.zenlafen.plume;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.model.DeviceToken;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs when the push token is refreshed: posts the new token to the cloud for the signed-in
 * customer, as sign-in does.
 */
public class FirebaseInstanceIDService extends Service {
    private static final String TAG = "FirebaseIIDService";

    /**
     * Both are package-private so the members injector in this package can assign them, and they
     * stay null until onCreate injects them.
     */
    AppPreferences preferences;
    CustomerRepository customerRepository;

    private Disposable subscription;

    @Override
    public void onCreate() {
        super.onCreate();
        PlumeApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        // The system does not recreate the service after killing it; a later token refresh starts
        // it again with a new intent.
        return START_NOT_STICKY;
    }

    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        String authToken = preferences.getPlumeId();
        // Without a session there is no customer to register the token for; sign-in posts it.
        if (authToken == null || authToken.isEmpty()) {
            stopSelf();
            return;
        }
        DeviceToken deviceToken = new DeviceToken();
        deviceToken.id = refreshedToken;
        subscription = customerRepository.updateFirebaseDeviceToken(deviceToken)
                .subscribeOn(Schedulers.io())
                .subscribe(this::stopSelf, throwable -> {
                    Log.e(TAG, "unable to register for push notifications");
                    stopSelf();
                });
    }

    @Override
    public void onDestroy() {
        if (subscription != null) subscription.dispose();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
