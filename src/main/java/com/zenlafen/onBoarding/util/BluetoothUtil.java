package com.zenlafen.onBoarding.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.zenlafen.onBoarding.activity.setUp.OnBoardingActivity;
import com.zenlafen.plume.PlumeApplication;

public class BluetoothUtil {

    private static final String TAG = "com.zenlafen.onBoarding.util.d";

    public static void requestBluetoothEnable(Activity activity) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The request code is the ordinal of ENABLE_BT, so reordering that enum changes the code
        // the result handler receives.
        activity.startActivityForResult(enableBtIntent, OnBoardingActivity.RequestCode.ENABLE_BT.ordinal());
    }

    public static boolean isBluetoothReady() {
        BluetoothManager blueManager = (BluetoothManager) PlumeApplication.getInstance()
                .getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter returns null on devices without Bluetooth, and the check below covers that.
        BluetoothAdapter blueAdapter = blueManager.getAdapter();

        // If the BT adapter is disabled, then return false
        // If the BLE adapter doesn't support scanning, then return false
        return (blueAdapter != null
                && blueAdapter.isEnabled()
                && BluetoothUtil.isBleScanSupported(blueAdapter));
    }

    /**
     * @return {@code true} if the device has Location services turned on, {@code false} if not
     */
    public static boolean isLocationEnabled(Context context) {
        try {
            // Any mode other than off counts as enabled. A missing setting is treated as off.
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            Log.e(TAG, "Unable to determine if location services is enabled", e);
            return false;
        }
    }

    /**
     * Checks if a BluetoothAdapter instance supports BLE scanning
     *
     * @param blueAdapter The BluetoothAdapter instance to check
     * @return {@code true} if the supplied {@link BluetoothAdapter} supports scanning
     */
    public static boolean isBleScanSupported(BluetoothAdapter blueAdapter) {
        if (blueAdapter == null) {
            return false;
        }
        // BLE scanning needs API 21 and a non-null scanner from the adapter.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                blueAdapter.getBluetoothLeScanner() != null);
    }
}
