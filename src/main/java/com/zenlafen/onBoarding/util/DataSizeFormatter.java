package com.zenlafen.onBoarding.util;

import java.text.DecimalFormat;

public class DataSizeFormatter {

    /**
     * Converts size to the highest suffix with what's passed in at 2 decimal places
     * @param size - in MB
     * @return the formatted size with its unit suffix
     */
    public static String formatBytes(float size) {
        // Input is in MB, and each step divides by 1024. Because the comparison is strict, 1024
        // stays "1024.00 MB". 1536 gives "1.50 GB", 0.5 gives "512.00 KB" and 0 gives "0.00 KB".
        if(size > 1024) {
            size /= 1024;
            if(size > 1024) {
                size /= 1024;
                if(size > 1024) {
                    size /= 1024;
                    return String.format("%s PB", formatDecimal(size));
                }

                return String.format("%s TB", formatDecimal(size));
            }

            return String.format("%s GB", formatDecimal(size));
        } else {
            // If we format a size less than 1MB, convert it to KB
            if (size < 1) {
                size *= 1024;
                return String.format("%s KB", formatDecimal(size));
            }

            return String.format("%s MB", formatDecimal(size));
        }
    }
    
    public static String formatDecimal(double size) {
        // Uses the default locale's decimal separator.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(size);
    }
}
