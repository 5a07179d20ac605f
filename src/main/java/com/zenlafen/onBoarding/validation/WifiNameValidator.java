/*
 * Rejects Wi-Fi names longer than the byte limit once encoded in UTF-8, returning an error
 * message, or null when the name fits.
 */
package com.zenlafen.onBoarding.validation;

import android.content.Context;
import android.util.Log;

import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.view.ClientSideValidator;

import java.io.UnsupportedEncodingException;

public class WifiNameValidator implements ClientSideValidator {

    private final Context context;
    private final String TAG = WifiNameValidator.class.getSimpleName();

    // Longest allowed Wi-Fi name, in UTF-8 bytes
    private final int maxBytes = 32;

    public WifiNameValidator(Context context) {
        this.context = context;
    }

    @Override
    public String validate(String wifiName) {
        try {
            // Bytes are counted, not characters: 32 ASCII letters fit, but 11 characters of three
            // bytes each come to 33 bytes and fail.
            final byte[] encodedBytes = wifiName.getBytes("UTF-8");
            if (encodedBytes.length > maxBytes) {
                return context.getString(R.string.wifi_name_too_long);
            } else {
                return null;
            }
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage());
            return context.getString(R.string.wifi_name_too_long);
        }
    }

}
