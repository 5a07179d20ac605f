package com.zenlafen.onBoarding.bluetooth;

import android.bluetooth.BluetoothUuid;
import android.os.ParcelUuid;
import android.util.ArrayMap;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Represents a scan record from Bluetooth LE scan.
 */
public final class ScanRecord {

  /** Service data, keyed by service data UUID. */
  private final Map<ParcelUuid, byte[]> serviceData;

  private final List<ParcelUuid> serviceUuids;

  public List<ParcelUuid> getServiceUuids() {
    return serviceUuids;
  }

  private final SparseArray<byte[]> manufacturerData;

  public SparseArray<byte[]> getManufacturerData() {
    return manufacturerData;
  }

  private ScanRecord(List<ParcelUuid> serviceUuids, SparseArray<byte[]> manufacturerData,
                     Map<ParcelUuid, byte[]> serviceData, int advertiseFlags, int txPowerLevel, String localName,
                     byte[] bytes) {
    this.serviceUuids = serviceUuids;
    this.manufacturerData = manufacturerData;
    this.serviceData = serviceData;
    this.deviceName = localName;
    this.advertiseFlags = advertiseFlags;
    this.txPowerLevel = txPowerLevel;
    this.bytes = bytes;
  }

  // Advertising flags indicating the type of the Bluetooth device.
  private final int advertiseFlags;

  // Transmission power level(in dB).
  private final int txPowerLevel;

  // Local name of the Bluetooth LE device.
  private final String deviceName;

  // The raw bytes contained in the scan record.
  private final byte[] bytes;

  /**
   * Parse scan record bytes to {@link ScanRecord}.
   * <p>
   * All numerical multi-byte entities and values shall use little-endian <strong>byte</strong> order.
   *
   * @param scanRecord The scan record of Bluetooth LE advertisement and scan response.
   */
  public static ScanRecord parse(byte[] scanRecord) {
    // Only null input returns null. Malformed bytes still produce a record, through the catch
    // below.
    if (scanRecord == null) {
      return null;
    }

    int currentPos = 0;
    List<ParcelUuid> serviceUuids = new ArrayList<>();
    SparseArray<byte[]> manufacturerData = new SparseArray<>();
    Map<ParcelUuid, byte[]> serviceData = new ArrayMap<>();
    String localName = null;
    // -1 and Integer.MIN_VALUE mean the flags and TX power fields were absent.
    int advertiseFlags = -1;
    int txPowerLevel = Integer.MIN_VALUE;

    try {
      while (currentPos < scanRecord.length) {
        // length is unsigned int.
        int length = scanRecord[currentPos++] & 0xFF;
        // A zero length ends parsing, so any bytes after it are ignored as padding.
        if (length == 0) {
          break;
        }
        // Note the length includes the length of the field type itself.
        int dataLength = length - 1;
        // fieldType is unsigned int.
        int fieldType = scanRecord[currentPos++] & 0xFF;
        // currentPos now points past the type byte. Each case reads from there, and the shared
        // step below skips dataLength. Example: 02 01 06 sets flags to 0x06 and moves the position
        // 3 bytes on from the length byte.
        switch (fieldType) {
          case 0x01: // flags
            advertiseFlags = scanRecord[currentPos] & 0xFF;
            break;
          case 0x02: // 16-bit service UUIDs, partial
          case 0x03: // 16-bit service UUIDs, complete
            parseUuids(scanRecord, currentPos, dataLength,
                    2, serviceUuids);
            break;
          case 0x04: // 32-bit service UUIDs, partial
          case 0x05: // 32-bit service UUIDs, complete
            parseUuids(scanRecord, currentPos, dataLength,
                    4, serviceUuids);
            break;
          case 0x06: // 128-bit service UUIDs, partial
          case 0x07: // 128-bit service UUIDs, complete
            parseUuids(scanRecord, currentPos, dataLength,
                    16, serviceUuids);
            break;
          case 0x08: // short local name
          case 0x09: // complete local name
            // Decoded with the platform default charset.
            localName = new String(copyBytes(scanRecord, currentPos, dataLength));
            break;
          case 0x0A: // TX power level
            // No & 0xFF here, so the signed byte keeps negative power levels. Example: 0xF4 gives
            // -12.
            txPowerLevel = scanRecord[currentPos];
            break;
          case 0x16: // 16-bit service data
            // The first two bytes of the service data are the service data UUID.
            // The rest bytes are the service data.
            int serviceUuidLength = 2;
            byte[] serviceDataUuidBytes = copyBytes(scanRecord, currentPos, serviceUuidLength);
            ParcelUuid serviceDataUuid = BluetoothUuid.parseUuidFrom(serviceDataUuidBytes);
            byte[] serviceDataArray = copyBytes(
                    scanRecord, currentPos + serviceUuidLength, dataLength - serviceUuidLength);
            // A repeated service UUID replaces the earlier entry.
            serviceData.put(serviceDataUuid, serviceDataArray);
            break;
          case 0xFF: // manufacturer specific data
            // The first two bytes of the manufacturer specific data are manufacturer ids in
            // little endian.
            int manufacturerId = ((scanRecord[currentPos + 1] & 0xFF) << 8) +
                    (scanRecord[currentPos] & 0xFF);
            // The id is read little-endian: bytes 0x34 0x12 give 0x1234. A repeated id overwrites
            // the earlier entry.
            byte[] manufacturerDataBytes = copyBytes(
                    scanRecord, currentPos + 2, dataLength - 2);
            manufacturerData.put(manufacturerId, manufacturerDataBytes);
            break;
          default:
            // Just ignore, we don't handle such data type.
            break;
        }
        currentPos += dataLength;
      }

      // An empty list is turned into null, so getServiceUuids returns null rather than an empty
      // list.
      if (serviceUuids.isEmpty()) {
        serviceUuids = null;
      }
      return new ScanRecord(serviceUuids, manufacturerData, serviceData,
              advertiseFlags, txPowerLevel, localName, scanRecord);
    } catch (Exception e) {
      // As the record is invalid, ignore all the parsed results for this packet
      // and return an empty record with raw scanRecord bytes in results
      Log.e("ScanRecord", "unable to parse scan record: " + Arrays.toString(scanRecord));
      // Any index or size error lands here. Example: type 0xFF with length 2 gives dataLength - 2
      // = -1, which throws NegativeArraySizeException. The resulting record has null collections,
      // so getManufacturerData returns null.
      return new ScanRecord(null, null, null, -1, Integer.MIN_VALUE, null, scanRecord);
    }
  }

  @Override
  public String toString() {
    return "ScanRecord [mAdvertiseFlags=" + advertiseFlags
            + ", mServiceUuids=" + serviceUuids
            + ", mManufacturerSpecificData=" + BluetoothUtils.toString(manufacturerData)
            + ", mServiceData=" + BluetoothUtils.toString(serviceData)
            + ", mTxPowerLevel=" + txPowerLevel
            + ", mDeviceName=" + deviceName + "]";
  }

  // Parse service UUIDs.
  private static int parseUuids(byte[] scanRecord, int currentPos, int dataLength,
                                int uuidLength, List<ParcelUuid> serviceUuids) {
    // Takes uuidLength bytes per UUID until dataLength is used up. The caller advances by
    // dataLength itself.
    while (dataLength > 0) {
      byte[] uuidBytes = copyBytes(scanRecord, currentPos,
              uuidLength);
      serviceUuids.add(BluetoothUuid.parseUuidFrom(uuidBytes));
      dataLength -= uuidLength;
      currentPos += uuidLength;
    }
    return currentPos;
  }

  // Helper method to extract bytes from byte array.
  private static byte[] copyBytes(byte[] source, int start, int length) {
    // A negative length throws here, and out-of-range bounds throw in arraycopy. parse catches
    // both.
    byte[] bytes = new byte[length];
    System.arraycopy(source, start, bytes, 0, length);
    return bytes;
  }
}
