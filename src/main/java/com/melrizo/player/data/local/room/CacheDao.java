/*
 * Inserts CacheObject rows in bulk and looks one up by id and type.
 */
package com.melrizo.player.data.local.room;

/**
 * Reads and writes CacheObject rows. CacheDao_Impl implements it.
 */
public interface CacheDao {
  void insertCacheObjects(CacheObject... cacheObjects);

  CacheObject findCacheObject(String id, int type);
}
