/*
 * Holder for one public Boolean flag that starts false but may be set to null.
 */
package com.zenlafen.onBoarding.network.model.hallasan;

public class WanIpCheck {
    public Boolean isSamsungNetwork = false;
}
