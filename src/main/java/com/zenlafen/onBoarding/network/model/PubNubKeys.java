/*
 * Holds a subscribe key and an auth key as plain strings.
 */
package com.zenlafen.onBoarding.network.model;

public class PubNubKeys {

  public String subscribeKey;
  public String authKey;

}
