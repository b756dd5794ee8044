/*
 * Builds "Android <release>; <model>" from Build fields; the private constructor blocks instances.
 */
package com.melrizo.player.util;

import android.os.Build;

/**
 * What the app tells the server about the client it runs on.
 */
public class ClientInfo {
    private ClientInfo() {
    }

    public static String current() {
        return "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
    }
}
