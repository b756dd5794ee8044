/*
 * Holds only the _id string; ApiService.getAssets returns it.
 */
package com.melrizo.player.vo;

/**
 * Assets as the server sends them and the cache stores them, keyed by _id.
 */
public class Assets {
    public String _id;
}
