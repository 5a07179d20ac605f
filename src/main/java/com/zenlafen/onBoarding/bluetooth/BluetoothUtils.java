/*
 * Renders the scan record's data maps as text in the form {key=[bytes], ...}. A null map gives
 * "null" and an empty one gives "{}". Each entry is written as its key, "=" and Arrays.toString of
 * its byte array.
 */
package com.zenlafen.onBoarding.bluetooth;

import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

/**
 * Text forms of the scan record's data maps, for ScanRecord.toString.
 */
class BluetoothUtils {

  static String toString(SparseArray<byte[]> array) {
    if (array == null) {
      return "null";
    }
    if (array.size() == 0) {
      return "{}";
    }
    StringBuilder buffer = new StringBuilder();
    buffer.append('{');
    // Entries come out in the SparseArray's index order, which is ascending key order, and a
    // separator goes before every entry except the first.
    for (int i = 0; i < array.size(); ++i) {
      if (i > 0) {
        buffer.append(", ");
      }
      // For key 76 holding bytes {1, 2} this appends "76=[1, 2]". A null value prints as "null".
      buffer.append(array.keyAt(i)).append("=").append(Arrays.toString(array.valueAt(i)));
    }
    buffer.append('}');
    return buffer.toString();
  }

  static String toString(Map<ParcelUuid, byte[]> map) {
    if (map == null) {
      return "null";
    }
    if (map.isEmpty()) {
      return "{}";
    }
    StringBuilder buffer = new StringBuilder();
    buffer.append('{');
    // The explicit iterator lets the loop ask hasNext after each entry, so the separator falls
    // only between entries. Entries follow the map's own iteration order.
    Iterator<Map.Entry<ParcelUuid, byte[]>> it = map.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<ParcelUuid, byte[]> entry = it.next();
      buffer.append(entry.getKey()).append("=").append(Arrays.toString(entry.getValue()));
      if (it.hasNext()) {
        buffer.append(", ");
      }
    }
    buffer.append('}');
    return buffer.toString();
  }
}
