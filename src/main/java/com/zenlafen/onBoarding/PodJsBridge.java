/*
 * Lets JavaScript in a WebView open native screens: a selected pod serial opens the pod details
 * screen, a selected device id the device details screen.
 */
package com.zenlafen.onBoarding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.zenlafen.onBoarding.activity.device.DeviceDetailsActivity;
import com.zenlafen.onBoarding.activity.pod.PodDetailsActivity;

public class PodJsBridge {

  private Context context;

  public PodJsBridge(Context context) {
    this.context = context;
  }

  /**
   * Callable from page script only because of this annotation; the WebView invokes it off the UI
   * thread.
   */
  @JavascriptInterface
  @SuppressLint("unused")
  public void onPodSelected(String podSerial) {
    Intent intent = PodDetailsActivity.createIntent(context, podSerial);
    context.startActivity(intent);
  }

  @JavascriptInterface
  @SuppressLint("unused")
  public void onDeviceSelected(String deviceId) {
    DeviceDetailsActivity.startForMac(context, deviceId);
  }
}
