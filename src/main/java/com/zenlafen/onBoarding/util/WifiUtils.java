/*
 * Static helpers around the platform WifiManager and network interfaces: read the Wi-Fi IPv4
 * address as text, map the link's RSSI to a Health.Status bucket, read the wlan0 hardware address,
 * and join a WPA network by SSID and passphrase. The methods share no state and can be called in
 * any order; getWifiIpAddress takes its Context from the PlumeApplication singleton, while the
 * others need one passed in.
 */
package com.zenlafen.onBoarding.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.Log;

import com.zenlafen.onBoarding.network.model.Health;
import com.zenlafen.plume.PlumeApplication;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

public class WifiUtils {
  private static final String logTag = "v";



  public String getIpAddress2() {
    return getWifiIpAddress();
  }

  public static String getWifiIpAddress() {
    WifiManager wifiManager = (WifiManager) PlumeApplication.getInstance().getApplicationContext()
        .getSystemService(android.content.Context.WIFI_SERVICE);
    // getIpAddress returns the address packed into an int, which Formatter turns into dotted-quad
    // text.
    String ip = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
    if (ip == null) {
      ip = "unknown";
    }
    return ip;
  }


  public static Health.Status getSignalStatus(Context context) {
    WifiManager wifiManager = (WifiManager) context.getApplicationContext()
        .getSystemService(android.content.Context.WIFI_SERVICE);
    // RSSI is in dBm, so values nearer zero are stronger; the buckets are 10 dB wide, e.g. -65
    // fails the first two checks and lands in FAIR, while -50 itself counts as EXCELLENT.
    final int rssi = wifiManager.getConnectionInfo().getRssi();
    if (rssi >= -50) {
      return Health.Status.EXCELLENT;
    } else if (rssi < -50 && rssi >= -60) {
      return Health.Status.GOOD;
    } else if (rssi < -60 && rssi >= -70) {
      return Health.Status.FAIR;
    } else if (rssi < -70) {
      return Health.Status.WEAK;
    }
    return Health.Status.UNKNOWN;
  }


  public static String getMacAddress() {
    StringBuilder stringBuilder = new StringBuilder();
    try {
      // Only the interface named wlan0 is read; if none exists the builder stays empty and an
      // empty string is returned rather than null.
      List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
      for (NetworkInterface nif : all) {
        if (!nif.getName().equalsIgnoreCase("wlan0")) {
          continue;
        }

        byte[] bytes = nif.getHardwareAddress();

        if (bytes == null) {
          return null;
        }

        // Each byte becomes two upper-case hex digits plus a colon, e.g. bytes 0A,1B give "0A:1B:"
        // before the trailing colon is removed below.
        for (byte aByte : bytes) {
          stringBuilder.append(String.format("%02X:", aByte));
        }

        if (stringBuilder.length() > 0) {
          stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
      }
    } catch (SocketException ex) {
      Log.e(logTag, "Unable to discover Mac Address", ex);
      return null;
    }

    // A result equal to this fixed address is handled like a failed lookup: logged and null
    // returned.
    if (stringBuilder.toString().equalsIgnoreCase("02:00:00:00:00:00")) {
      Log.e(logTag, "Unable to discover Mac Address: " + stringBuilder.toString());
      return null;
    }

    return stringBuilder.toString();
  }


  public static void connectToWifi(Context context, final String ssid, final String password) {
    // Create configuration for new ssid
    WifiConfiguration wifiConfig = new WifiConfiguration();
    // WifiConfiguration expects SSID and passphrase wrapped in double quotes; the same quoted SSID
    // is used when matching configured networks below.
    wifiConfig.SSID = "\"" + ssid + "\"";
    wifiConfig.preSharedKey = "\"" + password + "\"";

    WifiManager wifiManager = (WifiManager) context.getApplicationContext()
        .getSystemService(Context.WIFI_SERVICE);
    if (!wifiManager.isWifiEnabled()) {
      wifiManager.setWifiEnabled(true);
    }
    // The network to enable is found again by its quoted SSID and the id returned by addNetwork;
    // if adding failed, the first SSID match is used.
    int newNetworkId = wifiManager.addNetwork(wifiConfig);

    List<WifiConfiguration> networkList = wifiManager.getConfiguredNetworks();
    if (networkList != null) {
      for (WifiConfiguration existingConfig : networkList) {
        if (existingConfig.SSID != null && existingConfig.SSID.equals("\"" + ssid + "\"")
            && (newNetworkId == -1 || existingConfig.networkId == newNetworkId)) {
          // Need to disconnect from the existing ssid in order to reconnect to it using the new
          // wifiConfig
          wifiManager.disconnect();
          // Passing true disables the other configured networks, so the device joins this one
          // instead of returning to a previous network.
          wifiManager.enableNetwork(existingConfig.networkId, true);
          wifiManager.reconnect();
          break;
        }
      }
    }
  }



}
