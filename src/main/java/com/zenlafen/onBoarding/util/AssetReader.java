/*
 * Reads a text asset into one string, joining its lines with "\n" so no trailing newline is kept.
 */
package com.zenlafen.onBoarding.util;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetReader {
    public String readAsset(AssetManager assets, String filename) {
        String text = "";

        InputStream is = null;
        BufferedReader reader = null;
        try {
            is = assets.open(filename);
            reader = new BufferedReader( new InputStreamReader(is));

            // For an empty asset this first readLine returns null, and so does the method.
            text = reader.readLine();

            String line;
            while (null != (line = reader.readLine())) {
                text += "\n" + line;
            }
        } catch(Exception e) {
            // Any failure, such as a missing asset, is only printed, and whatever was read so far
            // is returned.
            e.printStackTrace();
        } finally {
            if (is != null) try { is.close(); } catch(IOException e) {};
            if (reader != null) try { reader.close(); } catch(IOException e) {};
        }

        return text;
    }
}
