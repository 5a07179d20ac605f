package com.zenlafen.onBoarding.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * Pods advertising over BLE, as the phone's scanner hears them: an advertisement with the 0xFE71
 * service UUID and manufacturer data holding major, minor, power, the 12-byte serial, message
 * type 0 and the connectivity bits. A pod is heard by scans already running and by later ones.
 */
public final class PodAdvertiser {

    private PodAdvertiser() {
    }

    /**
     * The raw advertisement of a powered pod with its ethernet link up: flags, the 16-bit service
     * UUID list, then the manufacturer data (company id, little endian, then the beacon bytes).
     */
    private static byte[] advertisement(String serial) {
        byte[] data = new byte[23];
        data[0] = 1;
        data[1] = 0;
        byte[] serialBytes = serial.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(serialBytes, 0, data, 4, Math.min(12, serialBytes.length));
        data[16] = 0x00; // message type 0: connectivity bits
        data[17] = 0x01; // bit 0: ethernet
        byte[] record = new byte[3 + 4 + 4 + data.length];
        int i = 0;
        record[i++] = 2;
        record[i++] = 0x01;
        record[i++] = 0x06;
        record[i++] = 3;
        record[i++] = 0x03;
        record[i++] = 0x71;
        record[i++] = (byte) 0xFE;
        record[i++] = (byte) (data.length + 3);
        record[i++] = (byte) 0xFF;
        record[i++] = 0x1e;
        record[i++] = 0x05;
        System.arraycopy(data, 0, record, i, data.length);
        return record;
    }

    private static ScanResult scanResult(String serial, int rssi) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        int hash = serial.hashCode();
        String address = String.format("02:%02X:%02X:%02X:%02X:00", (hash >>> 24) & 0xff, (hash >>> 16) & 0xff,
                (hash >>> 8) & 0xff, hash & 0xff);
        return new ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(advertisement(serial)),
                rssi, SystemClock.elapsedRealtimeNanos());
    }

    /**
     * The pods start advertising near the phone.
     */
    public static void advertise(Context context, int rssi, String... serials) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        ShadowBluetoothLeScanner shadowScanner = shadowOf(scanner);
        for (String serial : serials) {
            ScanResult result = scanResult(serial, rssi);
            shadowScanner.addScanResult(result);
            for (ShadowBluetoothLeScanner.ScanParams scan : shadowScanner.getActiveScans()) {
                ScanCallback callback = scan.scanCallback();
                if (callback != null && matches(scan, result)) {
                    callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }
        }
    }

    private static boolean matches(ShadowBluetoothLeScanner.ScanParams scan, ScanResult result) {
        if (scan.scanFilters() == null || scan.scanFilters().isEmpty()) {
            return true;
        }
        for (ScanFilter filter : scan.scanFilters()) {
            if (filter.matches(result)) {
                return true;
            }
        }
        return false;
    }
}
