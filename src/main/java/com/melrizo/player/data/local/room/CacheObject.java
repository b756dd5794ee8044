/*
 * Row of the cache table that holds a value object as Gson JSON text, keyed by id and tagged with
 * a type code. Assets and playlists convert to rows under their own codes and back; each
 * conversion builds a new Gson.
 */
package com.melrizo.player.data.local.room;

import com.google.gson.Gson;

import com.melrizo.player.vo.Assets;
import com.melrizo.player.vo.Playlists;

public class CacheObject {
  /**
   * Codes stored in the type column; a lookup must pass the same code that was stored, or it finds
   * nothing.
   */
  public static final int DEVICE_TYPE = 1;
  public static final int ASSET_TYPE = 2;
  public static final int PLAYLIST_TYPE = 3;
  public static final int SCHEDULE_TYPE = 4;

  public String id;
  public String json;
  public int type;

  public CacheObject(String id) {
    this.id = id;
  }

  public static CacheObject fromAsset(Assets assets) {
    CacheObject obj = new CacheObject(assets._id);
    obj.type = ASSET_TYPE;
    obj.json = new Gson().toJson(assets);
    return obj;
  }

  public Assets toAsset() {
    // Parses json into the Assets shape; a null json gives null.
    return new Gson().fromJson(json, Assets.class);
  }

  public static CacheObject fromPlaylist(Playlists playlist) {
    CacheObject obj = new CacheObject(playlist._id);
    obj.type = PLAYLIST_TYPE;
    obj.json = new Gson().toJson(playlist);
    return obj;
  }

  public Playlists toPlaylist() {
    return new Gson().fromJson(json, Playlists.class);
  }
}
