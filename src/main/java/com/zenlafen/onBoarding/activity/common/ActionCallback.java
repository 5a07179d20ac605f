/*
 * Declares a two-method callback for confirming or cancelling an action.
 */
package com.zenlafen.onBoarding.activity.common;

public interface ActionCallback {
  void onConfirm();
  void onCancel();
}
