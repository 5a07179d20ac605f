/*
 * Turns Bluetooth adapter state broadcasts into onboarding step events. Adapter off is re-sent as
 * a new NO_BLUETOOTH step event, and adapter on as that event resolved, through the intent
 * StepEvent builds.
 */
package com.zenlafen.plume.ui.activity.onboarding.step;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BluetoothConnectivityListener extends BroadcastReceiver {
    private static final String TAG = BluetoothConnectivityListener.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "Receive bluetooth connectivity event!");
        // Integer.MIN_VALUE is the fallback when the extra is missing, so such an intent goes to
        // the default branch and sends nothing, as do the turning-on and turning-off states.
        switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE)) {
            case BluetoothAdapter.STATE_OFF:
                Log.d(TAG, "Send bluetooth OFF");
                context.sendBroadcast(new StepEvent(StepEvent.StepEventKind.NO_BLUETOOTH, StepEvent.StepEventType.NEW).toIntent());
                return;
            case BluetoothAdapter.STATE_ON:
                Log.d(TAG, "Send bluetooth ON");
                context.sendBroadcast(new StepEvent(StepEvent.StepEventKind.NO_BLUETOOTH, StepEvent.StepEventType.RESOLVED).toIntent());
                return;
            default:
        }
    }
}
