package com.zenlafen.plume;

import android.Manifest;

import java.lang.reflect.Field;

import javax.inject.Provider;

import static org.robolectric.Shadows.shadowOf;

/**
 * PlumeApplication as installed on a device: Android grants the manifest's install-time permissions
 * when the app is installed, Robolectric grants none, so this grants them before the app starts.
 */
public class InstalledPlumeApplication extends PlumeApplication {

    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE);
        super.onCreate();
    }

    /**
     * The application component's own instance, by the name of its provider.
     */
    @SuppressWarnings("unchecked")
    public static <T> T provided(String provider) throws Exception {
        Object component = PlumeApplication.getInstance().getAppComponent();
        Field field = component.getClass().getDeclaredField(provider);
        field.setAccessible(true);
        return ((Provider<T>) field.get(component)).get();
    }
}
