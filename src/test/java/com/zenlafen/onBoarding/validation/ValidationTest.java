/*
 * Each method builds one validator with the application context and checks that validate returns
 * null for accepted input and the field's message otherwise. The repeat helper builds long
 * multi-byte inputs for the Wi-Fi name limit.
 */
package com.zenlafen.onBoarding.validation;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The rules of the form fields: sign-in and sign-up email, account and Wi-Fi passwords, Wi-Fi
 * names, IP addresses (DNS servers, IP reservations).
 */
@RunWith(RobolectricTestRunner.class)
public class ValidationTest {

    /**
     * Shared by every validator; the messages compared below are read through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void emailNeedsOneAtAndAPlainDomain() {
        EmailValidator validator = new EmailValidator(context);
        String invalid = "Enter a valid email address.";

        assertNull(validator.validate("ann.lee+home@mail.example.com"));
        // A typographic apostrophe in the local part is accepted, so the local part is not limited
        // to ASCII.
        assertNull(validator.validate("o\u2019neil@example.com"));
        assertEquals(invalid, validator.validate(""));
        // Null is rejected with the message rather than throwing.
        assertEquals(invalid, validator.validate(null));
        assertEquals(invalid, validator.validate("ann.example.com"));
        assertEquals(invalid, validator.validate("ann@@example.com"));
        assertEquals(invalid, validator.validate("ann lee@example.com"));
        // An underscore in the domain and a trailing space are both rejected; input is not
        // trimmed.
        assertEquals(invalid, validator.validate("ann@example_home.com"));
        assertEquals(invalid, validator.validate("ann@example.com "));
    }

    @Test
    public void passwordChecksLengthFirstThenAscii() {
        // The constructor's number is the minimum length, and it appears in the message.
        PasswordValidator account = new PasswordValidator(context, 6);
        PasswordValidator wifi = new PasswordValidator(context, 8);

        assertEquals("Use at least 6 characters.", account.validate("abc12"));
        assertNull(account.validate("abc123"));
        assertEquals("Use at least 8 characters.", wifi.validate("abc1234"));
        // Spaces, "!" and "~" count as plain symbols.
        assertNull(wifi.validate("a b!c~1234"));
        // This password has 7 characters, so it passes the minimum of 6 and then fails the
        // character check.
        assertEquals("Use only letters, digits and plain symbols.", account.validate("m\u00f6tley1"));
        // a short non-ASCII password gets the length message only
        assertEquals("Use at least 8 characters.", wifi.validate("\u00e9t\u00e9"));
    }

    @Test
    public void wifiNameIsAtMost32BytesOfUtf8() {
        WifiNameValidator validator = new WifiNameValidator(context);
        String tooLong = "The Wi-Fi name is too long.";

        // The limit counts UTF-8 bytes: 32 ASCII characters are 32 bytes and pass, while 33 fail.
        assertNull(validator.validate("12345678901234567890123456789012"));
        assertEquals(tooLong, validator.validate("123456789012345678901234567890123"));
        // é is 2 bytes in UTF-8: 16 of them make 32 bytes and pass, while 17 make 34 and fail.
        assertNull(validator.validate(repeat("\u00e9", 16)));
        assertEquals(tooLong, validator.validate(repeat("\u00e9", 17)));
        // The surrogate pair is one 4-byte character in UTF-8: 9 of them make 36 bytes, over 32,
        // although the string has only 18 chars.
        assertEquals(tooLong, validator.validate(repeat("\uD83C\uDFE0", 9)));
    }

    @Test
    public void ipAddressIsFourOctetsAndNothingElse() {
        IpAddressValidator validator = new IpAddressValidator(context);
        String invalid = "Enter a valid IP address.";

        assertNull(validator.validate("192.168.40.10"));
        assertNull(validator.validate("8.8.4.4"));
        // 256 is above the octet maximum of 255.
        assertEquals(invalid, validator.validate("256.1.1.1"));
        // Three or five octets, a leading space and a host name are each rejected.
        assertEquals(invalid, validator.validate("192.168.40"));
        assertEquals(invalid, validator.validate("192.168.40.10.1"));
        assertEquals(invalid, validator.validate(" 10.0.0.1"));
        assertEquals(invalid, validator.validate("dns.example.com"));
    }

    /**
     * Concatenates text the given number of times; zero gives an empty string.
     */
    private static String repeat(String text, int times) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < times; i++) {
            builder.append(text);
        }
        return builder.toString();
    }
}
