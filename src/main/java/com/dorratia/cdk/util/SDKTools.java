/*
 * Loads a properties file from the app's assets into a plain string map, and try-with-resources
 * closes the stream whether loading succeeds or fails.
 */
package com.dorratia.cdk.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SDKTools {

    /** The key/value pairs of a properties file in the app's assets, or null when it cannot be read. */
    public static Map<String, String> getAssetPropConfig(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            Properties props = new Properties();
            // The reader decodes the file as UTF-8; Properties.load on the raw stream would read
            // it as ISO-8859-1 instead.
            props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            Map<String, String> map = new HashMap<>();
            // Properties.load only stores strings, so both casts hold; a key repeated in the file
            // keeps its last value.
            props.forEach((key, value) -> map.put((String) key, (String) value));
            return map;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
