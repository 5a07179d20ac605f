/*
 * Returns null when the whole text is an IP address as defined by Android's Patterns.IP_ADDRESS,
 * otherwise the invalid-address message.
 */
package com.zenlafen.onBoarding.validation;

import android.content.Context;
import android.util.Patterns;

import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.view.ClientSideValidator;

import java.util.regex.Matcher;

public class IpAddressValidator implements ClientSideValidator {

    private final Context context;
    private final String TAG = IpAddressValidator.class.getSimpleName();

    public IpAddressValidator(Context context) {
        this.context = context;
    }

    @Override
    public String validate(String text) {
        Matcher matcher = Patterns.IP_ADDRESS.matcher(text);
        return matcher.matches() ? null : context.getString(R.string.invalid_ip_address);
    }
}
