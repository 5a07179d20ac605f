package com.zenlafen.onBoarding.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Data used by a device or by the home, given in MB: shown in the largest unit above 1024, or in KB
 * below 1 MB, with two decimals (the device's decimal mark; Robolectric's locale is en-US).
 */
@RunWith(RobolectricTestRunner.class)
public class DataSizeFormatterTest {

    @Test
    public void megabytesShowInTheLargestUnitWithTwoDecimals() {
        assertEquals("0.00 KB", DataSizeFormatter.formatBytes(0f));
        assertEquals("512.00 KB", DataSizeFormatter.formatBytes(0.5f));
        assertEquals("1.00 MB", DataSizeFormatter.formatBytes(1f));
        assertEquals("1024.00 MB", DataSizeFormatter.formatBytes(1024f));
        assertEquals("1.50 GB", DataSizeFormatter.formatBytes(1536f));
        assertEquals("2.25 TB", DataSizeFormatter.formatBytes(2.25f * 1024 * 1024));
        assertEquals("3.00 PB", DataSizeFormatter.formatBytes(3f * 1024 * 1024 * 1024));
    }
}
