/*
 * Checked exception for a connection failure, carrying only a message.
 */
package com.zenlafen.onBoarding.network;

public class ConnectionException extends Exception {
  public ConnectionException(String message) {
    super(message);
  }
}
