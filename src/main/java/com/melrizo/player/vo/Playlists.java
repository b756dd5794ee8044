/*
 * Holds only the _id string; getPlaylists and getPlaylist return it.
 */
package com.melrizo.player.vo;

/**
 * Playlists as the server sends them and the cache stores them, keyed by _id.
 */
public class Playlists {
    public String _id;
}
