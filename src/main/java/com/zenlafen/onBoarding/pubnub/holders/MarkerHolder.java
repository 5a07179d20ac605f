/*
 * Fieldless type whose instances carry no data beyond the class itself.
 */
package com.zenlafen.onBoarding.pubnub.holders;

public class MarkerHolder {
    public MarkerHolder() {
    }
}
