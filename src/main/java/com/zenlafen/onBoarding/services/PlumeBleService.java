/*
 * Scans for Bluetooth LE advertisements that carry one service UUID and rebroadcasts each parsed
 * beacon with its signal strength. On API 21 and up, onStartCommand uses BluetoothLeScanner and
 * filters by UUID in the scan itself. On older versions it uses the adapter scan and filters by
 * parsing each raw record. Both callbacks post to a Handler made in onCreate, so parsing and
 * broadcasting run on the main thread. onDestroy stops whichever scan the API level selected.
 */
package com.zenlafen.onBoarding.services;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;
import android.widget.Toast;

import com.zenlafen.onBoarding.UuidPreferences;
import com.zenlafen.onBoarding.bluetooth.ScanRecord;
import com.zenlafen.onBoarding.bluetooth.BeaconData;
import com.zenlafen.onBoarding.util.BluetoothUtil;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class PlumeBleService extends Service {

    /**
     * Default service UUID; getServiceUuid may replace it with a configured one.
     */
    private static final ParcelUuid serviceUuid = new ParcelUuid(UUID.fromString("0000fe71-0000-1000-8000-00805f9b34fb"));
    private String tag = getClass().getSimpleName();
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothAdapter.LeScanCallback leScanCallback;
    private ScanCallback scanCallback;
    private Handler mainHandler;

    UuidPreferences uuidConfig;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // uuidConfig must be injected before onStartCommand, since getServiceUuid reads it for
        // every scan setup and every legacy result.
        super.onCreate();
        ((PlumeApplication) getApplication()).getAppComponent().inject(this);
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // Missing BLE support only shows a toast; setup still continues.
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_LONG).show();
        }
        final BluetoothManager bluetoothManager = (BluetoothManager)
                getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        mainHandler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startLollipopScan();
        } else {
            startLegacyScan();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startLollipopScan() {
        // With no adapter or no scanner the method returns without scanning or keeping a callback.
        BluetoothLeScanner scanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) {
            return;
        }
        // onStartCommand can run again for a started service; stopping the earlier callback keeps
        // two scans from running at once.
        if (scanCallback != null) {
            scanner.stopScan(scanCallback);
        }
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                .build();
        List<ScanFilter> filters = new ArrayList<>(Collections.singletonList(
                new ScanFilter.Builder().setServiceUuid(getServiceUuid()).build()));

        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                mainHandler.post(() -> broadcastScanResult(
                        result.getScanRecord().getManufacturerSpecificData(),
                        result.getRssi()));
            }
        };
        scanner.startScan(filters, settings, scanCallback);
    }


    private void startLegacyScan() {
        // The legacy scan takes no filter, so each raw record is parsed here and dropped unless
        // its service UUIDs include the expected one.
        leScanCallback = (device, rssi, scanRecord) -> mainHandler.post(() -> {
            ScanRecord record = ScanRecord.parse(scanRecord);
            if (record == null ||
                    record.getServiceUuids() == null ||
                    !record.getServiceUuids().contains(getServiceUuid())) {
                return;
            }
            broadcastScanResult(record.getManufacturerData(), rssi);
        });
        bluetoothAdapter.startLeScan(leScanCallback);
    }

    /**
     * SparseArray keeps keys sorted, so valueAt(0) is the entry with the lowest key; with entries
     * under keys 7 and 3, the bytes under 3 are parsed. Records with no manufacturer data, or
     * whose bytes BeaconData rejects, are dropped.
     */
    private void broadcastScanResult(SparseArray<byte[]> manufacturerData, int rssi) {
        if (manufacturerData == null || manufacturerData.size() == 0) {
            return;
        }
        BeaconData beaconData = BeaconData.parse(manufacturerData.valueAt(0));
        if (beaconData == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(getString(R.string.intent_bluetooth));
        intent.putExtra(getString(R.string.extras_rssi), rssi);
        intent.putExtra(getString(R.string.extras_bluetooth), beaconData);
        // Sent both through the local manager, which OnBoardingService and PodLocateActivity listen
        // on, and as a global broadcast.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (BluetoothUtil.isBleScanSupported(bluetoothAdapter)) {
                bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
            }
        } else if (bluetoothAdapter != null) {
            //noinspection deprecation
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    private ParcelUuid getServiceUuid() {
        // Only a non-production config with a value set overrides the default. The configured text
        // is placed between a "0000" prefix and the same suffix the default uses, so "abcd" gives
        // 0000abcd-0000-1000-8000-00805f9b34fb.
        if (uuidConfig.isNonProduction() && uuidConfig.getUuid() != null) {
            return new ParcelUuid(UUID.fromString("0000" + uuidConfig.getUuid() + "-0000-1000-8000-00805f9b34fb"));
        }else {
            return serviceUuid;
        }
    }

}
