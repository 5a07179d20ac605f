/*
 * Holds a list of ID strings in a public field, which stays null until something assigns it.
 */
package com.zenlafen.onBoarding.pubnub.model;

import java.util.ArrayList;

public class AlertIds {
  public ArrayList<String> ids;
}
