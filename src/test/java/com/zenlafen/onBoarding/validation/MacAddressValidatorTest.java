/*
 * Calls MacAddressValidator.validate on accepted and rejected strings: null means accepted, and
 * the error message means rejected.
 */
package com.zenlafen.onBoarding.validation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The MAC address of an IP reservation: six pairs of hex digits joined by colons, either case.
 */
@RunWith(RobolectricTestRunner.class)
public class MacAddressValidatorTest {

    @Test
    public void macIsSixHexPairsJoinedByColons() {
        MacAddressValidator validator = new MacAddressValidator(RuntimeEnvironment.getApplication());
        // Every rejection returns this one message, whatever the fault.
        String invalid = "Enter a valid MAC address.";

        // Lower and upper case hex are both accepted.
        assertNull(validator.validate("60:b4:f7:0a:1c:ff"));
        assertNull(validator.validate("60:B4:F7:0A:1C:FF"));
        assertEquals(invalid, validator.validate(""));
        // Dashes, five or seven groups, a non-hex g, a one-digit group and a trailing space are
        // each rejected, so separator, count, digits and width are all checked, and nothing is
        // trimmed.
        assertEquals(invalid, validator.validate("60-b4-f7-0a-1c-ff"));
        assertEquals(invalid, validator.validate("60:b4:f7:0a:1c"));
        assertEquals(invalid, validator.validate("60:b4:f7:0a:1c:ff:01"));
        assertEquals(invalid, validator.validate("60:b4:f7:0a:1c:fg"));
        assertEquals(invalid, validator.validate("60:b4:f7:0a:1c:f"));
        assertEquals(invalid, validator.validate("60:b4:f7:0a:1c:ff "));
    }
}
