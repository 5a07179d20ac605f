/*
 * Decodes the manufacturer-specific bytes of a Bluetooth advertisement into major and minor bytes,
 * power bytes, a serial and a set of connectivity flags, and carries the result across Android
 * Parcels. parse slices the raw array at fixed offsets and passes the type byte and payload to
 * parseStatus. writeToParcel and the Parcel constructor write and read the same fields in the same
 * order.
 */
package com.zenlafen.onBoarding.bluetooth;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashSet;
import java.util.Set;

/**
 * BeaconData translates the bytes of a manufacturer's specific data.
 *
 * Null represents an invalid value.
 */
public class BeaconData implements Parcelable {
  public final byte major;
  public final byte minor;
  public final byte[] power;
  public final byte[] serial;
  public final Set<Connectivity> status;

  protected BeaconData(Parcel in) {
    this.major = in.readByte();
    this.minor = in.readByte();
    // Each array's length is written before the array itself, so the array is sized from that
    // stored count before readByteArray fills it.
    this.power = new byte[in.readInt()];
    in.readByteArray(power);
    this.serial = new byte[in.readInt()];
    in.readByteArray(serial);
    int statusArrayLength = in.readInt();
    status = new HashSet<>();
    for (int i = 0; i < statusArrayLength; i++) {
      // Status is stored as Connectivity ordinals, so reordering the constants changes what older
      // parcels decode to.
      status.add(Connectivity.values()[in.readInt()]);
    }
  }

  public static final Creator<BeaconData> CREATOR = new Creator<BeaconData>() {
    @Override
    public BeaconData createFromParcel(Parcel in) {
      return new BeaconData(in);
    }

    @Override
    public BeaconData[] newArray(int size) {
      return new BeaconData[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte(major);
    dest.writeByte(minor);
    dest.writeInt(power.length);
    dest.writeByteArray(power);
    dest.writeInt(serial.length);
    dest.writeByteArray(serial);
    dest.writeInt(status.size());
    for (Connectivity c : status) {
      dest.writeInt(c.ordinal());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public enum Connectivity {
    ETHERNET,
    WIFI,
    INTERNET
  }

  /**
   * Gives the bit positions in the status payload: ETHERNET is bit 0, WIFI bit 1 and INTERNET bit
   * 2, kept apart from the public Connectivity set.
   */
  private enum ConnectivityBit {
    ETHERNET,
    WIFI,
    INTERNET
  }

  public BeaconData(byte major,
                    byte minor,
                    byte[] power,
                    byte[] serial,
                    Set<Connectivity> status) {
    this.major = major;
    this.minor = minor;
    this.power = power;
    this.serial = serial;
    this.status = status;
  }

  /**
   * Parse manufacturer data to a BeaconData object.
   */
  public static BeaconData parse(byte[] manufacturerData) {
    // 1 byte major
    // 1 byte minor
    // 2 byte power
    // 12 byte serial
    // 1 byte message type
    // 6 byte payload

    if (manufacturerData == null || manufacturerData.length < 18) {
      // 0x12 is 18, the minimum length checked above; shorter or null input yields null.
      Log.e("PlumeBlueTooth", String
          .format("Manufacturer data cannot be less than %d bytes", 0x12));
      return null;
    }

    byte major = manufacturerData[0x0];
    byte minor = manufacturerData[0x1];
    byte[] power = Arrays.copyOfRange(manufacturerData, 0x2, 0x4);
    byte[] serial = Arrays.copyOfRange(manufacturerData, 0x4, 0x10);
    byte type = manufacturerData[0x10];
    // copyOfRange zero-fills past the end of the source, so the payload is always six bytes; with
    // an 18-byte input it holds one real byte followed by five zeros.
    byte[] payload = Arrays.copyOfRange(manufacturerData, 0x11, 0x17);
    Set<Connectivity> status = parseStatus(type, payload);
    return new BeaconData(major, minor, power, serial, status);
  }

  @Override
  public String toString() {
    return "PlumeBluetooth{" +
            "major=" + major +
            ", minor=" + minor +
            ", power=" + formatBytes(power) +
            ", serial=" + this.getSerial() +
            ", status=" + Arrays.toString(this.status.toArray()) +
            '}';
  }

  /**
   * @return The serial number as a string, or an empty string if it cannot be decoded.
   */
  public String getSerial() {
    try {
      // trim also strips leading and trailing NUL characters, so a serial padded with zero bytes
      // to 12 comes out without the padding.
      return new String(serial, "UTF-8").trim();
    } catch (UnsupportedEncodingException e) {
      return "";
    }
  }

  private static String formatHex(byte b) {
    return String.format("0x%02x", b);
  }

  private static String formatBytes(byte[] bytes) {
    StringBuilder str = new StringBuilder();
    for (byte b : bytes) {
      str.append(formatHex(b));
      str.append(" ");
    }
    return str.toString();
  }

  private static Set<Connectivity> parseStatus(byte type, byte[] payload) {
    Set<Connectivity> status = new HashSet<>();
    switch (type) {
      case 0x00:
        // BitSet.valueOf reads little-endian, so bit 0 is the lowest bit of payload[0]; for
        // example, payload[0] = 0x05 sets bits 0 and 2, giving ETHERNET and INTERNET.
        BitSet bits = BitSet.valueOf(payload);
        if (bits.get(ConnectivityBit.ETHERNET.ordinal())) {
          status.add(Connectivity.ETHERNET);
        }
        if (bits.get(ConnectivityBit.WIFI.ordinal())) {
          status.add(Connectivity.WIFI);
        }
        if (bits.get(ConnectivityBit.INTERNET.ordinal())) {
          status.add(Connectivity.INTERNET);
        }
        break;
      case 0x01:
        // This message type is not parsed.
        break;
      default:
        // Any other type leaves the set empty instead of failing the parse.
        System.err.println(String.format("Unsupported message type: %02x", type));
    }
    return status;
  }
}
