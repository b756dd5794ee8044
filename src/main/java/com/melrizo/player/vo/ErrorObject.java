/*
 * Immutable value: the message and three flags are set once in the constructor and read through
 * getters. Nothing is checked, so message may be null.
 */
package com.melrizo.player.vo;

/**
 * An error for the error panel: its message, and which of the panel's parts (icon, text, network
 * part) it shows.
 */
public class ErrorObject {
    private final String message;
    private final boolean image;
    private final boolean text;
    private final boolean network;

    /**
     * The booleans come in the order image, text, network; swapped arguments still compile.
     */
    public ErrorObject(String message, boolean image, boolean text, boolean network) {
        this.message = message;
        this.image = image;
        this.text = text;
        this.network = network;
    }

    public String getMessage() {
        return message;
    }

    public boolean isImage() {
        return image;
    }

    public boolean isText() {
        return text;
    }

    public boolean isNetwork() {
        return network;
    }
}
