/*
 * Checked exception for an authorization failure, carrying only a message.
 */
package com.zenlafen.onBoarding.network;

public class AuthorizationException extends Exception {
  public AuthorizationException(String errorMessage) {
    super(errorMessage);
  }
}
