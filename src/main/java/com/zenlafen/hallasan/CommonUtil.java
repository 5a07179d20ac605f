/*
 * Helpers for the sign-in flow: opening an installed app or its store page, making random
 * letter-and-digit strings with SecureRandom, and hashing a string to lowercase SHA-256 hex.
 */
package com.zenlafen.hallasan;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class CommonUtil {
    private static final String TAG = "b";

    public static boolean debugMode = false;

    public static boolean autoLaunchEnabled = true;
    public static boolean retryEnabled = true;

    /**
     * Starts the package's launcher activity if it is installed. Otherwise it opens the store
     * listing through the market scheme, and if no app handles that, through the web store page.
     * An ActivityNotFoundException from that last startActivity is not caught.
     */
    public static void launchOneConnect(Context context)
    {
        String packageName = "com.samsung.android.oneconnect";

        PackageManager packageManager = context.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);

        if( launchIntent != null ) {
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(launchIntent);
        } else {
            try {
                launchIntent = new Intent( Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName) );
                context.startActivity(launchIntent);
            } catch( ActivityNotFoundException ex ) {
                launchIntent = new Intent( Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+packageName) );
                context.startActivity(launchIntent);
            }
        }
    }

    /**
     * Returns length characters drawn from ASCII digits and letters with SHA1PRNG. It returns null
     * if that algorithm is unavailable or if length is negative, since the array allocation then
     * throws into the catch; length 0 gives an empty string. Being static synchronized, it lets
     * only one caller run at a time.
     */
    public static synchronized String generateRandomString(int length) {
        try {
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");

            char[] array = new char[length];
            int count = length;
            // Fills the array from the end; rejected characters do not consume a slot.
            while (count-- != 0) {
                // nextInt(91) gives 0 to 90, and adding 32 gives codes 32 (space) to 122 (z). Of
                // those, only 0-9, A-Z and a-z pass the check below, 62 characters in all.
                char tmp = (char) (random.nextInt('{' - ' ') + ' ');

                if (Character.isLetter(tmp) || Character.isDigit(tmp)) {
                    if (tmp >= (char)0xDC00 && tmp <= (char)0xDFFF) {
                        if (count == 0) {
                            count++;
                        } else {
                            array[count] = tmp;
                            count--;
                            array[count] = (char)(0xD800 + random.nextInt(128));
                        }
                    } else if (tmp >= (char)0xD800 && tmp <= (char)0xDB7F) {
                        if (count == 0) {
                            count++;
                        } else {
                            array[count] = (char)(0xDC00 + random.nextInt(128));
                            count--;
                            array[count] = tmp;
                        }
                    } else if (tmp >= (char)0xDB80 && tmp <= (char)0xDBFF) {
                        count++;
                    } else {
                        array[count] = tmp;
                    }
                } else {
                    // Example: code 33 (!) fails the check, and this increment undoes the loop's
                    // decrement so the same slot is drawn again.
                    count++;
                }
            }

            return new String(array);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null for null or empty input, or if SHA-256 is unavailable; otherwise it returns 64
     * lowercase hex digits. The bytes come from getBytes() in the platform default charset, so
     * non-ASCII input is hashed in that encoding.
     */
    public static String sha256Hex(String code) {
        String encode = null;

        if (code == null || code.isEmpty()) {
            return null;
        }

        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(code.getBytes());

            encode = bytesToHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            encode = null;
            e.printStackTrace();
        }

        return encode;
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff turns a negative byte into 0 to 255, so -1 gives ff rather than
            // ffffffff. A single digit, such as a for 10, is padded to 0a below, keeping two
            // digits per byte.
            String hex = Integer.toHexString(0xff & bytes[i]);

            if (hex.length() == 1)
                stringBuffer.append('0');

            stringBuffer.append(hex);
        }

        return stringBuffer.toString();
    }
}
