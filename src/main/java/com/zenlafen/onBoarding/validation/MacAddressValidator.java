/*
 * Validates a MAC address typed into a ClientSideValidator field: six two-digit hex groups joined
 * by colons, in either letter case.
 */
package com.zenlafen.onBoarding.validation;

import android.content.Context;

import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.view.ClientSideValidator;

import java.util.regex.Pattern;

/**
 * Accepts six pairs of hex digits separated by colons, such as 00:1a:2B:3c:4D:5e.
 */
public class MacAddressValidator implements ClientSideValidator {

    private static final Pattern MAC_ADDRESS = Pattern.compile("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}");

    private final Context context;

    public MacAddressValidator(Context context) {
        this.context = context;
    }

    @Override
    public String validate(String text) {
        // matches needs the whole text to fit, so surrounding spaces or dash separators fail. A
        // null result means valid; otherwise the localized error string is returned.
        return MAC_ADDRESS.matcher(text).matches() ? null : context.getString(R.string.invalid_mac_address);
    }
}
